/*
 * Shows a searchable list of outsourced task vendors received through an intent bundle, and closes
 * the screen when that bundle is missing. onCreate wires the search field, builds the adapter over
 * an empty list, then reads the vendor list and pushes it to the adapter. The search action
 * filters on a background coroutine and posts the result on the main thread. Clearing the field
 * restores the full list.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval.itDialogActivities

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
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.itDialogAd.VendorListAd
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask.Outsourced_task_vendor_details
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import kotlinx.android.synthetic.main.layout_with_list.*

import java.util.ArrayList
import java.util.Locale

class VendorListActivity : AppCompatActivity() {

    private var bundle: Bundle? = null
    private var outSourcedVendorList: ArrayList<Outsourced_task_vendor_details>? = null
    private lateinit var vendorListAd: VendorListAd


    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.layout_with_list)
        super.onCreate(savedInstanceState)
        // initRecyclerView must run before getInitIntent, because getInitIntent calls the lateinit
        // vendorListAd.
        initObject()
        monitorClicks()
        initRecyclerView()
        getInitIntent()
    }

    private fun initObject() {
        outSourcedVendorList = ArrayList()
    }

    private fun monitorClicks() {
        edtSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, i: Int, event: KeyEvent?): Boolean {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    getSearchKeyWord()
                }
                // Returning false lets the default editor-action handling continue after the
                // search starts.
                return false
            }
        })

        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Any edit that leaves the field empty puts back the full list. A null list
                // becomes an empty one.
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
                    vendorListAd.setNotifyDataChanged(outSourcedVendorList ?: arrayListOf())
                }
            }
        })

        imgCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                CommonFunction.preventDoubleClick(view)
                finish()
            }
        })

    }

    private fun getInitIntent() {

        bundle = intent.getBundleExtra("INSPECT_PROJECT_OUT_SOURCED_VENDOR_BUNDLE")
        if (bundle == null) {
            finish()
            return
        }

        // This replaces the empty list made in initObject. The adapter keeps showing the old list
        // until the next line passes the new one in.
        outSourcedVendorList = bundle?.getSerializable("INSPECT_PROJECT_OUT_SOURCED_VENDOR_LIST")
                as ArrayList<Outsourced_task_vendor_details>

        vendorListAd.setNotifyDataChanged(outSourcedVendorList ?: arrayListOf())

    }

    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)
        // At this point outSourcedVendorList is still the empty list from initObject, so the
        // adapter starts with no rows.
        vendorListAd = VendorListAd(outSourcedVendorList
                ?: ArrayList(), this)
        rvValues.adapter = vendorListAd
    }

    private fun getSearchKeyWord() {
        // An empty search only hides the keyboard and leaves the list as it is.
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this, edtSearch)
            return
        } else {
            Coroutine.iOWorker {
                // The keyword is lowercased with the default locale and trimmed. Each field is
                // normalised the same way, so "  Smith " matches a last name "SMITH ".
                // Whole-string equality means "smi" matches neither.
                val searchKeyword = CommonFunction.getTextFromEditText(edtSearch).toLowerCase(Locale.getDefault()).trim()
                val searchList = ArrayList<Outsourced_task_vendor_details>()
                // Exact match on first name, last name or vendor code
                outSourcedVendorList?.forEach {
                    val vendorFirstName =  it.vendor_first_name ?: ""
                    val vendorLastName =  it.vendor_last_name ?: ""
                    val vendorCode =  it.vendor_code ?: ""

                    if (searchKeyword == vendorFirstName.toLowerCase(Locale.getDefault()).trim() ||
                            searchKeyword == vendorLastName.toLowerCase(Locale.getDefault()).trim() ||
                            searchKeyword == vendorCode.toLowerCase(Locale.getDefault()).trim()
                    ) {
                        searchList.add(it)
                    }
                }

                // The adapter and the toast are touched only here on the main thread. The
                // filtering ran in the background.
                Coroutine.mainWorker {
                    vendorListAd.setNotifyDataChanged(searchList)
                    // An empty result still replaces the list, leaving no rows, and a toast names
                    // the searched keyword.
                    if (searchList.isEmpty())
                        UiUtils.showInfoToast(
                                this,
                                "Nothing found on $searchKeyword"
                        )
                }
            }
        }
    }
}
