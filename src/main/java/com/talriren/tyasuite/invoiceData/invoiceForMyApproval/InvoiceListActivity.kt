/*
 * Lists invoices waiting for the user's approval, fetched page by page from InvoiceListVm and
 * shown in an endless-scrolling list with optional keyword search. Every load builds a JSON
 * payload from the stored user and company plus the current query, pageNumber and page size.
 * getInvoiceList then observes the view model's result, replaces or extends invoiceList, updates
 * the heading count and decides whether more pages remain. pageNumber, queryForSearch and
 * shouldDoPagination are shared by the refresh, search, activity-result, start and scroll paths.
 * Each path that begins a fresh search sets pageNumber to 0 before building the payload.
 */
package com.talriren.tyasuite.invoiceData.invoiceForMyApproval

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.andexert.library.RippleView
import com.obrivio.endlessrecyclerview.EndlessRecyclerView
import com.obrivio.endlessrecyclerview.EndlessScrollCallback
import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.ConstantAPI
import com.talriren.tyasuite.invoiceData.invoiceForMyApproval.model.invoiceList.InvoiceListResponse
import com.talriren.tyasuite.invoiceData.invoiceForMyApproval.vm.InvoiceListVm
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.UiUtils
import org.json.JSONObject

class InvoiceListActivity : BaseActivity(), View.OnClickListener {

    private lateinit var invoiceListVm: InvoiceListVm
    /**
     * Collects the loaded invoices across pages. It is cleared when a page-0 response arrives and
     * added to otherwise.
     */
    private var invoiceList: ArrayList<InvoiceListResponse>? = null
    private var invoiceListAdapter: InvoiceListAdapter? = null

    private var recordPerPage = ConstantAPI.recordPerPage
    /**
     * Sent as page_no. 0 asks for the first page; getInvoiceList moves it on by 10 after each
     * partial load and back to 0 once every record is loaded.
     */
    private var pageNumber = 0
    private var queryForSearch = ""
    private var isSearchFlow = false
    /**
     * Gate for the endless-scroll callback. It is true only while the loaded list is shorter than
     * the server's count.
     */
    private var shouldDoPagination: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // setContentView runs before super.onCreate, so any view lookups made during the base
        // class's onCreate already find this layout's views.
        setContentView(R.layout.activity_invoice_list)
        super.onCreate(savedInstanceState)
        initRecyclerView()
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the activity starts, so coming back to the screen fetches again with the
        // current page and query.
        getInvoiceList(getRequestPayload())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 159 that carries data is handled. A missing result
        // bundle leaves the list unchanged.
        if (requestCode == 159 && resultCode == RESULT_OK && data != null) {
            bundle = Bundle()
            bundle = data.getBundleExtra("COMMON_SEARCH_RESULT_BUNDLE")
            bundle?.let {
                // A new search restarts from the first page, so its response replaces the list
                // instead of being appended.
                pageNumber = 0
                queryForSearch = it.getString("COMMON_SEARCH_RESULT_VALUE") ?: ""
                getInvoiceList(getRequestPayload())
            }
        }
    }

    override fun initView() {
        findViewById<AppCompatTextView>(R.id.txtHeading).text = getString(R.string.hd_pending_invoice_list)
        findViewById<AppCompatTextView>(R.id.txtCompanyName).text = localSharedStorage.companyTitle
    }

    override fun initObject() {
        invoiceList = ArrayList()
        invoiceListVm = ViewModelProvider(this).get(InvoiceListVm::class.java)
    }

    override fun initClicks() {

    }

    override fun monitorClicks() {
        findViewById<RippleView>(R.id.rpvBack).setOnRippleCompleteListener { view ->
            CommonFunction.preventDoubleClick(view)
            finish()
        }

        findViewById<RippleView>(R.id.rpvSwitchCompany).setOnRippleCompleteListener { view ->
            CommonFunction.preventDoubleClick(view)
            switchCompany(mContext)
        }

        // Pull-to-refresh drops any search term and reloads from the first page.
        findViewById<SwipeRefreshLayout>(R.id.srlInvoiceList).setOnRefreshListener {
            pageNumber = 0
            queryForSearch = ""
            getInvoiceList(getRequestPayload())
        }
        findViewById<RippleView>(R.id.rpvAdditional).setOnRippleCompleteListener { view ->
            CommonFunction.preventDoubleClick(view)
            // Toggles the search card and swaps the icon between search and close. Hiding the card
            // leaves queryForSearch set, so later loads keep filtering until a refresh clears it.
            if (!isSearchFlow) {
                isSearchFlow = true
                findViewById<AppCompatImageView>(R.id.imgAdditional).setImageResource(R.drawable.ic_cross_round_white_24)
                renderView(findViewById(R.id.cdSearch), true)
            } else {
                isSearchFlow = false
                findViewById<AppCompatImageView>(R.id.imgAdditional).setImageResource(R.drawable.ic_search_white_24)
                renderView(findViewById(R.id.cdSearch), false)
            }
        }

        findViewById<AppCompatEditText>(R.id.edtSearch).setOnEditorActionListener { _: TextView?,
                                                                                    actionId: Int,
                                                                                    _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                queryForSearch = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edtSearch))
                // An empty keyword shows a hint and sends no request. Returning true in both
                // branches marks the search action as handled.
                if (queryForSearch.isNotEmpty()) {
                    CommonFunction.hideKeyboard(mContext, findViewById(R.id.edtSearch))
                    pageNumber = 0
                    getInvoiceList(getRequestPayload())
                } else {
                    UiUtils.showInfoToast(mContext, getString(R.string.info_empty_keyword))
                }
                true
            } else
                false
        }
    }

    override fun onClick(v: View) {

    }

    override fun checkSwitchCompany() {
        checkSwitchCompanyVisibility(findViewById(R.id.rpvSwitchCompany))
    }

    private fun initRecyclerView() {
        invoiceListAdapter = InvoiceListAdapter(mContext, invoiceList ?: ArrayList())
        findViewById<EndlessRecyclerView>(R.id.rvInvoiceList).setHasFixedSize(true)
        findViewById<EndlessRecyclerView>(R.id.rvInvoiceList).layoutManager = LinearLayoutManager(mContext)
        findViewById<EndlessRecyclerView>(R.id.rvInvoiceList).adapter = invoiceListAdapter
        findViewById<EndlessRecyclerView>(R.id.rvInvoiceList).setEndlessScrollCallback(object : EndlessScrollCallback {
            override fun loadMore() {
                // Ignored once all records are loaded, so reaching the end of the list after the
                // final page sends no request.
                if (shouldDoPagination)
                    getInvoiceList(getRequestPayload())
            }

        })
    }

    private fun getRequestPayload(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("user_id", localSharedStorage.userId)
        // The stored company id is parsed to an int; a non-numeric value throws
        // NumberFormatException here.
        jsonObject.put("company_id", Integer.valueOf(localSharedStorage.companyId).toInt())
        jsonObject.put("query", queryForSearch)
        jsonObject.put("page_no", pageNumber)
        jsonObject.put("record_per_page", recordPerPage)
        jsonObject.put("device_info", getDeviceInfoJSON)
        return jsonObject
    }

    private fun getInvoiceList(jsonObject: JSONObject) {
        // Both helpers remove earlier observers before adding new ones, so repeated loads don't
        // stack duplicate progress handlers or error toasts.
        getProgressBarVisibility()
        getErrorResponse()
        invoiceListVm.getPendingInvoiceList(jsonObject, aPIHeader)?.observe(this@InvoiceListActivity, {
            if (it != null && it.invoiceListResponse != null) {
                // A pageNumber of 0 here marks a first-page response, which replaces the
                // accumulated list instead of adding to it.
                if (pageNumber == 0) {
                    invoiceList?.clear()
                }
                invoiceList?.addAll(it.invoiceListResponse!!)
                stringBuilder = StringBuilder(resources.getString(R.string.hd_pending_invoice_list)).append(" (").append(it.count).append(")")
                findViewById<AppCompatTextView>(R.id.txtHeading).text = stringBuilder.toString()
                // Example: with a count of 25 and a first response of 10 items, size 10 differs
                // from 25, so pageNumber becomes 10 and scrolling may load more. Once size reaches
                // 25, pageNumber returns to 0 and scrolling stops loading.
                if (invoiceList?.size == it.count) {
                    pageNumber = 0
                    shouldDoPagination = false
                } else {
                    pageNumber += 10
                    shouldDoPagination = true
                }

                if (invoiceList.isNullOrEmpty()) {
                    displayEmptyView(findViewById(R.id.srlInvoiceList), findViewById(R.id.llEmpty))
                } else {
                    displayCurrentView(findViewById(R.id.srlInvoiceList), findViewById(R.id.llEmpty))
                    // The search toggle is shown only once at least one invoice has been loaded.
                    renderView(findViewById(R.id.rpvAdditional), true)
                    // Only the newly received batch is handed to the adapter, not the whole
                    // accumulated invoiceList.
                    invoiceListAdapter?.notifyAdapterDataChanged(it.invoiceListResponse as ArrayList<InvoiceListResponse>)
                }
            }
        })
    }

    private fun getErrorResponse() {
        invoiceListVm.getError().removeObservers(this@InvoiceListActivity)
        invoiceListVm.getError().observe(this@InvoiceListActivity, { message: String? ->
            UiUtils.showErrorToast(this@InvoiceListActivity, message
                    ?: getString(R.string.error_unknown))
        })
    }

    private fun getProgressBarVisibility() {
        invoiceListVm.getProgressBarVisibility().removeObservers(this@InvoiceListActivity)
        invoiceListVm.getProgressBarVisibility().observe(this@InvoiceListActivity, { aBoolean: Boolean? ->
            if (aBoolean != null && aBoolean) {
                if (!findViewById<SwipeRefreshLayout>(R.id.srlInvoiceList).isRefreshing)
                    startProgress(findViewById(R.id.cdProgressBar), findViewById(R.id.rlProgressBar))
            } else {
                if (findViewById<SwipeRefreshLayout>(R.id.srlInvoiceList).isRefreshing)
                    findViewById<SwipeRefreshLayout>(R.id.srlInvoiceList).isRefreshing = false
                else
                    stopProgress(findViewById(R.id.cdProgressBar), findViewById(R.id.rlProgressBar))
            }
        })
    }
}
