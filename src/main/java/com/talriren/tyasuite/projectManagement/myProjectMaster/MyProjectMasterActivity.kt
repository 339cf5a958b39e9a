/*
 * Shows the signed-in user's projects as a paged list, fetched through MyProjectMasterVm and drawn
 * by MyProjectMasterAd from one shared ArrayList. Each fetch builds a JSON payload in
 * getRequestPayload, or takes one from the filter screen, and hands it to getMyProjectList. That
 * method's observer replaces or extends the list and updates pageNumber and shouldDoPagination,
 * which the endless-scroll callback reads before asking for more. Pull-to-refresh, keyword search
 * and a returned filter each reset or switch this paging state before fetching again, and the view
 * model's progressBar flag drives the spinners.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnticipateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.andexert.library.RippleView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.obrivio.endlessrecyclerview.EndlessRecyclerView
import com.obrivio.endlessrecyclerview.EndlessScrollCallback
import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.RequestCodeConstants
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.myProjectList.MyProjectMasterModel
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.myProjectList.MyProjectMasterResponse
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.requestPayload.MyProjectMasterRqPayload
import com.talriren.tyasuite.projectManagement.myProjectMaster.vm.MyProjectMasterVm
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.UiUtils
import org.json.JSONObject
import java.util.ArrayList

class MyProjectMasterActivity : BaseActivity(){

    /**
     * Declaring Variables
     */

    private lateinit var myProjectMasterVm: MyProjectMasterVm
    /**
     * The same list instance is given to the adapter at creation and passed again through
     * setItemArrayList after each response.
     */
    private lateinit var projectListResponseArrayList: ArrayList<MyProjectMasterResponse>
    /**
     * Sent as pageNo and advanced by 10 after each response that still leaves rows unloaded. It
     * goes back to 0 when every row is loaded, when a response is null or empty, and on refresh or
     * search.
     */
    private var pageNumber = 0
    /**
     * True only while the loaded list is shorter than the server's count_rows, so loadMore has
     * something left to fetch.
     */
    private var shouldDoPagination = false
    private lateinit var myProjectMasterAd: MyProjectMasterAd
    /**
     * Tracks whether the search bar is expanded. Each tap on rpvAdditional flips it and swaps the
     * icon and layout.
     */
    private var isSearchFlow = false
    /**
     * Copied into the payload's query field on every getRequestPayload call. Refresh clears it.
     */
    private var queryForSearch = ""
    private var recordPerPage = 100
    /**
     * When true, every response replaces the list and loadMore does nothing, so filtered or
     * searched results stay on one page. A returned filter and a search set it, and refresh clears
     * it.
     */
    private var isItProjectFilterFlow = false

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_project_list)

        super.onCreate(savedInstanceState)

        initRecyclerView()

        // The first request uses page 0 and an empty query, so it returns the unfiltered list.
        getMyProjectList(getRequestPayload(pageNumber.toString(),recordPerPage))

        getProgressBarVisibility()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // MY_PROJECT_FILTER_REQ matches the request code passed when the filter screen is started,
        // so only that screen's result is read here.
        if (requestCode==RequestCodeConstants.MY_PROJECT_FILTER_REQ && resultCode== RESULT_OK){

            bundle = Bundle()
            bundle = data?.getBundleExtra("MY_PROJECT_FILTER_BUNDLE")

            // The filter screen returns a request already serialised as a string. If converting it
            // back to JSON fails, nothing is fetched.
            bundle?.getString("RQ_PAYLOAD_MY_PROJECT_FILTER")?.let {
                val myProjectRequest = CommonFunction.getJSONRequestFromString(it)
                myProjectRequest?.let {r->
                    isItProjectFilterFlow = true
                    getMyProjectList(r)
                }
            }

        }
    }

    /**
     * BaseActivity
     */

    override fun initView() {

        findViewById<AppCompatTextView>(R.id.txtHeading).text = resources.getString(R.string.hd_my_projects)

        findViewById<AppCompatTextView>(R.id.txtCompanyName).text = localSharedStorage.companyTitle
    }

    override fun initObject() {
        projectListResponseArrayList = ArrayList()

        myProjectMasterVm = ViewModelProvider(this).get(MyProjectMasterVm::class.java)

    }

    override fun monitorClicks() {
        findViewById<SwipeRefreshLayout>(R.id.srlProject).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {

                // The query and filter flag are cleared before the page is reset, so a refresh
                // always reloads the plain first page. It does not reload the last search or
                // filter.
                queryForSearch = ""

                pageNumber = 0

                isItProjectFilterFlow = false

                getMyProjectList(getRequestPayload(pageNumber.toString(),recordPerPage))
            }
        })

        findViewById<RippleView>(R.id.rpvBack).setOnRippleCompleteListener(object : RippleView.OnRippleCompleteListener{
            override fun onComplete(rippleView: RippleView) {
                CommonFunction.preventDoubleClick(rippleView)
                finish()
            }
        })

        findViewById<RippleView>(R.id.rpvSwitchCompany).setOnRippleCompleteListener(object : RippleView.OnRippleCompleteListener{
            override fun onComplete(rippleView: RippleView) {
                CommonFunction.preventDoubleClick(rippleView)
                switchCompany(mContext)
            }
        })

        findViewById<FloatingActionButton>(R.id.fabProjectFilter).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                // The listener's view parameter is nullable, so the FAB itself is looked up as a
                // fallback for the double-click guard.
                CommonFunction.preventDoubleClick(v ?: findViewById(R.id.fabProjectFilter))

                // The result comes back in onActivityResult under the same request code.
                startActivityForResult(
                    Intent(mContext,MyProjectMasterFilterActivity::class.java),
                    RequestCodeConstants.MY_PROJECT_FILTER_REQ
                )
            }
        })

        findViewById<RippleView>(R.id.rpvAdditional).setOnRippleCompleteListener(object : RippleView.OnRippleCompleteListener{
            override fun onComplete(rippleView: RippleView) {
                CommonFunction.preventDoubleClick(rippleView)

                if (!isSearchFlow){
                    isSearchFlow = true
                    findViewById<AppCompatImageView>(R.id.imgAdditional).setImageResource(R.drawable.ic_cross_round_white_24)
                    getShowAnimation()
                }else{
                    isSearchFlow = false
                    findViewById<AppCompatImageView>(R.id.imgAdditional).setImageResource(R.drawable.ic_search_white_24)
                    getRevertAnimation()
                }
            }
        })

        findViewById<AppCompatEditText>(R.id.edtSearch).setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action is handled and consumed. Other actions return
                // false so the default handling still runs.
                return when(actionId){
                    EditorInfo.IME_ACTION_SEARCH ->{
                        queryForSearch = CommonFunction.getTextFromEditText(findViewById(R.id.edtSearch))
                        // An empty keyword shows a toast and sends no request, so the current list
                        // stays as it is.
                        if (queryForSearch.isNotEmpty()){

                            CommonFunction.hideKeyboard(mContext, findViewById(R.id.edtSearch))

                            pageNumber = 0

                            // The search is treated like a filter: the results replace the list
                            // and no further pages load for it.
                            isItProjectFilterFlow = true

                            getMyProjectList(getRequestPayload(pageNumber.toString(),recordPerPage))
                        }else{
                            UiUtils.showInfoToast(mContext,getString(R.string.info_empty_keyword))
                        }
                        true
                    }
                    else ->false
                }
            }
        })
    }

    override fun initClicks() {
        //Not Used here
    }

    override fun checkSwitchCompany() {
        checkSwitchCompanyVisibility(findViewById(R.id.rpvSwitchCompany))
    }

    /**
     * Helpers
     */

    private fun initRecyclerView(){
        findViewById<EndlessRecyclerView>(R.id.rvProjectList).layoutManager = LinearLayoutManager(mContext)
        myProjectMasterAd = MyProjectMasterAd(mContext,projectListResponseArrayList)
        findViewById<EndlessRecyclerView>(R.id.rvProjectList).adapter = myProjectMasterAd

        // Fetches the next page only when rows remain and the list is not filtered or searched.
        // Otherwise scrolling to the end does nothing.
        findViewById<EndlessRecyclerView>(R.id.rvProjectList).setEndlessScrollCallback(object : EndlessScrollCallback{
            override fun loadMore() {
                if (shouldDoPagination){
                    if(!isItProjectFilterFlow){
                        getMyProjectList(getRequestPayload(pageNumber.toString(),recordPerPage))
                    }
                }
            }
        })

    }

    /**
     * Shrinks the filter FAB and animates the root constraint layout to the constraints from
     * anim_activity_project_list over 500 ms. beginDelayedTransition must run before applyTo, or
     * the new constraints jump into place without animating.
     */
    private fun getShowAnimation() {

        findViewById<FloatingActionButton>(R.id.fabProjectFilter).customSize = resources.getDimension(
            R.dimen._30sdp).toInt()

        findViewById<FloatingActionButton>(R.id.fabProjectFilter).scaleType = ImageView.ScaleType.CENTER_INSIDE

        val expandedConstrainSet = ConstraintSet()
        expandedConstrainSet.clone(mContext, R.layout.anim_activity_project_list)
        val changeBounds = ChangeBounds().apply {
            interpolator = AnticipateInterpolator(1.0f)
            duration = 500
        }

        changeBounds?.let { TransitionManager.beginDelayedTransition(findViewById(R.id.projectParentConstrainLayout), it) }

        expandedConstrainSet.applyTo(findViewById(R.id.projectParentConstrainLayout))
    }

    /**
     * Reverses getShowAnimation: the FAB goes back to the larger size, and the constraints are
     * taken from the screen's normal layout, activity_project_list.
     */
    private fun getRevertAnimation(){
        findViewById<FloatingActionButton>(R.id.fabProjectFilter).customSize = resources.getDimension(
            R.dimen._45sdp).toInt()

        findViewById<FloatingActionButton>(R.id.fabProjectFilter).scaleType = ImageView.ScaleType.CENTER_INSIDE

        val expandedConstrainSet = ConstraintSet()
        expandedConstrainSet.clone(mContext, R.layout.activity_project_list)
        val changeBounds = ChangeBounds().apply {
            interpolator = AnticipateInterpolator(1.0f)
            duration = 500
        }

        changeBounds?.let { TransitionManager.beginDelayedTransition(findViewById(R.id.projectParentConstrainLayout), it) }

        expandedConstrainSet.applyTo(findViewById(R.id.projectParentConstrainLayout))
    }

    /**
     * Builds the list request. Every filter field is set to an empty string or empty list, so only
     * the company, user, vendor flag, page, page size and queryForSearch shape the result. The
     * stored user id is used for both userId and employeeId. companyId.toInt() throws
     * NumberFormatException if the stored id is not a whole number.
     */
    private fun getRequestPayload(pageNo:String, recordsPerPageAdd:Int): JSONObject? {
        val myProjectMasterRqPayload = MyProjectMasterRqPayload()

        with(myProjectMasterRqPayload){
            companyId = localSharedStorage.companyId.toInt()
            this.pageNo = pageNo
            recordPerPage = recordsPerPageAdd
            userId = localSharedStorage.userId
            query = queryForSearch
            employeeId = localSharedStorage.userId
            projectId = emptyList()
            mapEmployee = emptyList()
            projectManager = emptyList()
            projectHead = emptyList()
            fromDate = ""
            toDate = ""
            startDate = ""
            endDate = ""
            costCenter = emptyList()
            projectEndDate = ""
            isThisSignificantDevelopment = ""
            isItOutsourcedProject = ""
            customerId = emptyList()
            isVendor = localSharedStorage.isVendor
        }

        return CommonFunction.getJSONObjectForRequest(myProjectMasterRqPayload)
    }

    private fun getMyProjectList(request: JSONObject?){

        // The heading loses its row count while the request is running. The count is added back
        // only when a non-empty response arrives.
        findViewById<AppCompatTextView>(R.id.txtHeading).text = resources.getString(R.string.hd_my_projects)
        // A null request, such as a filter payload that failed to serialise, shows an error toast
        // and leaves the list unchanged.
        if (request==null){
            UiUtils.showErrorToast(mContext,resources.getString(R.string.error_unknown))
            return
        }

        // Adds device_info to the caller's JSONObject itself rather than to a copy.
        request.put("device_info", getDeviceInfoJSON)

        myProjectMasterVm.progressBar.value = true

        // Each call observes the LiveData returned for that call, tied to this activity's
        // lifecycle.
        myProjectMasterVm.getMyProjectList(request,getAPIHeader())?.observe(this, object :
            Observer<MyProjectMasterModel?> {
            override fun onChanged(responseModel: MyProjectMasterModel?) {

                myProjectMasterVm.progressBar.value = false

                // A null model clears the screen to the empty view and turns paging off.
                if (responseModel == null) {
                    displayEmptyView(findViewById(R.id.rvProjectList),findViewById(R.id.llEmpty))

                    pageNumber = 0
                    shouldDoPagination = false
                } else {

                    // If the model has no project list, only the progress flag changes.
                    responseModel.myProjectMasterResponse?.let {

                        // Page 0 and filtered or searched results start a new list. Later pages
                        // are appended.
                        if (pageNumber == 0 || isItProjectFilterFlow){
                            projectListResponseArrayList.clear()
                        }

                        projectListResponseArrayList.addAll(it)

                        if(projectListResponseArrayList.isEmpty()){

                            displayEmptyView(findViewById(R.id.rvProjectList),findViewById(R.id.llEmpty))

                            pageNumber = 0
                            shouldDoPagination = false
                        }else{
                            displayCurrentView(findViewById(R.id.rvProjectList),findViewById(R.id.llEmpty))

                            myProjectMasterAd.setItemArrayList(projectListResponseArrayList)

                            findViewById<AppCompatTextView>(R.id.txtHeading).text = resources.getString(R.string.hd_my_projects)+" (${responseModel.count_rows})"

                            // With count_rows 250 and 100 rows per response: after the first
                            // response the size is 100, so pageNumber becomes 10 and paging stays
                            // on. After the third response the size reaches 250, which resets the
                            // page to 0 and stops paging.
                            if (projectListResponseArrayList.size == responseModel.count_rows){
                                pageNumber = 0
                                shouldDoPagination = false
                            }else{
                                pageNumber += 10
                                shouldDoPagination = true
                            }

                            renderView(findViewById(R.id.rpvAdditional), true)

                        }
                    }

                }
            }
        })
    }

    /**
     * While a swipe refresh is running, its own spinner shows progress, so the overlay is not
     * started. When loading ends, only the indicator that is actually showing is cleared.
     */
    private fun getProgressBarVisibility() {
        myProjectMasterVm.progressBar.observe(this, object : Observer<Boolean?> {
            override fun onChanged(b: Boolean?) {
                if (b == true){
                    if (!findViewById<SwipeRefreshLayout>(R.id.srlProject).isRefreshing){
                        startProgress(findViewById(R.id.cdProgressBar),findViewById(R.id.rlProgressBar))
                    }
                }else{
                    if (findViewById<SwipeRefreshLayout>(R.id.srlProject).isRefreshing) {
                        findViewById<SwipeRefreshLayout>(R.id.srlProject).isRefreshing = false
                    } else {
                        stopProgress(findViewById(R.id.cdProgressBar), findViewById(R.id.rlProgressBar))
                    }
                }
            }
        })
    }

}
