/*
 * Shows a paged, pull-to-refresh list of pending sales orders for the stored user and company.
 * Each request to the view model's list API is built from local storage plus a page offset. Its
 * results are appended to salesOrderList, and the adapter is re-notified with that list. The
 * shared fields pageCount and shouldDoPagination decide whether the endless scroll listener asks
 * for the next page, and the response handler, the empty-view observer and the refresh listener
 * all rewrite them. The progressbar LiveData drives either the overlay spinner or the
 * swipe-refresh indicator.
 */
package com.talriren.tyasuite.salesData.salesOrderForApproval.salesOrderList

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.ConstantAPI
import com.talriren.tyasuite.salesData.salesOrderForApproval.model.salesOrderList.ResponseItem
import com.talriren.tyasuite.salesData.salesOrderForApproval.salesOrderList.vm.SalesOrderListVM
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.EndlessRecyclerViewScrollListener
import com.talriren.tyasuite.utility.UiUtils
import com.talriren.tyasuite.utility.hideKeyboard
import com.talriren.tyasuite.utility.preventDoubleClick
import kotlinx.android.synthetic.main.frg_sales_order_list.*
import org.json.JSONObject

class PendingSalesOrderListActivity : BaseActivity() {
    private lateinit var salesOrderList: ArrayList<ResponseItem>
    private lateinit var viewmodel: SalesOrderListVM
    private lateinit var layoutManager: RecyclerView.LayoutManager
    private lateinit var salesOrderListAd: SalesOrderListAd
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener
    private var shouldDoPagination = true
    private var pageCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.frg_sales_order_list)
        super.onCreate(savedInstanceState)

        // getInitRecyclerView reads layoutManager and salesOrderList, which only initObject
        // assigns, so both lateinit fields must be set before this runs or the access throws.
        getInitRecyclerView()
        getSubscribeVM()
        getSalesOrderList(pageCount)
    }

    override fun initView() {
        txtHeading.text = getString(R.string.hd_pending_sales_order)
        txtCompanyName.text = getLocalSharedStorage()?.companyTitle

        initBackButtonPress(rpvBack)
    }

    override fun initObject() {
        salesOrderList = ArrayList()
        layoutManager = LinearLayoutManager(mContext)

        viewmodel = ViewModelProvider(this).get(SalesOrderListVM::class.java)
    }

    override fun initClicks() {
        initBackButtonPress(rpvBack)
    }

    override fun monitorClicks() {
        rpvSwitchCompany.setOnRippleCompleteListener {
            preventDoubleClick(rpvSwitchCompany)
            hideKeyboard(this,rpvSwitchCompany)

            switchCompany(this)
        }

        // Refresh restarts from offset 0 with an emptied list; the adapter is notified first so
        // stale rows disappear before the new first page arrives.
        srl_invoice_list.setOnRefreshListener {
            pageCount = 0
            salesOrderList.clear()
            salesOrderListAd.notifyDataChanged(salesOrderList)
            getSalesOrderList(pageCount)
        }
    }

    private fun getSubscribeVM() {
        viewmodel.emptyView.observe(this) {
            // With an empty list the empty view replaces the list; if earlier pages are already
            // shown, an empty reply leaves them visible and only stops further paging.
            CommonFunction.showOrInvisible(llEmpty, salesOrderList.isEmpty())
            CommonFunction.showOrInvisible(srl_invoice_list, salesOrderList.isNotEmpty())

            pageCount = 0
            shouldDoPagination = false

            txtHeading.text = getString(R.string.hd_pending_sales_order)
        }

        viewmodel.progressbar.observe(this) {
            // During a swipe refresh its own indicator is the busy sign, so the overlay is
            // skipped; when loading ends, the refresh indicator is cleared instead of the overlay.
            if (it) {
                if (!srl_invoice_list.isRefreshing) {
                    startProgress(cdProgressBar, rlProgressBar)
                }
            } else {
                if (!srl_invoice_list.isRefreshing)
                    stopProgress(cdProgressBar, rlProgressBar)
                else
                    srl_invoice_list.isRefreshing = false
            }
        }
    }

    private fun getInitRecyclerView() {
        rv_order_list.setHasFixedSize(true)
        rv_order_list.layoutManager = layoutManager
        salesOrderListAd = SalesOrderListAd(salesOrderList, this)
        rv_order_list.adapter = salesOrderListAd

        scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager as LinearLayoutManager) {
            // The listener's page argument is ignored; the next request uses pageCount, which only
            // the response handler advances.
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                if (shouldDoPagination) {
                    getSalesOrderList(pageCount)
                }
            }
        }

        rv_order_list.addOnScrollListener(scrollListener)
    }

    private fun getSalesOrderList(pageNo: Int) {
        viewmodel.progressbar.value = true
        val jsonObject = JSONObject()
        // The user id is sent under both the userId and user_id keys, and page_no is sent as a
        // string.
        jsonObject.put("userId", getLocalSharedStorage()?.userId)
        jsonObject.put("user_id", getLocalSharedStorage()?.userId)
        jsonObject.put("company_id", getLocalSharedStorage()?.companyId)
        jsonObject.put("is_vendor", getLocalSharedStorage()?.isVendor)
        jsonObject.put("record_per_page", ConstantAPI.recordPerPage)
        jsonObject.put("page_no", pageNo.toString())
        jsonObject.put("device_info", getDeviceInfoJSON)

        // Each call observes the LiveData returned for that request; a null return attaches no
        // observer, so the progress flag set above stays true.
        viewmodel.hitSalesOrderListAPI(jsonObject, getAPIHeader())?.observe(this) {
            if (it.emptyView) {
                viewmodel.emptyView.value = true
                viewmodel.progressbar.value = false

                if (!it.errorMessage.isNullOrEmpty()) {
                    UiUtils.showErrorToast(this, it.errorMessage)
                }
                return@observe
            }

            // A null response list appends nothing but is still handled as a successful page.
            salesOrderList.addAll(it.response ?: arrayListOf())
            salesOrderListAd.notifyDataChanged(salesOrderList)

            // count is the server's total and must parse as an Int. For example, with count "25"
            // and 10 items per page, the list holds 10 after the first page, and 10 < 25, so
            // paging continues. After the third page it holds 25, and 25 >= 25, so paging stops
            // and pageCount resets to 0.
            if (it.count.isNullOrEmpty()) {
                pageCount = 0
                shouldDoPagination = false
                txtHeading.text = getString(R.string.hd_pending_sales_order)
            } else {
                txtHeading.text = getString(R.string.hd_pending_sales_order) + " (" + it.count + ")"
                if (salesOrderList.size >= it.count!!.toInt()) {
                    pageCount = 0
                    shouldDoPagination = false
                } else {
                    shouldDoPagination = true
                    // page_no is sent as an offset that advances by 10
                    pageCount += 10
                }
            }
            viewmodel.progressbar.value = false
        }
    }

    override fun checkSwitchCompany() {}
}
