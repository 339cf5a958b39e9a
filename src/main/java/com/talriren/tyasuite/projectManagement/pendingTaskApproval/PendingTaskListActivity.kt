/*
 * Loads the pending-approval task list in pages through PendingTaskListVm and shows it in an
 * endless list with search, pull-to-refresh and a tap that opens a task for inspection. Each
 * request path ends in getPendingTaskList, which builds a JSON body from shared storage and the
 * current offset and keyword, raises the progress flag, merges the response into
 * pendingTaskArrayList, and then calls setRecyclerView to update the adapter or the empty view.
 * pageNumber, queryForSearch, isTaskFilterFlow and shouldDoPagination are shared by the request,
 * the response handler and the endless-scroll callback. Each entry point (start, refresh, search,
 * return from inspection) resets some of them before it fetches. getProgressBarVisibility turns
 * the view model's progress flag into either the swipe spinner or the central progress view.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.animation.AnticipateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.andexert.library.RippleView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.obrivio.endlessrecyclerview.EndlessRecyclerView
import com.obrivio.endlessrecyclerview.EndlessScrollCallback
import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.RequestCodeConstants
import com.woxthebox.draglistview.BoardView
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.pendingTaskList.PendingTaskListResponse
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.vm.PendingTaskListVm
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.UiUtils

import org.json.JSONObject

class PendingTaskListActivity : BaseActivity() {

    /**
     * True while the search bar is expanded; it only decides which icon and which layout animation
     * the rpvAdditional click applies, and it never affects requests.
     */
    private var isSearchFlow = false
    /**
     * Set true once a keyword search runs, and false on start and on pull-to-refresh; while it is
     * true loadMore fetches nothing, so search results stay at their first page.
     */
    private var isTaskFilterFlow = false
    /**
     * Decided after each response: true only while fewer items are held than the count_rows the
     * server reported.
     */
    private var shouldDoPagination = false
    /**
     * Sent as page_no; when it is 0 the response replaces the list instead of being appended, and
     * it grows by 10 after each incomplete page.
     */
    private var pageNumber = 0

    private var queryForSearch = ""
    /**
     * Sent as record_per_page on every request and never changed.
     */
    private var recordPerPage = 100
    private var approverDetailsArrayList: ArrayList<String>? = null
    private var allSelectedProjectsIdArrayList: ArrayList<String>? = null

    private lateinit var pendingTaskListVm: PendingTaskListVm
    private lateinit var pendingTasksAdapter: PendingTasksAdapter
    /**
     * Backing list shared with the adapter and with the pagination check; lateinit, so any use
     * before initObject assigns it throws.
     */
    private lateinit var pendingTaskArrayList: ArrayList<PendingTaskListResponse>

    // What we do when our activity is started
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_task_master_list)
        super.onCreate(savedInstanceState)

        val srlActionsList = findViewById<SwipeRefreshLayout>(R.id.srlTaskList)
        renderView(srlActionsList, true)

        // initRecyclerView hands pendingTaskArrayList to the adapter, so initObject must already
        // have assigned it before this line runs.
        initRecyclerView()

        isTaskFilterFlow = false
        getPendingTaskList()

        // Registered after the first request has already set progressBar to true; LiveData gives a
        // newly active observer the latest value, so that state is still shown once the activity
        // starts.
        getProgressBarVisibility()
    }

    /**
     * Refreshes the listing when the inspected task returns with RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RequestCodeConstants.PENDING_TASK_INTENT_REQ && resultCode == Activity.RESULT_OK) {
            // Only the offset is reset; queryForSearch and isTaskFilterFlow are kept, so a reload
            // after a search repeats the same search from its first page.
            pageNumber = 0
            getPendingTaskList()
        }
    }

    /**
     * Initialize Recycler View and methods
     */
    private fun initRecyclerView() {
        // Holds the last id reported by the adapter; id must be called before projectCompanyId for
        // the matching task id to go into the intent, otherwise the previous or empty id is sent.
        var taskId = ""
        val rvTaskList = findViewById<EndlessRecyclerView>(R.id.rvTasks)

        rvTaskList.layoutManager = LinearLayoutManager(mContext)
        findViewById<EndlessRecyclerView>(R.id.rvTasks).setHasFixedSize(true)


        pendingTasksAdapter = PendingTasksAdapter(mContext,
                pendingTaskArrayList,
                object : PendingTasksAdapter.ClickListener {

                    // Task ID
                    override fun id(id: String) {
                        taskId = id
                    }

                    //Project Company Id
                    override fun projectCompanyId(projectCompanyId: String) {
                        val intent = Intent(mContext, InspectTaskAndApproveActivity::class.java)
                                .putExtra("TASK_MASTER_TASK_ID", taskId)
                                .putExtra("TASK_MASTER_PROJECT_COMPANY_ID", projectCompanyId)
                        // Request code PENDING_TASK_INTENT_REQ must match the check in
                        // onActivityResult; that is the only code that triggers a reload.
                        startActivityForResult(intent, RequestCodeConstants.PENDING_TASK_INTENT_REQ)
                    }

                })

        rvTaskList.adapter = pendingTasksAdapter

        findViewById<EndlessRecyclerView>(R.id.rvTasks).setEndlessScrollCallback(object : EndlessScrollCallback {
            // Called when the end of the list is reached
            override fun loadMore() {
                // Both conditions must hold: the server reported more rows than are held, and no
                // keyword search is active.
                if (shouldDoPagination && !isTaskFilterFlow) {
                    getPendingTaskList()
                }
            }
        })
    }

    override fun initView() {
        findViewById<AppCompatTextView>(R.id.txtHeading).text = getString(R.string.hd_pending_task)
        findViewById<AppCompatTextView>(R.id.txtCompanyName).text = localSharedStorage.companyTitle
        renderView(findViewById<BoardView>(R.id.kbvTaskList), false)
        renderView(findViewById<FloatingActionButton>(R.id.fabTaskFilter), false)
        renderView(findViewById<RippleView>(R.id.rpvAdditional), false)
    }


    override fun initObject() {
        pendingTaskListVm = ViewModelProvider(this).get(PendingTaskListVm::class.java)
        pendingTaskArrayList = ArrayList()
    }

    override fun initClicks() {

    }

    override fun monitorClicks() {
        findViewById<RippleView>(R.id.rpvSwitchCompany).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            switchCompany(mContext)
        }
        findViewById<RippleView>(R.id.rpvBack).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            finish()
        }

        // SwipeRefreshLayout
        findViewById<SwipeRefreshLayout>(R.id.srlTaskList).setOnRefreshListener { // implement Pull to Refresh
            // Pull-to-refresh drops any search keyword and restarts from offset 0, so the full
            // unfiltered list replaces whatever is shown.
            queryForSearch = ""
            isTaskFilterFlow = false
            pageNumber = 0
            getPendingTaskList()
        }

        findViewById<RippleView>(R.id.rpvAdditional).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            // Only toggles the bar, its icon and the layout; closing it leaves queryForSearch and
            // the loaded results as they are.
            if (!isSearchFlow) {
                isSearchFlow = true
                findViewById<AppCompatImageView>(R.id.imgAdditional).setImageResource(R.drawable.ic_cross_round_white_24)
                getShowAnimation()
            } else {
                isSearchFlow = false
                findViewById<AppCompatImageView>(R.id.imgAdditional).setImageResource(R.drawable.ic_search_white_24)
                getRevertAnimation()
            }
        }

        findViewById<AppCompatEditText>(R.id.edtSearch).setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                queryForSearch = CommonFunction.getTextFromEditText(findViewById(R.id.edtSearch))
                // An empty keyword makes no request and only shows a toast; a non-empty one
                // replaces the list with the first page of matches.
                if (queryForSearch.isNotEmpty()) {
                    CommonFunction.hideKeyboard(mContext, findViewById(R.id.edtSearch))
                    isTaskFilterFlow = true
                    pageNumber = 0
                    getPendingTaskList()
                } else {
                    UiUtils.showInfoToast(mContext, getString(R.string.info_empty_keyword))
                }
                // Returning true consumes the search action whether or not a request was made; any
                // other IME action returns false and gets default handling.
                return@OnEditorActionListener true
            }
            false
        })

    }

    // Check Switch Company
    override fun checkSwitchCompany() {
        val rpvSwitchCompany = findViewById<RippleView>(R.id.rpvSwitchCompany)
        checkSwitchCompanyVisibility(rpvSwitchCompany)
    }

    // Show Animation
    private fun getShowAnimation() {
        findViewById<FloatingActionButton>(R.id.fabTaskFilter).customSize = (resources.getDimension(R.dimen._30sdp)).toInt()
        findViewById<FloatingActionButton>(R.id.fabTaskFilter).scaleType = ImageView.ScaleType.CENTER_INSIDE
        val constraintSet = ConstraintSet()
        // The expanded state comes from the constraints of the anim_ layout, while
        // getRevertAnimation clones the activity's own layout to return to the normal positions.
        constraintSet.clone(mContext, R.layout.anim_activity_task_master_list)
        val changeBounds = ChangeBounds()
        changeBounds.interpolator = AnticipateInterpolator(1.0f)
        changeBounds.duration = 500
        // beginDelayedTransition must run before applyTo so the constraint change animates over
        // 500 ms instead of jumping.
        TransitionManager.beginDelayedTransition(findViewById(R.id.taskParentConstrainLayout), changeBounds)
        constraintSet.applyTo(findViewById(R.id.taskParentConstrainLayout))
    }


    // Revert Animation
    private fun getRevertAnimation() {
        findViewById<FloatingActionButton>(R.id.fabTaskFilter).customSize = (resources.getDimension(R.dimen._45sdp)).toInt()
        findViewById<FloatingActionButton>(R.id.fabTaskFilter).scaleType = ImageView.ScaleType.CENTER_INSIDE
        val constraintSet = ConstraintSet()
        constraintSet.clone(mContext, R.layout.activity_task_master_list)
        val changeBounds = ChangeBounds()
        changeBounds.interpolator = AnticipateInterpolator(1.0f)
        changeBounds.duration = 500
        TransitionManager.beginDelayedTransition(findViewById(R.id.taskParentConstrainLayout), changeBounds)
        constraintSet.applyTo(findViewById(R.id.taskParentConstrainLayout))
    }

    // Set Recycler View
    private fun setRecyclerView() {
        // If the list is empty after a response, the empty view is shown in place of the swipe
        // list; otherwise the whole current list is handed to the adapter.
        if (pendingTaskArrayList.isEmpty()) {
            val srlTaskList = findViewById<SwipeRefreshLayout>(R.id.srlTaskList)
            val llEmpty = findViewById<LinearLayout>(R.id.llEmpty)
            displayEmptyView(srlTaskList, llEmpty)
        } else {
            pendingTasksAdapter.notifyAdapterDataChanged(pendingTaskArrayList)
        }

    }

    /**
     * Getting Pending Tasks List
     */
    private fun getPendingTaskList() {
        val companyObject = JSONObject()
        // companyId is read as text and parsed here; a non-numeric value makes Integer.valueOf
        // throw NumberFormatException.
        companyObject.put("company_id", Integer.valueOf(localSharedStorage.companyId).toInt())
        companyObject.put("user_id", localSharedStorage.userId)
        companyObject.put("is_vendor", localSharedStorage.isVendor())
        companyObject.put("page_no", pageNumber)
        companyObject.put("record_per_page", recordPerPage)
        companyObject.put("query", queryForSearch)
        companyObject.put("device_info", getGetDeviceInfoJSON())
        // Raised before the request; the observer below lowers it, and getProgressBarVisibility
        // turns each value into a spinner change.
        pendingTaskListVm.progressBar.value = true

        // The callback runs for each emission of the returned LiveData; a null response or a null
        // item list still reaches setRecyclerView, so an empty held list then shows the empty
        // view.
        pendingTaskListVm.getPendingTaskList(companyObject, getAPIHeader())?.observe(this, { pendingTaskList ->
            pendingTaskListVm.progressBar.value = false
            if ((pendingTaskList != null)) {
                if ((pendingTaskList.pendingTaskListResponse != null)) {
                    /*
                     * first page replaces the list, later pages are appended
                     */
                    if (pageNumber == 0) {
                        pendingTaskArrayList.clear()
                    }

                    // The heading becomes the pending-task title followed by the server's total in
                    // parentheses, so count_rows 250 gives the title then " (250)".
                    stringBuilder = StringBuilder(resources.getString(R.string.hd_pending_task)).append(" (").append(
                            pendingTaskList.count_rows).append(")")
                    findViewById<AppCompatTextView>(R.id.txtHeading).text = this.stringBuilder.toString()
                    pendingTaskArrayList.addAll(pendingTaskList.pendingTaskListResponse!!)
                    // Worked case: count_rows 250 and a first response of 100 items gives size
                    // 100, so pagination stays on and pageNumber becomes 10; once size reaches
                    // exactly 250 the offset resets to 0 and loadMore stops fetching.
                    if (pendingTaskArrayList.size == pendingTaskList.count_rows) {
                        pageNumber = 0
                        shouldDoPagination = false
                    } else {
                        shouldDoPagination = true
                        pageNumber += 10
                    }
                }
            }
            setRecyclerView()
        })
    }

    // Progress Bar Visibility
    private fun getProgressBarVisibility() {
        pendingTaskListVm.progressBar.observe(this, { state ->
            if (state == true) {
                // shows the progress bar
                if (!findViewById<SwipeRefreshLayout>(R.id.srlTaskList).isRefreshing) {
                    startProgress(findViewById(R.id.cdProgressBar), findViewById(R.id.rlProgressBar))
                }
            } else {
                // stops the progress bar
                if (findViewById<SwipeRefreshLayout>(R.id.srlTaskList).isRefreshing) {
                    findViewById<SwipeRefreshLayout>(R.id.srlTaskList).isRefreshing = false
                } else {
                    stopProgress(findViewById(R.id.cdProgressBar), findViewById(R.id.rlProgressBar))
                }
            }
        })
    }
}
