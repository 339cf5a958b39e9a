/*
 * Shows a searchable list of outsourced vendors that arrives in an intent bundle. onCreate first
 * makes an empty list, wires the search field and close button, and builds the RecyclerView
 * adapter over that empty list. Only then does it read the bundle and push the real list into the
 * adapter. A search filters the stored list off the main thread and hands the matches to the
 * adapter on the main thread, while clearing the field restores the full list.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.ipDialogActivities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.allProjectMaster.ipDialogAd.OutSourcedVendorListAd
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject.Outsourced_project_vendor_details
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import kotlinx.android.synthetic.main.dialog_inspect_list_with_checkbox.*

import java.util.Locale

class OutSourcedVendorListActivity : AppCompatActivity() {

    private var outSourcedVendorList: ArrayList<Outsourced_project_vendor_details>? = null
    private lateinit var outSourcedVendorListAd: OutSourcedVendorListAd
    private var bundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_inspect_list_with_checkbox)
        super.onCreate(savedInstanceState)
        // The adapter is created in initRecyclerView before getInitIntent runs, because
        // getInitIntent and the text watcher both call into the lateinit adapter.
        initObject()
        monitorClicks()
        initRecyclerView()
        getInitIntent()
    }

    private fun initObject() {
        outSourcedVendorList = ArrayList()
    }

    private fun monitorClicks() {
        edtSearch.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    getSearchKeyWord()
                    // Returning false leaves the action unconsumed, so the system's default
                    // handling of the search key still runs.
                    false
                }
                else -> false
            }
        }

        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Emptying the field resets the adapter to the full stored list, which undoes any
                // earlier search result.
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
                    outSourcedVendorListAd.setNotifyDataChanged(outSourcedVendorList ?: ArrayList())
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        imgCancelTop.setOnClickListener { v ->
            CommonFunction.preventDoubleClick(v)
            finish()
        }
    }

    private fun getInitIntent() {
        bundle = intent.getBundleExtra("INSPECT_PROJECT_OUT_SOURCED_VENDOR_BUNDLE")
        // Without the bundle there is no list to show, so the screen closes at once.
        if (bundle == null) {
            finish()
            return
        }

        outSourcedVendorList =
            bundle?.getSerializable("INSPECT_PROJECT_OUT_SOURCED_VENDOR_LIST")
                    as ArrayList<Outsourced_project_vendor_details>

        // Replaces the empty list that the adapter was built with in initRecyclerView.
        outSourcedVendorListAd.setNotifyDataChanged(outSourcedVendorList ?: ArrayList())

    }

    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)
        outSourcedVendorListAd =
            OutSourcedVendorListAd(outSourcedVendorList ?: ArrayList(), this)
        rvValues.adapter = outSourcedVendorListAd
    }

    private fun getSearchKeyWord() {

        // An empty query only hides the keyboard, because the text watcher has already restored
        // the full list.
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this, edtSearch)
            return
        }

        Coroutine.iOWorker {
            val word = CommonFunction.getTextFromEditText(edtSearch).lowercase(Locale.getDefault()).trim()
            val sorted = ArrayList<Outsourced_project_vendor_details>()
            outSourcedVendorList?.forEach {
                val firstName = it.vendor_first_name ?: ""
                val lastName = it.vendor_last_name ?: ""
                val code = it.vendor_code ?: ""

                // Matching is exact, not partial: after both sides are lower-cased and trimmed,
                // the query must equal the whole first name, last name or code, so 'ravi' matches
                // 'Ravi ' but not 'Ravindra'.
                if (word != firstName.lowercase(Locale.getDefault()).trim() &&
                    word != lastName.lowercase(Locale.getDefault()).trim() &&
                    word != code.lowercase(Locale.getDefault()).trim())
                    return@forEach
                else
                    sorted.add(it)
            }

            // The adapter update and the toast touch views, so the result is handed back to the
            // main thread.
            Coroutine.mainWorker {
                outSourcedVendorListAd.setNotifyDataChangedSort(sorted)
                when {
                    // An empty result is still passed to the adapter above, and the toast then
                    // names the query that found nothing.
                    sorted.isNullOrEmpty() ->
                        UiUtils.showInfoToast(
                            this@OutSourcedVendorListActivity,
                            "Nothing found on $word"
                        )
                }
            }
        }

    }
}
