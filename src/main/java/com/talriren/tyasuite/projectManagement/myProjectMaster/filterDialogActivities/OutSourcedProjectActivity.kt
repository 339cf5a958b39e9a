/*
 * Lets the user pick an outsourced option from a string array resource and returns the choice to
 * the calling screen. onCreate hides the search box and top divider, loads the array, gives it to
 * the list adapter with a tap callback, and wires the cancel icon. A tap maps the label to a
 * numeric code, puts both in the result and finishes; cancel finishes without setting a result.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.filterDialogActivities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.myProjectMaster.filterDialogAd.OutSourcedAd
import kotlinx.android.synthetic.main.layout_with_list.*

class OutSourcedProjectActivity : AppCompatActivity() {

    private var outSourcedArrayList: ArrayList<String>? = null
    // Stays empty if the tapped label matches neither known label, so the numeric extra is then an
    // empty string.
    private var selectedOutSource = ""
    private lateinit var outSourcedAd: OutSourcedAd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_with_list)

        viewDividerTop.visibility =View.GONE
        edtSearch.visibility =View.GONE

        // initObjects must run first, or the adapter gets the empty fallback list.
        initObjects()
        initRecyclerView()
        monitorClicks()
    }

    private fun initObjects() {
        outSourcedArrayList = arrayListOf(*resources.getStringArray(R.array.outsourced))
    }

    private fun monitorClicks() {

        imgCancel.setOnClickListener { finish() }
    }

    private fun initRecyclerView() {
        //region recycler view
        rvValues.layoutManager =
            LinearLayoutManager(this@OutSourcedProjectActivity)
        rvValues.setHasFixedSize(true)

        outSourcedAd = OutSourcedAd(
            outSourcedArrayList ?: arrayListOf(),
            this@OutSourcedProjectActivity,
            object : OutSourcedAd.Result {
                override fun clickedValues(result: String) {

                    // Labels must match the resource text exactly, e.g. "OutSourced projects"
                    // gives "1".
                    when (result) {
                        "OutSourced projects" -> {
                            selectedOutSource = "1"
                        }
                        "Non-OutSourced projects" -> {
                            selectedOutSource = "0"
                        }
                    }

                    val bundle = Bundle()
                    bundle.putString("MY_PROJECT_FILTER_OUTSOURCED_IN_WORD_STRING", result)
                    bundle.putString("MY_PROJECT_FILTER_OUTSOURCED_IN_NUMBER_STRING",selectedOutSource)
                    val intent = Intent()
                    intent.putExtra("MY_PROJECT_FILTER_OUTSOURCED_BUNDLE", bundle)
                    setResult(RESULT_OK, intent)
                    finish()

                }
            })
        rvValues.adapter = outSourcedAd


    }
}
