/*
 * Shows a paged, searchable and filterable list of projects for the stored company. onCreate sets
 * up the recycler view, requests the first page and starts watching the view model's progress
 * flag. Every fetch goes through getMyProjectList, which adds device info, raises the progress
 * flag and observes the view model's result. That result either replaces or extends the shared
 * list, updates the heading count and decides whether endless scrolling may ask for more. The
 * refresh, search, filter and scroll paths coordinate only through pageNumber, queryForSearch,
 * shouldDoPagination and isItProjectFilterFlow.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnticipateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager

import com.obrivio.endlessrecyclerview.EndlessScrollCallback
import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.RequestCodeConstants
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.allProjectList.AllProjectMasterResponse
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.requestPayload.AllProjectMasterRqPayload
import com.talriren.tyasuite.projectManagement.allProjectMaster.vm.AllProjectMasterVm
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.UiUtils

import kotlinx.android.synthetic.main.activity_project_list.*

import org.json.JSONObject

class AllProjectMasterActivity : BaseActivity() {

    private lateinit var allProjectMasterVm: AllProjectMasterVm
    /**
     * Sent as a string page number; reset to 0 on refresh, search, empty or complete results, and
     * raised by 10 after each response that still leaves rows.
     */
    private var pageNumber = 0
    private var recordPerPage = 100
    private lateinit var layoutManager: RecyclerView.LayoutManager
    private var queryForSearch:String = ""
    private var isSearchFlow = false
    /**
     * True only after a response whose list size differs from count_rows; loadMore checks it
     * before fetching.
     */
    private var shouldDoPagination = false
    /**
     * Set by search and filter so every response replaces the list and loadMore stays idle; only
     * pull-to-refresh sets it back to false.
     */
    private var isItProjectFilterFlow = false
    private lateinit var allProjectMasterAd: AllProjectListAd
    /**
     * The same list instance is handed to the adapter in initRecyclerView and later cleared or
     * appended to, so it must exist before that call.
     */
    private lateinit var projectListResponseArrayList: ArrayList<AllProjectMasterResponse>

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_project_list)
        super.onCreate(savedInstanceState)
        initRecyclerView()
        // The first request uses page 0 and an empty query, so its response clears and fills the
        // list.
        getMyProjectList(getRequestPayload(pageNumber.toString(), recordPerPage))
        // The observer is registered after the first request has already set the flag to true;
        // LiveData hands an observer its latest value once the activity is started, so the loader
        // still shows.
        getProgressBarVisibility()
    }

    override fun initObject() {
        layoutManager = LinearLayoutManager(mContext)
        allProjectMasterVm = ViewModelProvider(this).get(AllProjectMasterVm::class.java)
        projectListResponseArrayList = arrayListOf()
    }

    override fun initView() {
        txtHeading.text = getString(R.string.hd_projects)
        txtCompanyName.text = localSharedStorage.companyTitle
    }

    override fun initClicks() {

    }

    override fun monitorClicks() {

        srlProject.setOnRefreshListener {
            // Clearing the query and the filter flag returns the list to unfiltered paging from
            // page 0.
            queryForSearch = ""
            pageNumber = 0
            isItProjectFilterFlow = false
            getMyProjectList(getRequestPayload(pageNumber.toString(), recordPerPage))
        }

        //Back
        rpvBack.setOnRippleCompleteListener { view ->
            CommonFunction.preventDoubleClick(view)
            finish()
        }

        //Switch Company
        rpvSwitchCompany.setOnRippleCompleteListener { view ->
            CommonFunction.preventDoubleClick(view)
            switchCompany(mContext)
        }

        //Filter
        fabProjectFilter.setOnClickListener {
            // The listener's view parameter is nullable here, so the button itself is used as a
            // fallback.
            val fabProjectFilterView: View = it ?: fabProjectFilter
            CommonFunction.preventDoubleClick(fabProjectFilterView)

            val intent = Intent(mContext, AllProjectMasterFilterActivity::class.java)
            // The chosen filter comes back through onActivityResult under this request code.
            startActivityForResult(intent, RequestCodeConstants.ALL_PROJECT_FILTER_REQ)
        }

        //Additional
        rpvAdditional.setOnRippleCompleteListener { view ->
            CommonFunction.preventDoubleClick(view)
            // Toggles search mode by swapping the icon and animating the layout; the current query
            // is left unchanged.
            if (!isSearchFlow) {
                isSearchFlow = true
                imgAdditional.setImageResource(R.drawable.ic_cross_round_white_24)
                getShowAnimation()
            }
            else {
                isSearchFlow = false
                imgAdditional.setImageResource(R.drawable.ic_search_white_24)
                getRevertAnimation()
            }
        }

        //Search
        edtSearch.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    queryForSearch = CommonFunction.getTextFromEditText(edtSearch)
                    // An empty keyword only shows a toast and sends no request.
                    if (queryForSearch.isNotEmpty()) {
                        CommonFunction.hideKeyboard(mContext, edtSearch)
                        pageNumber = 0
                        // A search is treated like a filter, so its results replace the list and
                        // scrolling does not page further.
                        isItProjectFilterFlow = true
                        getMyProjectList(getRequestPayload(pageNumber.toString(), recordPerPage))
                    }
                    else UiUtils.showInfoToast(mContext, getString(R.string.info_empty_keyword))
                    // Returning true consumes the search action; any other editor action returns
                    // false so it is handled elsewhere.
                    true
                }
                else -> false
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == RequestCodeConstants.ALL_PROJECT_FILTER_REQ) {
            if (resultCode == RESULT_OK) {

                bundle = Bundle()
                // A null bundle, a missing payload string or an unparsable payload leaves the list
                // unchanged.
                bundle = data?.getBundleExtra("ALL_PROJECT_FILTER_BUNDLE")

                val rqPayload = bundle?.getString("RQ_PAYLOAD_ALL_PROJECT_FILTER")

                if (rqPayload != null) {
                    val jsonRequestFilter = CommonFunction.getJSONRequestFromString(rqPayload)
                    if (jsonRequestFilter != null) {
                        isItProjectFilterFlow = true
                        // The filter payload is sent as received, not built by getRequestPayload,
                        // so this activity's query and page are not added to it.
                        getMyProjectList(jsonRequestFilter)
                    }
                }
            }
        }
    }

    override fun checkSwitchCompany() {
        checkSwitchCompanyVisibility(rpvSwitchCompany)
    }

    private fun initRecyclerView() {
        rvProjectList.layoutManager = LinearLayoutManager(mContext)
        allProjectMasterAd = AllProjectListAd(mContext, projectListResponseArrayList)
        rvProjectList.adapter = allProjectMasterAd

        rvProjectList.setEndlessScrollCallback(object : EndlessScrollCallback {
            override fun loadMore() {
                // Fetches the next page only when the last response left rows and no search or
                // filter is active.
                if (shouldDoPagination && !isItProjectFilterFlow) {
                    getMyProjectList(getRequestPayload(pageNumber.toString(), recordPerPage))
                }
            }
        })
    }

    @SuppressLint("RestrictedApi")
    private fun getShowAnimation() {
        fabProjectFilter.customSize = resources.getDimension(R.dimen._30sdp).toInt()
        fabProjectFilter.scaleType = ImageView.ScaleType.CENTER_INSIDE
        val constraintSet = ConstraintSet()
        // Constraints are copied from the alternate layout; beginDelayedTransition must run before
        // applyTo so ChangeBounds animates the change instead of jumping.
        constraintSet.clone(mContext, R.layout.anim_activity_project_list)
        val changeBounds = ChangeBounds()
        changeBounds.interpolator = AnticipateInterpolator(1.0f)
        changeBounds.duration = 500
        TransitionManager.beginDelayedTransition(projectParentConstrainLayout, changeBounds)
        constraintSet.applyTo(projectParentConstrainLayout)
    }

    @SuppressLint("RestrictedApi")
    private fun getRevertAnimation() {
        // Restores the larger button size and the constraints of the activity's own layout.
        fabProjectFilter.customSize = resources.getDimension(R.dimen._45sdp).toInt()
        fabProjectFilter.scaleType = ImageView.ScaleType.CENTER_INSIDE
        val constraintSet = ConstraintSet()
        constraintSet.clone(mContext, R.layout.activity_project_list)
        val changeBounds = ChangeBounds()
        changeBounds.interpolator = AnticipateInterpolator(1.0f)
        changeBounds.duration = 500
        TransitionManager.beginDelayedTransition(projectParentConstrainLayout, changeBounds)
        constraintSet.applyTo(projectParentConstrainLayout)
    }

    /**
     * Builds the default list request from the stored company, user and vendor flag plus the
     * current query, with every filter list empty and every date field blank.
     */
    private fun getRequestPayload(pageNumber: String, recordsPerPage: Int):JSONObject {
        val allProjectMasterRqPayload = AllProjectMasterRqPayload()
        // Throws if the stored company id is null or not numeric.
        allProjectMasterRqPayload.companyId = localSharedStorage.companyId!!.toInt()
        allProjectMasterRqPayload.pageNo = pageNumber
        allProjectMasterRqPayload.recordPerPage = recordsPerPage
        allProjectMasterRqPayload.query = queryForSearch
        allProjectMasterRqPayload.userId = localSharedStorage.userId
        allProjectMasterRqPayload.projectId = listOf()
        allProjectMasterRqPayload.mapEmployee = listOf()
        allProjectMasterRqPayload.projectManager = listOf()
        allProjectMasterRqPayload.projectHead = listOf()
        allProjectMasterRqPayload.fromDate = ""
        allProjectMasterRqPayload.toDate = ""
        allProjectMasterRqPayload.startDate = ""
        allProjectMasterRqPayload.endDate = ""
        allProjectMasterRqPayload.costCenter = listOf()
        allProjectMasterRqPayload.projectEndDate = ""
        allProjectMasterRqPayload.isThisSignificantDevelopment = ""
        allProjectMasterRqPayload.isItOutsourcedProject = ""
        allProjectMasterRqPayload.customerId = listOf()
        allProjectMasterRqPayload.isVendor = localSharedStorage.isVendor

        // Throws if the conversion returns null.
        return CommonFunction.getJSONObjectForRequest(allProjectMasterRqPayload)!!
    }

    private fun getMyProjectList(rqPayload: JSONObject?) {

        // The heading is reset to the plain title here, and the row count is added back only after
        // a non-empty response.
        txtHeading.text = resources.getString(R.string.hd_projects)

        if (rqPayload == null) {
            // A null payload shows a generic error and sends no request.
            UiUtils.showErrorToast(mContext, resources.getString(R.string.error_unknown))
            return
        }

        rqPayload.put("device_info", getGetDeviceInfoJSON()) //Adding device_info, Don't remove this line
        allProjectMasterVm.progressBar.value = true
        allProjectMasterVm.getAllProjectList(rqPayload, getAPIHeader())?.observe(this, Observer {
            allProjectMasterVm.progressBar.value = false
            if (it == null) {
                // A null response shows the empty view and stops paging.
                displayEmptyView(rvProjectList, llEmpty)
                pageNumber = 0
                shouldDoPagination = false
                return@Observer
            }

            if (it.allProjectMasterResponse != null) {

                // The list is replaced when page 0 or a filter result arrives; for example, after
                // a refresh pageNumber is 0 and the list is replaced, while a scroll with
                // pageNumber 10 appends.
                if (pageNumber == 0 || isItProjectFilterFlow) projectListResponseArrayList.clear()
                projectListResponseArrayList.addAll(it.allProjectMasterResponse!!)

                // Reached after merging, so an empty list here means the first page or filter
                // result returned nothing.
                if (projectListResponseArrayList.isEmpty()) {
                    displayEmptyView(rvProjectList, llEmpty)
                    pageNumber = 0
                    shouldDoPagination = false
                    return@Observer
                }

                displayCurrentView(rvProjectList, llEmpty)
                allProjectMasterAd.setItemArrayList(projectListResponseArrayList)
                txtHeading.text = "${resources.getString(R.string.hd_projects)} (${it.count_rows})"
                // Example: with count_rows 250, a first page of 100 rows moves pageNumber from 0
                // to 10 and enables paging; once the list holds 250 rows, paging stops and
                // pageNumber returns to 0.
                if (projectListResponseArrayList.size == it.count_rows) {
                    pageNumber = 0
                    shouldDoPagination = false
                }
                else {
                    pageNumber += 10
                    shouldDoPagination = true
                }
                // Reached only after a non-empty list has been shown.
                renderView(rpvAdditional, true)
            }
        })
    }

    private fun getProgressBarVisibility() {
        allProjectMasterVm.progressBar.observe(this, Observer {
            if (it == true) {
                // If the swipe-refresh spinner is already showing, the overlay loader is skipped.
                if (!srlProject.isRefreshing) startProgress(cdProgressBar, rlProgressBar)
            }
            else {
                // When loading ends, only the indicator that was showing is stopped: the
                // swipe-refresh spinner or the overlay.
                if (srlProject.isRefreshing) srlProject.isRefreshing = false
                else stopProgress(cdProgressBar, rlProgressBar)
            }
        })
    }
}
