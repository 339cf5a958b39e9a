/*
 * Shows a paged list of invoices fetched through InvoiceListVm, with pull-to-refresh, a toggleable
 * keyword search and a search result returned by another screen. Every load builds its request
 * from the shared paging and query fields (pageNumber, queryForSearch, recordPerPage) via
 * getRequestPayload, then getInvoiceList posts it. The response handler either replaces the list
 * on page 0 or appends to it on later pages, and updates those same fields for the next request.
 * The endless-scroll callback reads shouldDoPagination to decide whether another page is
 * requested.
 */
package com.talriren.tyasuite.invoiceData.myInvoiceSummary

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.obrivio.endlessrecyclerview.EndlessScrollCallback
import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.ConstantAPI
import com.talriren.tyasuite.invoiceData.myInvoiceSummary.model.invoiceList.InvoiceListResponse
import com.talriren.tyasuite.invoiceData.myInvoiceSummary.vm.InvoiceListVm
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.UiUtils

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_invoice_list.*

import org.json.JSONObject

class InvoiceListActivity : BaseActivity(), View.OnClickListener {

    private lateinit var invoiceListVm: InvoiceListVm
    private var invoiceList: ArrayList<InvoiceListResponse>? = null
    private var isSearchFlow: Boolean = false
    private var pageNumber: Int = 0
    private var shouldDoPagination: Boolean = false
    private var queryForSearch: String = ""
    private var recordPerPage: Int = ConstantAPI.recordPerPage

    private var invoiceListAdapter: InvoiceListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, so the views already exist while the base class
        // setup runs.
        setContentView(R.layout.activity_invoice_list)
        super.onCreate(savedInstanceState)
        initRecyclerView()
        getInvoiceList(getRequestPayload())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result for request code 159 that carries data restarts the list from
        // page 0 with the returned search value.
        if (requestCode == 159 && resultCode == Activity.RESULT_OK && data != null) {
            bundle = Bundle()
            bundle = data.getBundleExtra("COMMON_SEARCH_RESULT_BUNDLE")

            if (bundle != null) {
                pageNumber = 0
                // A missing search value becomes an empty query rather than null.
                queryForSearch = bundle!!.getString("COMMON_SEARCH_RESULT_VALUE") ?: ""
                getInvoiceList(getRequestPayload())
            }
        }
    }

    override fun initView() {
        txtHeading.text = getString(R.string.hd_direct_invoice_list)
        txtCompanyName.text = localSharedStorage.companyTitle
    }

    override fun initObject() {
        invoiceList = arrayListOf()
        invoiceListVm = ViewModelProvider(this).get(InvoiceListVm::class.java)
    }

    override fun initClicks() {
    }

    override fun monitorClicks() {
        rpvBack.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            finish()
        }

        rpvSwitchCompany.setOnRippleCompleteListener { view ->
            CommonFunction.preventDoubleClick(view)
            switchCompany(mContext)
        }

        // Pull-to-refresh drops any active search and reloads from the first page.
        srlInvoiceList.setOnRefreshListener {
            queryForSearch = ""
            pageNumber = 0
            getInvoiceList(getRequestPayload())
        }

        rpvAdditional.setOnRippleCompleteListener { view ->
            CommonFunction.preventDoubleClick(view)

            // Toggling only shows or hides the search card and swaps the icon; queryForSearch
            // keeps its value until the next search or refresh.
            if (!isSearchFlow) {
                isSearchFlow = true
                imgAdditional.setImageResource(R.drawable.ic_cross_round_white_24)
                renderView(cdSearch, true)
            } else {
                isSearchFlow = false
                imgAdditional.setImageResource(R.drawable.ic_search_white_24)
                renderView(cdSearch, false)
            }
        }

        edtSearch.setOnEditorActionListener { textView, actionId, _ ->
            when {
                actionId == EditorInfo.IME_ACTION_SEARCH -> {
                    // queryForSearch is overwritten even when the text is empty; in that case no
                    // request is sent and only the toast appears.
                    queryForSearch = CommonFunction.getTextFromEditText(edtSearch)
                    if (queryForSearch.isNotEmpty()) {
                        CommonFunction.hideKeyboard(mContext, edtSearch)
                        pageNumber = 0
                        getInvoiceList(getRequestPayload())
                    } else
                        UiUtils.showInfoToast(
                            mContext,
                            getString(R.string.info_empty_keyword)
                        )
                    // Returning true consumes the search action, while other editor actions return
                    // false and get their default handling.
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Method check and display switch company button on UI
     */
    override fun checkSwitchCompany() {
        checkSwitchCompanyVisibility(rpvSwitchCompany)
    }

    /**
     * Method initialize the recycler view and required view utils for it's functionality
     */
    private fun initRecyclerView() {
        // The adapter is built over invoiceList, which getInvoiceList later clears or extends
        // before calling notifyDataSetChanged.
        invoiceListAdapter = InvoiceListAdapter(mContext, invoiceList ?: arrayListOf())
        rvInvoiceList.setHasFixedSize(true)
        rvInvoiceList.layoutManager = LinearLayoutManager(mContext)
        rvInvoiceList.adapter = invoiceListAdapter
        rvInvoiceList.setEndlessScrollCallback(object : EndlessScrollCallback {
            override fun loadMore() {
                // loadMore only fetches when the previous response left rows still unloaded.
                if (shouldDoPagination)
                    getInvoiceList(getRequestPayload())
            }
        })
    }

    /**
     * Method builds the request body for the invoice list api
     */
    private fun getRequestPayload(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("emp_id", localSharedStorage.userId)
        // companyId is stored as text and converted here, and Integer.valueOf throws
        // NumberFormatException if it is not numeric.
        jsonObject.put("company_id", Integer.valueOf(localSharedStorage.companyId))
        jsonObject.put("query", queryForSearch)
        // page_no is sent as the current pageNumber, which is 0 for a fresh load and grows as
        // pages arrive.
        jsonObject.put("page_no", pageNumber)
        jsonObject.put("record_per_page", recordPerPage)
        jsonObject.put("device_info", getGetDeviceInfoJSON())
        return jsonObject
    }

    /**
     * Method process invoice list api hit flow and handle and response appropriately
     */
    private fun getInvoiceList(jsonObject: JSONObject) {
        // Both helpers rebind their observers on every call, so the loading and error handlers are
        // in place before the request starts.
        getProgressBarVisibility()
        getErrorResponse()
        invoiceListVm.getInvoiceList(jsonObject, getAPIHeader())?.observe(this, Observer { model ->
            if (model != null) {
                if (model.invoiceListResponse != null) {
                    if (model.invoiceListResponse!!.isEmpty()) {
                        // An empty first page shows the empty view, while an empty later page
                        // keeps the rows already shown; either way paging stops and pageNumber
                        // resets.
                        if (pageNumber == 0)
                            displayEmptyView(srlInvoiceList, llEmpty)
                        shouldDoPagination = false
                        pageNumber = 0
                    } else {
                        displayCurrentView(srlInvoiceList, llEmpty)
                        // A page-0 response replaces the existing rows, so a refresh or new search
                        // never mixes old and new results.
                        if (pageNumber == 0)
                            invoiceList?.clear()
                        invoiceList?.addAll(model.invoiceListResponse!!)
                        // The heading shows the server total, for example "(25)" when model.count
                        // is 25.
                        stringBuilder = StringBuilder(resources.getString(R.string.hd_direct_invoice_list)).append(" (")
                            .append(model.count).append(")")
                        txtHeading.text = stringBuilder.toString()
                        invoiceListAdapter?.notifyDataSetChanged()
                        renderView(rpvAdditional, true)
                        // With count 25 and 10 rows per response, the list holds 10 after the
                        // first page and pageNumber becomes 10, then 20. When it reaches 25 rows,
                        // paging stops and pageNumber returns to 0.
                        if (invoiceList != null && invoiceList!!.size == model.count) {
                            pageNumber = 0
                            shouldDoPagination = false
                        } else {
                            shouldDoPagination = true
                            pageNumber += 10
                        }
                    }
                }
            }
        })
    }

    /**
     * Method error response from invoice list vm
     */
    private fun getErrorResponse() {
        // Earlier error observers are removed first, so repeated loads do not stack duplicate
        // toasts.
        invoiceListVm.getError().removeObservers(this)
        invoiceListVm.getError().observe(this, Observer { errorMessage ->
            UiUtils.showErrorToast(
                this@InvoiceListActivity,
                errorMessage ?: getString(R.string.error_unknown)
            )
        })
    }

    /**
     * Method display/hide the progress bar dialog based on request from invoice list vm
     */
    private fun getProgressBarVisibility() {
        // Earlier observers are removed first, so each loading change is handled once.
        invoiceListVm.getProgressBarVisibility().removeObservers(this)
        invoiceListVm.getProgressBarVisibility()
            .observe(this, Observer { isLoading ->
                if (isLoading == true) {
                    // While the pull-to-refresh spinner is active, the progress dialog is not
                    // shown. When loading ends, only the spinner is cleared in that case.
                    if (!srlInvoiceList.isRefreshing)
                        startProgress(cdProgressBar, rlProgressBar)
                } else {
                    if (srlInvoiceList.isRefreshing) {
                        srlInvoiceList.isRefreshing = false
                    } else
                        stopProgress(cdProgressBar, rlProgressBar)
                }
            })
    }

    override fun onClick(v: View) {
    }
}
