/*
 * Shows a list of outsourced project vendors, passed in through the intent bundle, in a
 * RecyclerView and lets the user filter it by exact first name, last name or vendor code. onCreate
 * builds the empty list, the listeners and the adapter before reading the intent, so the adapter
 * already exists when the bundle's list is pushed into it. A search runs on an IO worker and hands
 * its result to a main worker. Emptying the search box restores the full list, and the top cancel
 * icon closes the screen.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.ipDialogActivities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.myProjectMaster.ipDialogAd.OutSourcedVendorListAd
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject.Outsourced_project_vendor_details
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import kotlinx.android.synthetic.main.dialog_inspect_list_with_checkbox.*

import java.util.Locale

class OutSourcedVendorListActivity : AppCompatActivity() {

    private lateinit var outSourcedVendorListAd: OutSourcedVendorListAd
    /**
     * Holds the full list from the bundle. Filter results go only to the adapter and are never
     * stored here, so this list stays the source for every search and restore.
     */
    private var outSourcedVendorList: ArrayList<Outsourced_project_vendor_details>? = null
    private var bundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_inspect_list_with_checkbox)
        super.onCreate(savedInstanceState)
        initObject()
        monitorClicks()
        // Must run before getInitIntent, which calls the lateinit adapter; in the other order that
        // call would throw UninitializedPropertyAccessException.
        initRecyclerView()
        getInitIntent()
    }

    private fun initObject() {
        outSourcedVendorList = arrayListOf()
    }

    private fun monitorClicks() {
        edtSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> getSearchKeyWord()
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false
            }
        })

        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Runs on every edit but acts only when the box becomes empty; typed text filters
                // nothing until the search action fires.
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
                    outSourcedVendorListAd.setNotifyDataChanged(outSourcedVendorList ?: arrayListOf())
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        imgCancelTop.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                CommonFunction.preventDoubleClick(view)
                finish()
            }
        })
    }

    private fun getInitIntent() {
        this.bundle = intent.getBundleExtra("INSPECT_PROJECT_OUT_SOURCED_VENDOR_BUNDLE")

        // Without the bundle there is nothing to list, so the screen closes at once.
        if (this.bundle == null) {
            finish()
            return
        }

        this.outSourcedVendorList =
            this.bundle?.getSerializable("INSPECT_PROJECT_OUT_SOURCED_VENDOR_LIST") as ArrayList<Outsourced_project_vendor_details>

        outSourcedVendorListAd.setNotifyDataChanged(this.outSourcedVendorList ?: arrayListOf())
    }

    private fun initRecyclerView() {
        rvValues.apply {
            layoutManager = LinearLayoutManager(this@OutSourcedVendorListActivity)
            setHasFixedSize(true)
            outSourcedVendorListAd =
                OutSourcedVendorListAd(outSourcedVendorList ?: arrayListOf(), this@OutSourcedVendorListActivity)
            adapter = outSourcedVendorListAd
        }
    }

    private fun getSearchKeyWord() {
        // An empty query only hides the keyboard and leaves the shown list as it is.
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this@OutSourcedVendorListActivity, edtSearch)
            return
        }

        Coroutine.iOWorker {
            val inputValue: String =
                CommonFunction.getTextFromEditText(edtSearch).lowercase(Locale.getDefault()).trim()
            val filteredList: ArrayList<Outsourced_project_vendor_details> = arrayListOf()
            outSourcedVendorList?.forEach {
                // A null field becomes "", which can never equal the query, since an empty query
                // returns earlier.
                val vendorFirstName: String = it.vendor_first_name ?: ""
                val vendorLastName: String = it.vendor_last_name ?: ""
                val vendorCode: String = it.vendor_code ?: ""

                // Exact match on first name, last name or vendor code
                if (inputValue == vendorFirstName.lowercase(Locale.getDefault()).trim()
                    || inputValue == vendorLastName.lowercase(Locale.getDefault()).trim()
                    || inputValue == vendorCode.lowercase(Locale.getDefault()).trim()
                ) {
                    filteredList.add(it)
                }
            }

            // The adapter is a view component, so its update is switched back to the main thread.
            Coroutine.mainWorker {
                outSourcedVendorListAd.setNotifyDataChanged(filteredList)
                if (filteredList.isEmpty()) {
                    // The message shows the lowercased, trimmed query, not the raw text.
                    UiUtils.showInfoToast(
                        this@OutSourcedVendorListActivity,
                        "Nothing found on $inputValue"
                    )
                }
            }
        }
    }
}
