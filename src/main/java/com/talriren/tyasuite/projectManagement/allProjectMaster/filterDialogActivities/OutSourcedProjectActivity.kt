/*
 * Presents the outsourced-project filter choices as a single-pick list and hands the chosen one
 * back to the calling screen. onCreate hides the search field and top divider, loads the options
 * from a string-array resource, wires the cancel icon, then builds the adapter. The adapter's
 * callback packs the choice into a result bundle and closes the activity. Cancelling closes
 * without setting a result.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.filterDialogActivities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.allProjectMaster.filterDialogAd.OutSourcedAd

class OutSourcedProjectActivity : AppCompatActivity() {

    private var outSourcedArrayList: ArrayList<String>? = null
    private lateinit var outSourcedAd: OutSourcedAd
    /**
     * Code sent back with the choice; it stays empty unless the clicked label matches one of the
     * two known strings.
     */
    private var selectedOutSource: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_with_list)

        //UI Customization
        findViewById<View>(R.id.viewDividerTop).visibility = View.GONE
        findViewById<AppCompatEditText>(R.id.edtSearch).visibility = View.GONE

        //initializing objects
        initObjects()

        //monitoring button clicks
        monitorClicks()

        //initializing recycler view
        initRecyclerView()
    }

    private fun initObjects() {
        outSourcedArrayList = ArrayList(listOf(*resources.getStringArray(R.array.outsourced)))
    }

    private fun monitorClicks() {
        findViewById<AppCompatImageView>(R.id.imgCancel).setOnClickListener {
            finish()
        }
    }

    private fun initRecyclerView() {

        findViewById<RecyclerView>(R.id.rvValues).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvValues).setHasFixedSize(true)

        outSourcedAd = OutSourcedAd(outSourcedArrayList
                ?: ArrayList(), this, object : OutSourcedAd.Result {
            override fun clickedValues(result: String) {
                // Maps each label to "1" or "0"; any other label keeps the previous code, so an
                // unmatched first pick returns an empty number string.
                when (result) {
                    "OutSourced projects" -> selectedOutSource = "1".toString()
                    "Non-OutSourced projects" -> selectedOutSource = "0".toString()
                }
                // The caller receives both the label and its code under one bundle extra.
                val dataBundle = Bundle()
                dataBundle.putString("ALL_PROJECT_FILTER_OUTSOURCED_IN_WORD_STRING", result)
                dataBundle.putString("ALL_PROJECT_FILTER_OUTSOURCED_IN_NUMBER_STRING", selectedOutSource)
                val intent = Intent()
                intent.putExtra("ALL_PROJECT_FILTER_OUTSOURCED_BUNDLE", dataBundle)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })

        findViewById<RecyclerView>(R.id.rvValues).adapter = outSourcedAd

    }

}
