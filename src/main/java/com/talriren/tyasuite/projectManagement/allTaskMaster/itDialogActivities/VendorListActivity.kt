/*
 * Shows a searchable list of outsourced task vendors that arrives in an intent bundle. onCreate
 * builds an empty list, wires the search box and close button, and creates the adapter over that
 * empty list. It then reads the bundle and pushes the received list into the adapter. A search
 * action filters the kept full list on an IO coroutine and hands the matches to the adapter on the
 * main thread, while clearing the box shows the full list again.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.itDialogActivities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.allTaskMaster.itDialogAd.VendorListAd
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask.Outsourced_task_vendor_details
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import kotlinx.android.synthetic.main.dialog_inspect_list_with_checkbox.*

import java.util.Locale

class VendorListActivity : AppCompatActivity() {

    private var bundle : Bundle? = null
    /**
     * Holds the full, unfiltered vendor list; searches read from it and clearing the search
     * reverts the adapter to it.
     */
    var outSourcedVendorList : ArrayList<Outsourced_task_vendor_details>? =null
    private lateinit var vendorListAd : VendorListAd

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_inspect_list_with_checkbox)
        super.onCreate(savedInstanceState)
        initObject()
        monitorClicks()
        initRecyclerView()
        // Must run after initRecyclerView, because it calls the lateinit vendorListAd and would
        // throw if that were not yet set.
        getInitIntent()
    }

    private fun initObject() {
        outSourcedVendorList = ArrayList()
    }

    private fun monitorClicks(){
        edtSearch.apply {
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getSearchKeyWord()
                }
                // Returning false leaves the action unconsumed, so the default IME handling still
                // runs.
                false
            }

            addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    // Typing does not filter; only an empty box changes the list, restoring every
                    // vendor.
                    if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
                        vendorListAd.setNotifyDataChanged(outSourcedVendorList?: ArrayList())
                    }
                }
            })

        }

        imgCancelTop.setOnClickListener { v ->
            CommonFunction.preventDoubleClick(v)
            finish()
        }
    }

    private fun getInitIntent(){
        bundle = intent.getBundleExtra("INSPECT_PROJECT_OUT_SOURCED_VENDOR_BUNDLE")
        // Without the bundle there is nothing to show, so the activity closes and the cast below
        // is skipped.
        if (bundle == null){
            finish()
            return
        }
        outSourcedVendorList = bundle?.getSerializable("INSPECT_PROJECT_OUT_SOURCED_VENDOR_LIST") as ArrayList<Outsourced_task_vendor_details>
        vendorListAd.setNotifyDataChanged(outSourcedVendorList?: ArrayList())

    }

    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)
        vendorListAd = VendorListAd(outSourcedVendorList?: ArrayList(), this)
        rvValues.adapter = vendorListAd
    }

    private fun getSearchKeyWord()  {
        val valueText = CommonFunction.getTextFromEditText(edtSearch)
        // An empty query only hides the keyboard and leaves the current list as it is.
        if (valueText.isEmpty()){
            CommonFunction.hideKeyboard(this, edtSearch)
            return
        }
        Coroutine.iOWorker {
            val searchText = CommonFunction.getTextFromEditText(edtSearch)
                .toLowerCase(Locale.getDefault()).trim()

            var searchData = ArrayList<Outsourced_task_vendor_details>()

            // Exact match on first name, last name or vendor code
            outSourcedVendorList?.forEach {
                // Both sides are lowercased and trimmed, so " ACME " matches a vendor code "acme"
                // but not "acme ltd".
                if (
                    searchText == (it.vendor_first_name ?: "").toLowerCase(Locale.getDefault()).trim()
                    || searchText == (it.vendor_last_name ?: "").toLowerCase(Locale.getDefault()).trim()
                    || searchText == (it.vendor_code ?: "").toLowerCase(Locale.getDefault()).trim()
                ){
                    searchData.add(it)
                }
            }

            Coroutine.mainWorker {
                // Only the adapter gets the matches; outSourcedVendorList keeps every vendor for
                // later searches.
                vendorListAd.setNotifyDataChangedSort(searchData)
                if (searchData.isEmpty()) {
                    UiUtils.showInfoToast(this@VendorListActivity, "Nothing found on $searchText")
                }
            }
        }
    }
}
