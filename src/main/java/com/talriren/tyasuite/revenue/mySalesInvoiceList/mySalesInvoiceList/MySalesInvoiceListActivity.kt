package com.talriren.tyasuite.revenue.mySalesInvoiceList.mySalesInvoiceList

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.ConstantAPI
import com.talriren.tyasuite.revenue.mySalesInvoiceList.model.mySalesInvoiceList.MySalesInvoiceListResponse
import com.talriren.tyasuite.revenue.mySalesInvoiceList.mySalesInvoiceList.vm.MySalesInvoiceListVM
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction.showOrInvisible
import com.talriren.tyasuite.utility.CommonFunction.toEditable
import com.talriren.tyasuite.utility.EndlessRecyclerViewScrollListener
import com.talriren.tyasuite.utility.UiUtils
import com.talriren.tyasuite.utility.hideKeyboard
import com.talriren.tyasuite.utility.preventDoubleClick
import kotlinx.android.synthetic.main.activity_sales_order_list.*
import org.json.JSONObject

/**
 * Shows the sales invoice list one page at a time. Each page is fetched through
 * MySalesInvoiceListVM and appended to one list that the adapter shares, and progress and empty
 * state are driven by the view model's LiveData fields.
 */
class MySalesInvoiceListActivity : BaseActivity() {
    /**
     * Sent as page_no. It starts at 0 and goes back to 0 on refresh, on an empty result, or once
     * every row is loaded. Otherwise it grows by 10 after each page that still leaves rows to
     * fetch.
     */
    private var pageCount: Int = 0
    /**
     * Checked by onLoadMore before it fetches again. It is turned off when the result is empty,
     * when no count comes back, or when every row is loaded.
     */
    private var shouldDoPagination: Boolean = true
    private lateinit var layoutManager: RecyclerView.LayoutManager
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener

    private lateinit var viewModel: MySalesInvoiceListVM
    private lateinit var mySalesInvoiceListAd: MySalesInvoiceListAd
    /**
     * Passed by reference to the adapter, so rows added here are the rows the adapter shows. Each
     * page's rows are appended, and the list is cleared only on refresh.
     */
    private lateinit var mySalesInvoiceList: ArrayList<MySalesInvoiceListResponse>

    override fun onCreate(savedInstanceState: Bundle?) {
        contentView = R.layout.activity_sales_order_list
        super.onCreate(savedInstanceState)
        // Must run before the first fetch, because the response observer calls notifyDataChanged
        // on the lateinit adapter that this step assigns.
        getInitRecyclerView()
        getSubscribeVM()
        getMySalesInvoiceList(pageCount)
    }

    /*  ---------------------------
    *     init objects
    * ---------------------------*/
    override fun initObject() {
        //note: Arrays
        mySalesInvoiceList = ArrayList()
        //note: RecyclerViews
        layoutManager = LinearLayoutManager(mContext)
        //note: ViewModel
        viewModel = ViewModelProvider(this).get(MySalesInvoiceListVM::class.java)
    }

    /*  ---------------------------
    *     initView
    * ---------------------------*/
    override fun initView() {
        txtHeading.text = getString(R.string.hd_my_sales_invoice_list)
        txtCompanyName.text = getLocalSharedStorage().companyTitle
    }

    /*  ---------------------------
   *     init Clicks
   * ---------------------------*/
    override fun initClicks() {
        initBackButtonPress(rpvBack)
    }

    override fun monitorClicks() {
        rpvSwitchCompany.setOnRippleCompleteListener {
            it.preventDoubleClick()
            hideKeyboard(it)
            switchCompany(this)
        }

        srl_invoice_list.setOnRefreshListener {
            // Refresh resets the offset but not shouldDoPagination, so paging stays off if an
            // earlier response had turned it off.
            pageCount = 0
            // reload from the first page without keeping the old rows
            mySalesInvoiceList.clear()
            mySalesInvoiceListAd.notifyDataChanged(mySalesInvoiceList)
            getMySalesInvoiceList(pageCount)
        }
    }

   /*  ---------------------------
* check switch company
* ---------------------------*/
    override fun checkSwitchCompany() {
        checkSwitchCompanyVisibility(rpvSwitchCompany)
    }

    /* ---------------------------
   * init subscribe vm
   * ---------------------------*/
    private fun getSubscribeVM() {
        // While a swipe refresh is running, its own spinner stands in for the overlay. When
        // loading stops, the overlay is hidden if it was shown; otherwise the refresh spinner is
        // cleared.
        viewModel.progressBar.observe(this, Observer {
            if (it) {
                if (!srl_invoice_list.isRefreshing)
                    startProgress(cdProgressBar, rlProgressBar)
            } else {
                if (!srl_invoice_list.isRefreshing)
                    stopProgress(cdProgressBar, rlProgressBar)
                else
                    srl_invoice_list.isRefreshing = false

            }
        })

        viewModel.emptyView.observe(this, Observer {
            // Visibility follows whether the list holds rows, so an empty later page leaves the
            // rows already loaded on screen.
            llEmpty.showOrInvisible(mySalesInvoiceList.isEmpty())
            srl_invoice_list.showOrInvisible(mySalesInvoiceList.isNotEmpty())
            pageCount = 0
            shouldDoPagination = false
            txtHeading.text = getString(R.string.hd_my_sales_invoice_list).toEditable()
        })
    }

    /*  ---------------------------
   * init recycler view
   * ---------------------------*/
    private fun getInitRecyclerView() {
        rv_order_list!!.setHasFixedSize(true)
        rv_order_list!!.layoutManager = layoutManager
        mySalesInvoiceListAd = MySalesInvoiceListAd(mySalesInvoiceList, this)
        rv_order_list!!.adapter = mySalesInvoiceListAd

        scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager as LinearLayoutManager) {
            // The page argument from the listener is ignored. The request uses pageCount, and
            // loading happens only while shouldDoPagination is true.
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                if (shouldDoPagination)
                    getMySalesInvoiceList(pageCount)
            }
        }
        rv_order_list!!.addOnScrollListener(scrollListener)
    }

    /*  ---------------------------
      *     api to get list
      * ---------------------------*/
    private fun getMySalesInvoiceList(pageNo: Int) {
        // The overlay goes up before the request. It comes down in both response branches, either
        // directly or through the refresh spinner.
        viewModel.progressBar.value = true
        val currentCompany = getLocalSharedStorage()

        val params = JSONObject()
        // The same user id is sent under two keys, userId and user_id.
        params.put("userId", currentCompany?.userId)
        params.put("user_id", currentCompany?.userId)
        params.put("company_id", currentCompany?.companyId)
        params.put("is_vendor", currentCompany?.isVendor)
        params.put("record_per_page", ConstantAPI.recordPerPage)
        params.put("page_no", pageNo.toString())
        params.put("device_info", getGetDeviceInfoJSON())

        // A new observer is attached to the LiveData that each call returns.
        viewModel.hitMySalesInvoiceListAPI(params, getAPIHeader())?.observe(this, Observer { response ->
            if (response.emptyView) {
                // An empty result sets emptyView, which turns paging off, and shows the server's
                // error text only when there is some.
                viewModel.emptyView.value = true
                viewModel.progressBar.value = false
                if (response.errorMessage.isNotEmpty()) {
                    UiUtils.showErrorToast(this, response.errorMessage)
                }
                return@Observer
            }

            // A null page is treated as having no rows.
            mySalesInvoiceList.addAll(response.response ?: arrayListOf())
            mySalesInvoiceListAd.notifyDataChanged(mySalesInvoiceList)

            // When no total count comes back, this page is taken as the last one and the heading
            // shows no count.
            if (response.count.isNullOrEmpty()) {
                pageCount = 0
                shouldDoPagination = false
                txtHeading.text = getString(R.string.hd_my_sales_invoice_list).toEditable()
            } else {
                // For example, a count of "25" adds " (25)" to the heading text.
                txtHeading.text = getString(R.string.hd_my_sales_invoice_list).plus(" (").plus(response.count).plus(')')

                // The count must parse as an integer, or toInt throws. For example, with a count
                // of 25 and 10 rows loaded, 10 < 25, so pageCount becomes 10 and paging stays on.
                // Once 25 or more rows are loaded, paging stops.
                if (mySalesInvoiceList.size >= response.count!!.toInt()) {
                    pageCount = 0
                    shouldDoPagination = false
                } else {
                    shouldDoPagination = true
                    pageCount = pageCount + 10
                }
            }

            // Setting this to false also clears the refresh spinner when the load came from a
            // swipe refresh.
            viewModel.progressBar.value = false
        })
    }
}
