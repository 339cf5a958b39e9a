/*
 * Shows pending sales invoices in a list that loads more pages as the user scrolls. Each fetch
 * goes through getSalesOrderList, which posts a JSON request through the view model and appends
 * the returned rows to salesInvoiceList, the list the adapter draws. pageCount and
 * shouldDoPagination are shared by the fetch reply, the scroll listener, the refresh handler and
 * the empty-view observer. The reply decides whether more pages exist, and the scroll listener
 * only fetches while that flag is set. The view model's progressbar and emptyView LiveData drive
 * the spinner and the empty state.
 */
package com.talriren.tyasuite.revenue.salesInvoiceForApproval.salesInvoiceList

import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.ConstantAPI
import com.talriren.tyasuite.revenue.salesInvoiceForApproval.model.salesInvoiceList.ResponseItem
import com.talriren.tyasuite.revenue.salesInvoiceForApproval.salesInvoiceList.vm.SalesInvoiceListVM
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.EndlessRecyclerViewScrollListener
import com.talriren.tyasuite.utility.UiUtils
import com.talriren.tyasuite.utility.hideKeyboard
import com.talriren.tyasuite.utility.preventDoubleClick

import kotlinx.android.synthetic.main.frg_sales_invoice_list.*

import org.json.JSONObject

class PendingSalesInvoiceListActivity : BaseActivity() {

    private lateinit var viewmodel: SalesInvoiceListVM
    private lateinit var layoutManager: RecyclerView.LayoutManager
    private lateinit var salesInvoiceListAd: SalesInvoiceListAd
    /**
     * Holds every page fetched since the last refresh, and its size is compared with the server's
     * total count to decide when paging stops.
     */
    private var salesInvoiceList:ArrayList<ResponseItem>?=null
    /**
     * Sent as page_no, it starts at 0 and grows by 10 for each reply that leaves more rows to
     * fetch.
     */
    private var pageCount:Int=0
    /**
     * Gates onLoadMore and turns false once all rows are loaded or an empty reply arrives.
     */
    private var shouldDoPagination: Boolean = true
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.frg_sales_invoice_list)
        super.onCreate(savedInstanceState)
        // getInitRecyclerView reads layoutManager, a lateinit set in initObject, so that hook must
        // have run before this call.
        getInitRecyclerView()
        getSubscribeVM()
        getSalesOrderList(pageCount)
    }

    override fun initView() {
        txtHeading.text = getString(R.string.hd_pending_sales_invoice)
        txtCompanyName.text = getLocalSharedStorage()?.companyTitle
    }

    override fun initObject() {
        salesInvoiceList=ArrayList()
        layoutManager=LinearLayoutManager(getMContext())
        viewmodel= this.let { ViewModelProvider(it).get(SalesInvoiceListVM::class.java) }

    }

    override fun initClicks() {
        initBackButtonPress(rpvBack)
    }

    override fun checkSwitchCompany() {
        checkSwitchCompanyVisibility(rpvSwitchCompany)
    }

    override fun monitorClicks() {
        rpvSwitchCompany.setOnRippleCompleteListener { view ->
            preventDoubleClick(view)
            hideKeyboard(view)
            switchCompany(this)
        }


        srl_invoice_list.setOnRefreshListener {
            // A refresh starts over from page 0 with an empty list, so rows already shown are not
            // appended a second time.
            pageCount=0
            salesInvoiceList?.clear()
            salesInvoiceListAd.notifyDataChanged(salesInvoiceList ?: ArrayList())
            getSalesOrderList(pageCount)
        }

    }

    //------------------------------ Subscribe VM ----------------------------------//
    private fun getSubscribeVM() {

        viewmodel.emptyView.observe(this, Observer {
            // The empty view appears only when nothing is loaded at all, so an empty later page
            // keeps the existing rows visible and just stops paging.
            val hasRows = !salesInvoiceList.isNullOrEmpty()
            CommonFunction.showOrInvisible(llEmpty, !hasRows)
            CommonFunction.showOrInvisible(srl_invoice_list, hasRows)
            pageCount=0
            shouldDoPagination=false
            txtHeading.text = getString(R.string.hd_pending_sales_invoice)
        })


        viewmodel.progressbar.observe(this, Observer { pb ->
            if (pb) {
                // While the swipe-to-refresh spinner is showing, the full-screen progress overlay
                // is skipped, and when loading ends the swipe spinner is cleared instead.
                if (!srl_invoice_list.isRefreshing) {
                    startProgress(cdProgressBar, rlProgressBar)
                }
            } else {
                if (!srl_invoice_list.isRefreshing) {
                    stopProgress(cdProgressBar, rlProgressBar)
                }else{
                    srl_invoice_list.isRefreshing = false
                }
            }
        })
    }

    //------------------------------ Initialize RecyclerView ----------------------------------//
    private fun getInitRecyclerView() {
        rv_invoice_list.setHasFixedSize(true)
        rv_invoice_list.layoutManager = layoutManager
        salesInvoiceListAd = SalesInvoiceListAd(salesInvoiceList ?: ArrayList(), this )
        rv_invoice_list.adapter = salesInvoiceListAd
        scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager as LinearLayoutManager) {

            // The page argument is ignored, and the next request uses pageCount as set by the last
            // reply.
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {

                if (shouldDoPagination) {
                    getSalesOrderList(pageCount)
                }
            }
        }
        rv_invoice_list.addOnScrollListener(scrollListener)
    }


    //------------------------------ Get Sales Invoice List API Action ----------------------------------//
    private fun getSalesOrderList(pageNo: Int) {
        // The spinner is raised before the request, and both reply paths in the observer below set
        // it back to false.
        viewmodel.progressbar.value = true
        val inputData = JSONObject().apply {
            put("userId", getLocalSharedStorage().userId)
            put("user_id", getLocalSharedStorage().userId)
            put("company_id", getLocalSharedStorage().companyId)
            put("is_vendor", getLocalSharedStorage().isVendor)
            put("record_per_page", ConstantAPI.recordPerPage)
            put("page_no", pageNo.toString())
            put("device_info", getGetDeviceInfoJSON())
        }
        // A new observer is attached to the returned LiveData on every call, including every
        // scroll-triggered page and every refresh.
        viewmodel.hitSalesInvoiceListAPI(inputData, getAPIHeader())?.observe(this,
            Observer { response ->
                if (response.emptyView) {
                    viewmodel.emptyView.value = true
                    viewmodel.progressbar.value = false
                    if(response.message.isNotEmpty())
                        UiUtils.showErrorToast(this, response.message)
                    return@Observer
                }
                salesInvoiceList!!.addAll(response.response)
                salesInvoiceListAd.notifyDataChanged(salesInvoiceList ?: ArrayList())
                // When the reply has no count, paging stops and the heading shows no total.
                if (response.count.isNullOrEmpty()) {
                    pageCount=0
                    shouldDoPagination=false

                    txtHeading.text = getString(R.string.hd_pending_sales_invoice)
                }else
                {
                    txtHeading.text = getString(R.string.hd_pending_sales_invoice) + " (" + response.count + ")"
                    // For example, with count "25" and 10 rows held, 10 < 25, so paging stays on
                    // and pageCount moves to 10. Once 25 or more rows are held, paging stops.
                    if(salesInvoiceList!!.size>= response.count.toInt())
                    {
                        pageCount=0
                        shouldDoPagination=false
                    }
                    else
                    {
                        shouldDoPagination=true
                        pageCount += 10
                    }
                }
                viewmodel.progressbar.value = false
            })
    }


}
