/*
 * Shows a searchable list of outsourced task vendors that arrives in an intent bundle. onCreate
 * creates an empty list, wires the search box and close button, binds the adapter to that empty
 * list, then reads the bundle and hands the received list to the adapter; with no bundle the
 * screen closes. Pressing search filters the full list inside Coroutine.iOWorker and shows the
 * matches through Coroutine.mainWorker, while clearing the text brings back the full list.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.itDialogActivities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.myTaskMaster.itDialogAd.VendorListAd
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.inspectTask.Outsourced_task_vendor_details
import com.talriren.tyasuite.utility.CommonFunction.getTextFromEditText
import com.talriren.tyasuite.utility.CommonFunction.hideKeyboard
import com.talriren.tyasuite.utility.CommonFunction.preventDoubleClick
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils.showInfoToast
import kotlinx.android.synthetic.main.dialog_inspect_list_with_checkbox.*

import java.util.ArrayList
import java.util.Locale

class VendorListActivity : AppCompatActivity() {

    /**
     * Full unfiltered list; search always filters from it and clearing the search restores it,
     * while the adapter only shows the current subset.
     */
    private var outSourcedVendorList: ArrayList<Outsourced_task_vendor_details>? = null

    private var bundle: Bundle? = null

    private lateinit var vendorListAd: VendorListAd

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_inspect_list_with_checkbox)
        super.onCreate(savedInstanceState)
        // Order matters: initRecyclerView must run before getInitIntent, which uses the lateinit
        // adapter and would throw if it were not yet assigned.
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
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getSearchKeyWord()
            }
            // Returning false leaves the editor action unconsumed, so the keyboard's default
            // handling still runs.
            return@setOnEditorActionListener false
        }
        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                val searchText = getTextFromEditText(edtSearch)
                // Typing alone never filters; only an emptied box resets the list, and filtering
                // waits for the search key.
                if (searchText.isEmpty()) {
                    vendorListAd.setNotifyDataChanged(outSourcedVendorList ?: ArrayList())
                }
            }
        })

        imgCancelTop.setOnClickListener {
            preventDoubleClick(it)
            finish()
        }
    }

    private fun getInitIntent() {
        bundle = intent.getBundleExtra("INSPECT_PROJECT_OUT_SOURCED_VENDOR_BUNDLE")
        if(bundle==null){
            finish()
            return
        }
        outSourcedVendorList =
            bundle?.getSerializable("INSPECT_PROJECT_OUT_SOURCED_VENDOR_LIST") as ArrayList<Outsourced_task_vendor_details>
        vendorListAd.setNotifyDataChanged(outSourcedVendorList ?: ArrayList())
    }

    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this@VendorListActivity)
        rvValues.setHasFixedSize(true)
        vendorListAd = VendorListAd(outSourcedVendorList ?: ArrayList(), this@VendorListActivity)
        rvValues.adapter = vendorListAd
    }

    private fun getSearchKeyWord() {
        // An empty box hides the keyboard and leaves the shown list unchanged.
        if (getTextFromEditText(edtSearch).isEmpty()) {
            hideKeyboard(this, edtSearch)
            return
        }
        Coroutine.iOWorker {
            // The key is lowercased and trimmed, so " abc12 " matches vendor code "ABC12" but not
            // "ABC123". A key of only spaces trims to empty and matches vendors whose first name,
            // last name or code is null or blank.
            val searchKey = getTextFromEditText(edtSearch).lowercase(Locale.getDefault()).trim()
            val filterList = ArrayList<Outsourced_task_vendor_details>()
            outSourcedVendorList?.forEach {
                // Null fields become empty strings, so they match only an empty key.
                val vendorFirstName = (it.vendor_first_name ?: "").lowercase(Locale.getDefault()).trim()
                val vendorLastName = (it.vendor_last_name ?: "").lowercase(Locale.getDefault()).trim()
                val vendorCode = (it.vendor_code ?: "").lowercase(Locale.getDefault()).trim()

                // Exact match on first name, last name or vendor code
                if(searchKey == vendorFirstName || searchKey == vendorLastName  || searchKey == vendorCode){
                    filterList.add(it)
                }
            }
            Coroutine.mainWorker {
                // The adapter receives the filtered copy; outSourcedVendorList is left intact.
                vendorListAd.setNotifyDataChanged(filterList)
                if(filterList.isEmpty()){
                    showInfoToast(this@VendorListActivity,"Nothing found on $searchKey")
                }
            }
        }
    }
}
