/*
 * Shows a fixed list of values from a string array resource on a list screen, with the search box
 * and top divider hidden, and returns the tapped value to the caller. onCreate loads the array
 * first, then wires the cancel button, then builds the adapter. The adapter's callback turns the
 * tapped text into a number string and puts both strings into a bundle under one extra. It then
 * sets RESULT_OK and finishes. Cancel finishes without setting a result, so the caller gets
 * RESULT_CANCELED.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.filterDialogActivities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.allProjectMaster.filterDialogAd.SignificantAd
import java.util.Arrays

class SignificantListActivity : AppCompatActivity() {

    private var significantArrayList: ArrayList<String>? = null
    private lateinit var significantAd: SignificantAd
    /**
     * Stays "" when the tapped text matches neither case below, because the screen finishes on the
     * first tap.
     */
    private var selectedSignificant = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_with_list)

        val edtSearch = findViewById<AppCompatEditText>(R.id.edtSearch)
        edtSearch.visibility = View.GONE

        val viewDividerTop = findViewById<View>(R.id.viewDividerTop)
        viewDividerTop.visibility = View.GONE

        //INITIALIZE
        initObjects()
        //METHOD TO CALL ALL THE CLICK LISTENERS
        monitorClicks()
        //INITIALIZE RECYCLERVIEW
        initRecyclerView()
    }

    //INITIALIZE
    private fun initObjects() {
        val cat: Array<String> = resources.getStringArray(R.array.significant)
        // Copies the array into a mutable ArrayList, which is the type the adapter takes.
        significantArrayList = ArrayList(Arrays.asList(*cat))
    }

    //METHOD TO CALL ALL THE CLICK LISTENERS
    private fun monitorClicks() {
        val imgCancel = findViewById<AppCompatImageView>(R.id.imgCancel)
        imgCancel.setOnClickListener { finish() }
    }

    //INITIALIZE RECYCLERVIEW
    private fun initRecyclerView() {
        val rvValues: RecyclerView = findViewById(R.id.rvValues)
        rvValues.layoutManager = (LinearLayoutManager(this))
        rvValues.setHasFixedSize(true)
        // initObjects has already run, so the list is set here; the empty-list fallback covers
        // only a null list.
        significantAd = SignificantAd(
            if (significantArrayList == null) ArrayList() else significantArrayList!!,
            this, object : SignificantAd.Result {
                override fun clickedValues(clickedSignificant: String) {
                    // For example, "Non-Significant development" gives "0". Any other text leaves
                    // the number string at its current value.
                    when (clickedSignificant) {
                        "Significant development" -> selectedSignificant = "1"
                        "Non-Significant development" -> selectedSignificant = "0"
                    }

                    val bundle = Bundle()
                    bundle.putString("ALL_PROJECT_FILTER_SIGNIFICANT_IN_WORD_STRING", clickedSignificant)
                    bundle.putString("ALL_PROJECT_FILTER_SIGNIFICANT_IN_NUMBER_STRING", selectedSignificant)
                    val intent = Intent()
                    // The caller reads both strings from this bundle extra, one in words and one
                    // as a number.
                    intent.putExtra("ALL_PROJECT_FILTER_SIGNIFICANT_BUNDLE", bundle)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        )
        findViewById<RecyclerView>(R.id.rvValues).adapter = significantAd
    }
}
