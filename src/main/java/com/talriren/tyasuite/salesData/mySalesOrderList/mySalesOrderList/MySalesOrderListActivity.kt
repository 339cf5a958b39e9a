/*
 * Shows a scrolling, paged list of sales invoices for the stored company and user, loaded through
 * MySalesOrderListVM. getMySalesInvoiceList posts a request and appends each response to
 * mySalesOrderList, which is handed to the adapter. Each response also updates pageCount and
 * shouldDoPagination, and the scroll listener reads both before asking for more. The VM's
 * progressBar and emptyView LiveData drive the loading overlay and the empty placeholder.
 * Pull-to-refresh empties the list and starts again at zero.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.mySalesOrderList

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.ConstantAPI
import com.talriren.tyasuite.salesData.mySalesOrderList.model.mySalesInvoiceList.MySalesInvoiceListModel
import com.talriren.tyasuite.salesData.mySalesOrderList.model.mySalesInvoiceList.MySalesInvoiceListResponse
import com.talriren.tyasuite.salesData.mySalesOrderList.mySalesOrderList.vm.MySalesOrderListVM
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.EndlessRecyclerViewScrollListener
import com.talriren.tyasuite.utility.UiUtils
import com.talriren.tyasuite.utility.hideKeyboard
import com.talriren.tyasuite.utility.preventDoubleClick
import kotlinx.android.synthetic.main.frg_sales_order_list.*
import org.json.JSONObject

class MySalesOrderListActivity : BaseActivity(){

    //ViewModel
    private lateinit var mySalesOrderListVM: MySalesOrderListVM

    // Managers
    private lateinit var layoutManager: RecyclerView.LayoutManager

    //Adapter
    private lateinit var mySalesOrderListAd: MySalesOrderListAd

    //List
    private lateinit var mySalesOrderList: ArrayList<MySalesInvoiceListResponse>

    //Pagination Data
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener
    /**
     * Sent as page_no. It starts at 0 and grows by 10 after each response that still leaves
     * records to fetch, so the values sent run 0, 10, 20 and so on.
     */
    private var pageCount = 0
    /**
     * Gate read by onLoadMore. It is cleared when the server gives no count, when the loaded rows
     * reach the count, or when emptyView fires.
     */
    private var shouldDoPagination = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // getInitRecyclerView reads layoutManager and mySalesOrderList, which only initObject
        // assigns, so both must exist before it runs.
        setContentView(R.layout.frg_sales_order_list)
        super.onCreate(savedInstanceState)
        getInitRecyclerView()
        getSubscribeVM()
        getMySalesInvoiceList(pageCount)
    }

    override fun initView() {
        txtHeading.text =  getString(R.string.hd_my_sales_order_list)
        txtCompanyName.text =  getLocalSharedStorage().getCompanyTitle()
    }

    override fun initObject() {
        mySalesOrderList =  ArrayList()
        layoutManager =  LinearLayoutManager(getMContext())
        mySalesOrderListVM =  ViewModelProvider(this).get(MySalesOrderListVM::class.java)
    }

    override fun initClicks() {
        initBackButtonPress(rpvBack)
    }

    override fun monitorClicks() {
        rpvSwitchCompany.setOnRippleCompleteListener {
            val view =  it
            view.preventDoubleClick()
            hideKeyboard(view)
            switchCompany(this)
        }

        // Pull-to-refresh starts again from the first page, so the rows already shown are dropped.
        srl_invoice_list.setOnRefreshListener {
            pageCount = 0
            mySalesOrderList.clear()
            mySalesOrderListAd.notifyDataChanged(mySalesOrderList)
            getMySalesInvoiceList(pageCount)
        }
    }

    override fun checkSwitchCompany() {
        checkSwitchCompanyVisibility(rpvSwitchCompany)
    }

    private fun getSubscribeVM() {
        // Visibility follows the current list size rather than the event, so a failed later page
        // keeps the rows already shown and only stops paging.
        mySalesOrderListVM.emptyView.observe(this, {
            CommonFunction.showOrInvisible(llEmpty, mySalesOrderList.isEmpty())
            CommonFunction.showOrInvisible(srl_invoice_list, mySalesOrderList.isNotEmpty())
            pageCount = 0
            shouldDoPagination = false
            txtHeading.text =  getString(R.string.hd_my_sales_order_list)
        })

        // While the swipe indicator is active it stands in for the overlay, so a false value just
        // ends the refresh animation instead of stopping the overlay.
        mySalesOrderListVM.progressBar.observe(this, {
            if(it) {
                if (!srl_invoice_list.isRefreshing) {
                    startProgress(cdProgressBar, rlProgressBar)
                }
            } else {
                if(!srl_invoice_list.isRefreshing) {
                    stopProgress(cdProgressBar, rlProgressBar)
                } else {
                    srl_invoice_list.isRefreshing = false
                }
            }
        })
    }

    private fun getInitRecyclerView() {
        rv_order_list.setHasFixedSize(true)
        rv_order_list.layoutManager = layoutManager
        mySalesOrderListAd =  MySalesOrderListAd(mySalesOrderList, this)
        rv_order_list.adapter =  mySalesOrderListAd
        // The cast requires a LinearLayoutManager. The listener's page argument is ignored in
        // favour of pageCount.
        scrollListener =  object : EndlessRecyclerViewScrollListener(layoutManager as LinearLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                if(shouldDoPagination) {
                    getMySalesInvoiceList(pageCount)
                }
            }
        }
        rv_order_list.addOnScrollListener(scrollListener)
    }

    private fun getMySalesInvoiceList(pageNo: Int) {
        mySalesOrderListVM.progressBar.value =  true
        val jsonObject =  JSONObject()
        // Both keys carry the same user id.
        jsonObject.put("userId", getLocalSharedStorage()?.getUserId())
        jsonObject.put("user_id", getLocalSharedStorage()?.getUserId())
        jsonObject.put("company_id", getLocalSharedStorage()?.getCompanyId())
        jsonObject.put("is_vendor", getLocalSharedStorage()?.isVendor())
        jsonObject.put("record_per_page", ConstantAPI.recordPerPage)
        jsonObject.put("page_no", pageNo.toString())
        jsonObject.put("device_info", getGetDeviceInfoJSON())

        // A new observer is attached on each call. If the VM returns null, no request result is
        // handled and the progress flag stays true.
        mySalesOrderListVM.hitMySalesInvoiceListAPI(jsonObject, getAPIHeader())?.observe(this, Observer<MySalesInvoiceListModel> { data->
            if (data.emptyView) {
                mySalesOrderListVM.progressBar.value =  false
                mySalesOrderListVM.emptyView.value =  true
                if(data.message.isNotEmpty()) {
                    UiUtils.showErrorToast(this,data.message)
                }
                return@Observer
            }

            // A null response list adds nothing but still refreshes the adapter.
            mySalesOrderList.addAll(data.response ?: ArrayList())
            mySalesOrderListAd.notifyDataChanged( mySalesOrderList )

            val totalCount =  data.count
            if (totalCount.isNullOrEmpty()) {
                pageCount = 0
                shouldDoPagination = false
                txtHeading.text =  getString(R.string.hd_my_sales_order_list)
            } else {
                txtHeading.text =  getString(R.string.hd_my_sales_order_list) + " (" + data.count + ")"
                val listSize = mySalesOrderList.size
                // Example: count "25". After the first response the list holds 10 rows, 10 < 25,
                // so paging continues with pageCount 10. Once 25 rows are loaded, 25 >= 25 and
                // paging stops.
                if (listSize >= totalCount.toInt()) {
                    // All the records are fetched, so pagination can stop here
                    pageCount = 0
                    shouldDoPagination = false
                } else {
                    shouldDoPagination = true
                    pageCount += 10
                }
            }

            // Hiding progress here also ends a pull-to-refresh through the progressBar observer.
            mySalesOrderListVM.progressBar.value =  false
        })
    }
}
