/*
 * Shows a one-tap picker built from the significant string array and returns the picked entry to
 * the caller as an activity result. onCreate hides the search box and top divider, then loads the
 * array, builds the adapter and wires the cancel button, in that order since the adapter reads the
 * list loaded first. A tap maps the label to a code, packs both into the result and finishes,
 * while cancel finishes without setting a result.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.filterDialogActivities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.myProjectMaster.filterDialogAd.SignificantAd

class SignificantListActivity : AppCompatActivity() {

    /**
     * Stays null until initObjects runs; initRecyclerView falls back to an empty list if it is
     * still null.
     */
    private var significantArrayList: ArrayList<String>? = null
    /**
     * Numeric code sent back with the label; it keeps its previous value when the tapped label
     * matches neither known case.
     */
    private var selectedSignificant = ""
    private lateinit var significantAd: SignificantAd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_with_list)

        val view = findViewById<View>(R.id.viewDividerTop)
        view.visibility = View.GONE
        val edtSearch = findViewById<AppCompatEditText>(R.id.edtSearch)
        edtSearch.visibility = View.GONE

        initObjects()
        initRecyclerView()
        monitorClicks()
    }

    private fun initObjects() {
        significantArrayList = arrayListOf(*resources.getStringArray(R.array.significant))

    }

    private fun monitorClicks() {
        val imgCancel = findViewById<AppCompatImageView>(R.id.imgCancel)
        imgCancel.setOnClickListener { finish() }
    }

    private fun initRecyclerView() {
        val rvSignificantValues = findViewById<RecyclerView>(R.id.rvValues)
        val myLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(this)
        rvSignificantValues.layoutManager = myLayoutManager
        val rvValues = findViewById<RecyclerView>(R.id.rvValues)
        rvValues.setHasFixedSize(true)
        val arrayList = significantArrayList ?: ArrayList()
        significantAd = SignificantAd(arrayList, this@SignificantListActivity, object : SignificantAd.Result {
            override fun clickedValues(clickedSignificant: String) {
                // Maps the label to its code, e.g. Significant development gives 1 and
                // Non-Significant development gives 0.
                when (clickedSignificant) {
                    "Significant development" -> selectedSignificant = "1"
                    "Non-Significant development" -> selectedSignificant = "0"
                }
                // The caller gets one Bundle under MY_PROJECT_FILTER_SIGNIFICANT_BUNDLE holding
                // both the label and the code, so it must read that extra first.
                val intent = Bundle()
                intent.putString("MY_PROJECT_FILTER_SIGNIFICANT_IN_WORD_STRING", clickedSignificant)
                intent.putString("MY_PROJECT_FILTER_SIGNIFICANT_IN_NUMBER_STRING", selectedSignificant)
                val returnIntent = Intent()
                returnIntent.putExtra("MY_PROJECT_FILTER_SIGNIFICANT_BUNDLE", intent)
                setResult(RESULT_OK, returnIntent)
                finish()
            }
        })
        val rvSignificant = findViewById<RecyclerView>(R.id.rvValues)
        rvSignificant.adapter = significantAd
    }

}
