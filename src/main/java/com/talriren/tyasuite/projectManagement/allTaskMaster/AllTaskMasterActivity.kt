/*
 * Shows the company's tasks either as a paged vertical list or as a drag-and-drop kanban board,
 * chosen by the stored preferredTaskView value. Every load builds its request in getRequestPayload
 * from the current query, project list and page, then getTasks sends it through the view model and
 * merges the response into allTaskMasterArrayList. The first load follows the intent's flow type;
 * later loads come from endless scroll, pull-to-refresh, the filter and search screens or the
 * category dialog. Dragging a card to another board column sends a status or priority update, and
 * any update that cannot be made reloads from page 0.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.Log
import android.view.View
import android.view.animation.AnticipateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obrivio.endlessrecyclerview.EndlessScrollCallback
import com.talriren.tyasuite.R
import com.woxthebox.draglistview.BoardView
import com.woxthebox.draglistview.ColumnProperties
import com.woxthebox.draglistview.DragItem
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.CommonResponse
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.allTaskMasterList.AllTaskMasterModelTemp
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.allTaskMasterList.AllTaskMasterResponse
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.allTaskMasterList.StatusResponse
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.requestPayload.MyTaskMasterRequest
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.requestPayload.ProjectId
import com.talriren.tyasuite.projectManagement.allTaskMaster.vm.AllTaskMasterVm
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.UiUtils

import kotlinx.android.synthetic.main.activity_task_master_list.*

import org.json.JSONObject

/**
 * Implements View.OnClickListener only for the filter button registered in initClicks.
 */
class AllTaskMasterActivity : BaseActivity(), View.OnClickListener {

    private var isClosedTaskFromIntent: Boolean = false
    /**
     * Priority extra, sent in the priority and closed-task flows; it stays empty when the intent
     * has none.
     */
    private var priorityFromIntent: String = ""
    /**
     * True only after a result from the filter screen. While it is set, every response replaces
     * the list and endless scroll loads no more pages. Refresh and the intent flows set it back to
     * false.
     */
    internal var isItProjectFilterFlow: Boolean = false
    /**
     * Entry flow name that startScreenFlow switches on.
     */
    private var flowChange: String = ""
    internal var isSearchFlow: Boolean = false
    private val taskFilterJSON: String = ""
    private lateinit var priorityLow: String
    private lateinit var priorityMedium: String
    private lateinit var priorityHigh: String
    private lateinit var priorityNone: String
    /**
     * Set by getTasks: true while fewer tasks are loaded than the response's count_rows, which is
     * what lets loadMore fetch another page.
     */
    private var shouldDoPagination: Boolean = false
    /**
     * Sent as the page number string. At 0 the next response replaces the list instead of being
     * appended. getTasks advances it by 10 after a partial load and resets it to 0 once every row
     * is loaded.
     */
    internal var pageNumber: Int = 0
    /**
     * Record count sent with normal loads; initObject sets it to 0 when the kanban view is
     * preferred.
     */
    internal var recordPerPage: Int = 100
    /**
     * Search text copied into the query field of every request until a pull-to-refresh clears it,
     * so later pages keep the same search.
     */
    internal var queryForSearch: String = ""
    /**
     * Project filter sent with each request. It is null until initObject runs, and
     * getRequestPayload sends an empty list in that case.
     */
    var projectIdArrayList: ArrayList<ProjectId>? = null

    private lateinit var allTaskMasterVm: AllTaskMasterVm

    private lateinit var allTaskMasterArrayList: ArrayList<AllTaskMasterResponse>
    private lateinit var allTaskMasterAdapter: AllTaskMasterAdapter
    /**
     * Header text of the column a card last moved into. onItemChangedColumn records it, and
     * getDraggedTaskStatus and getDraggedTaskPriority read it back when the drag ends.
     */
    private var newHeaderText: CharSequence? = null
    /**
     * Columns built in status mode, one per visible status plus an optional None column. It is the
     * lookup from a column heading back to its status ID.
     */
    private lateinit var kanbonViewStatusList: ArrayList<AllTaskMasterModelTemp>
    private lateinit var allTaskMasterKanbonAdapter: AllTaskMasterKanbonAdapter
    /**
     * Visible statuses from the responses, in server order; they fix the column order of the
     * status board.
     */
    private lateinit var statusResponseArrayList: ArrayList<StatusResponse>

    /**
     * Project fields from the intent, copied into a ProjectId only in the PROJECT_BASED flow.
     */
    private var itemIdFromIntent: String = ""
    private var itemtextFromIntent: String = ""
    private var uniqueProjectIDFromIntent: String = ""
    private var projectCompanyIDFromIntent: String = ""
    private var projectCompanyCodeFromIntent: String = ""
    private var projectCompanyTitleFromIntent: String = ""
    private var projectIDFromIntent: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_task_master_list)
        super.onCreate(savedInstanceState)

        // initRecyclerView and getProgressBarListener read the lateinit list and view model
        // created in initObject, so initObject must already have run by this point.
        initRecyclerView()

        // The progress observer is attached before getIntentData, because the first load there,
        // through startScreenFlow, sets progressBar to true.
        getProgressBarListener()
        getIntentData()
        // This only configures snapping and drag callbacks; the board's columns are built later,
        // from the observer in getTasks.
        setKanBonView()
        setKanBonViewListener()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Result from the filter screen started in onClick. The returned string is converted
            // to JSON and sent as the request without passing through getRequestPayload, so apart
            // from the device_info added by getTasks, the filter screen's payload alone decides
            // what is asked for.
            114 -> {
                if (resultCode == Activity.RESULT_OK) {
                    var filterRequestPayload = ""
                    bundle = Bundle()
                    // Precondition: a RESULT_OK from the filter screen must carry an intent, since
                    // data is dereferenced with a non-null assertion.
                    bundle = data!!.getBundleExtra("MY_TASK_FILTER_BUNDLE")

                    if (bundle != null) {
                        filterRequestPayload = bundle?.getString("RQ_PAYLOAD_MY_TASK_FILTER")
                            ?: ""
                        val filterJSONRequest =
                            CommonFunction.getJSONRequestFromString(filterRequestPayload)
                        // When the conversion yields null, nothing is loaded and the current list
                        // stays as it was.
                        if (filterJSONRequest != null) {
                            // Setting the flag makes getTasks replace the list on each response
                            // and stops loadMore from paging the filtered result.
                            isItProjectFilterFlow = true
                            getTasks(filterJSONRequest)
                        }
                    }

                }
            }

            // Result from the search screen. The returned value becomes queryForSearch, which
            // getRequestPayload places in the query field of this and later requests.
            159 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {

                    var searchRequestPayload = ""
                    bundle = Bundle()
                    bundle = data.getBundleExtra("COMMON_SEARCH_RESULT_BUNDLE")

                    if (bundle != null) {

                        searchRequestPayload =
                            bundle?.getString("COMMON_SEARCH_RESULT_VALUE") ?: ""
                        queryForSearch = searchRequestPayload

                        // A search is sent with an empty page number and 0 records per page.
                        // pageNumber is reset so the response replaces the current list.
                        pageNumber = 0
                        getTasks(getRequestPayload("", "", "", 0))
                    }

                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Request code 114 is the one onActivityResult matches to read the filter payload
            // back.
            R.id.fabTaskFilter -> startActivityForResult(
                Intent(mContext, AllTaskMasterFilterActivity::class.java),
                114
            )
        }
    }

    override fun monitorClicks() {

        rpvBack.setOnRippleCompleteListener {

                CommonFunction.preventDoubleClick(it)

                finish()
        }

        rpvSwitchCompany!!.setOnRippleCompleteListener {

                CommonFunction.preventDoubleClick(it)

                switchCompany(mContext)
        }

        // The additional button opens the category dialog in kanban mode, the search otherwise.
        rpvAdditional.setOnRippleCompleteListener(RippleCompleteListener(this))

        // Pull-to-refresh drops the search text and the filter flag and reloads from page 0 with
        // no priority or status. The project list stays in the request, but a priority or
        // closed-task restriction from the intent is not sent again.
        srlTaskList.setOnRefreshListener {
            queryForSearch = ""
            pageNumber = 0

            isItProjectFilterFlow = false
            getTasks(getRequestPayload("", "", pageNumber.toString(), recordPerPage))
        }
    }

    override fun initView() {


        // A stored value of 1 selects the kanban board; any other value shows the swipe-refresh
        // list.
        val preferredView = localSharedStorage.preferredTaskView

        if (preferredView == 1) {
            renderView(kbvTaskList, true)
            renderView(srlTaskList, false)
            // The extra button's icon follows the mode: category change on the board, search on
            // the list.
            imgAdditional.setImageResource(R.drawable.ic_catogory_change_24_white)
        } else {
            renderView(kbvTaskList, false)
            renderView(srlTaskList, true)
            imgAdditional.setImageResource(R.drawable.ic_search_white_24)
        }

        txtHeading.text = resources.getString(R.string.hd_all_task_master)
        txtCompanyName.text = localSharedStorage.companyTitle
    }

    override fun initObject() {
        // ViewModelProvider returns the same AllTaskMasterVm for this activity across
        // configuration changes, so progressBar and the request LiveData all come from one
        // instance.
        allTaskMasterVm = ViewModelProvider(this).get(AllTaskMasterVm::class.java)

        priorityLow = resources.getString(R.string.priority_low)
        priorityMedium = resources.getString(R.string.priority_medium)
        priorityHigh = resources.getString(R.string.priority_high)
        priorityNone = resources.getString(R.string.priority_none)

        projectIdArrayList = ArrayList()

        allTaskMasterArrayList = ArrayList()

        statusResponseArrayList = ArrayList()

        val preferredView = localSharedStorage.preferredTaskView

        // In kanban mode every normal request asks for 0 records per page; the list mode keeps
        // 100.
        if (preferredView == 1) {
            recordPerPage = 0
        }
    }

    override fun initClicks() {
        fabTaskFilter.setOnClickListener(this)
    }

    override fun checkSwitchCompany() {
        checkSwitchCompanyVisibility(rpvSwitchCompany)
    }

    /**
     * Reads the entry flow and its parameters from the extras. Missing string extras become empty
     * strings, so an intent without extras takes the default branch of startScreenFlow.
     */
    private fun getIntentData() {
        val extras = intent.extras
        if (extras != null) {
            priorityFromIntent = extras.getString("PIE_CHART_PRIORITY") ?: ""
            isClosedTaskFromIntent = extras.getBoolean("CLOSED_TASK_BASED")
            flowChange = extras.getString("FLOW_CHANGE") ?: ""
            projectIDFromIntent = extras.getString("INSPECT_PROJECT_PROJECT_ID") ?: ""
            itemIdFromIntent = extras.getString("INSPECT_PROJECT_ITEM_ID") ?: ""
            itemtextFromIntent = extras.getString("INSPECT_PROJECT_ITEM_TEXT") ?: ""
            uniqueProjectIDFromIntent =
                extras.getString("INSPECT_PROJECT_UNIQUE_PROJECT_ID") ?: ""
            projectCompanyIDFromIntent =
                extras.getString("INSPECT_PROJECT_COMPANY_ID") ?: ""
            projectCompanyCodeFromIntent =
                extras.getString("INSPECT_PROJECT_COMPANY_CODE") ?: ""
            projectCompanyTitleFromIntent =
                extras.getString("INSPECT_PROJECT_COMPANY_TITLE") ?: ""
        }

        // Runs even when there are no extras, so the first load is always issued here.
        startScreenFlow()
    }

    /**
     * Builds the list request from stored session values plus the activity's current query and
     * project list. The pageNumber parameter shadows the field, so callers pass the page as a
     * string, which is empty for searches.
     */
    internal fun getRequestPayload(
        priority: String,
        taskStatus: String,
        pageNumber: String,
        recordPerPage: Int
    ): JSONObject {

        val myTaskRequestModel = MyTaskMasterRequest()
        myTaskRequestModel.companyId = localSharedStorage.companyId.toInt()
        myTaskRequestModel.userId = localSharedStorage.userId
        myTaskRequestModel.isVendor = localSharedStorage.isVendor
        myTaskRequestModel.pageNo = pageNumber
        myTaskRequestModel.recordPerPage = recordPerPage
        myTaskRequestModel.projectId =
            if (projectIdArrayList == null) ArrayList() else projectIdArrayList!!
        // Assigned employees, task heads and both dates are always sent empty; only priority,
        // status, query and project list narrow the result here.
        myTaskRequestModel.assignedEmployee = ArrayList()
        myTaskRequestModel.taskHead = ArrayList()
        myTaskRequestModel.startDate = ""
        myTaskRequestModel.query = queryForSearch
        myTaskRequestModel.dueDate = ""
        myTaskRequestModel.taskStatus = taskStatus
        myTaskRequestModel.priority = priority
        myTaskRequestModel.isLandingPageRequest = "0"

        // If the model cannot be converted, an empty object goes out, and getTasks then adds only
        // device_info to it.
        return CommonFunction.getJSONObjectForRequest(myTaskRequestModel) ?: JSONObject()

    }


    /**
     * Chooses the request for the intent's flow. It serves both the first load and every loadMore
     * page, so the priority or closed-task restriction is sent again on each page with the current
     * pageNumber.
     */
    private fun startScreenFlow() {
        when (flowChange) {
            "PROJECT_BASED" -> {
                // The project flow adds the project described by the intent extras to
                // projectIdArrayList, which getRequestPayload sends as the project filter.
                projectIdArrayList?.add(
                    ProjectId().apply {
                        project_id = projectIDFromIntent
                        project_company_id = projectCompanyIDFromIntent
                        project_company_code = projectCompanyCodeFromIntent
                        project_company_title = projectCompanyTitleFromIntent
                        item_id = itemIdFromIntent
                        unique_project_id = uniqueProjectIDFromIntent
                        item_text = itemtextFromIntent
                    }
                )
                isItProjectFilterFlow = false
                getTasks(getRequestPayload("", "", pageNumber.toString(), recordPerPage))

            }

            "PRIORITY_BASED" -> {
                isItProjectFilterFlow = false
                // The priority flow sends the priority extra as the priority field, with no
                // status.
                getTasks(getRequestPayload(priorityFromIntent, "", pageNumber.toString(), recordPerPage))
            }

            "CLOSED_TASK_BASED" -> {
                isItProjectFilterFlow = false
                // The closed-task flow sends task status "5" together with the priority extra,
                // which is empty unless the intent supplied one.
                getTasks(getRequestPayload(priorityFromIntent, "5", pageNumber.toString(), recordPerPage))
            }

            "NORMAL_FLOW" -> {

                isItProjectFilterFlow = false
                getTasks(getRequestPayload("", "", pageNumber.toString(), recordPerPage))
            }

            else -> {
                // An unknown or missing flow value behaves the same as NORMAL_FLOW.
                isItProjectFilterFlow = false
                getTasks(getRequestPayload("", "", pageNumber.toString(), recordPerPage))
            }
        }
    }

    /**
     * Shrinks the filter button to 30sdp and animates the root constraint layout to the
     * constraints of anim_activity_task_master_list over 500 ms. getRevertAnimation undoes both by
     * applying the activity layout's own constraints again, with the button back at 45sdp.
     */
    internal fun getShowAnimation() {
        fabTaskFilter.customSize = resources.getDimension(R.dimen._30sdp).toInt()
        fabTaskFilter.scaleType = ImageView.ScaleType.CENTER_INSIDE
        val constraintSet = ConstraintSet()
        constraintSet.clone(mContext, R.layout.anim_activity_task_master_list)
        val transition = ChangeBounds()
        // With tension 1.0, the anticipate interpolator pulls back slightly before moving the
        // views to their new bounds.
        val animInterpolator = AnticipateInterpolator(1.0f)
        transition.interpolator = animInterpolator
        transition.duration = 500
        TransitionManager.beginDelayedTransition(taskParentConstrainLayout, transition)
        constraintSet.applyTo(taskParentConstrainLayout)
    }

    internal fun getRevertAnimation() {
        fabTaskFilter.customSize = resources.getDimension(R.dimen._45sdp).toInt()
        fabTaskFilter.scaleType = ImageView.ScaleType.CENTER_INSIDE
        val constraintSet = ConstraintSet()
        constraintSet.clone(mContext, R.layout.activity_task_master_list)
        val transition = ChangeBounds()
        val animInterpolator = AnticipateInterpolator(1.0f)
        transition.interpolator = animInterpolator
        transition.duration = 500
        TransitionManager.beginDelayedTransition(taskParentConstrainLayout, transition)
        constraintSet.applyTo(taskParentConstrainLayout)
    }

    private fun initRecyclerView() {
        // The adapter is given allTaskMasterArrayList itself. getTasks changes that same list, and
        // setRecyclerViewData passes it back through notifyAdapterDataChanged.
        allTaskMasterAdapter = AllTaskMasterAdapter(mContext, allTaskMasterArrayList)
        rvTasks.layoutManager = LinearLayoutManager(mContext)
        rvTasks.setHasFixedSize(true)
        rvTasks.adapter = allTaskMasterAdapter

        // Endless scroll reuses startScreenFlow, so each extra page keeps the entry flow's filters
        // and uses the pageNumber already advanced by getTasks. It does nothing once all rows are
        // loaded or while a filter-screen result is shown.
        rvTasks.setEndlessScrollCallback(object : EndlessScrollCallback {
            override fun loadMore() {

                if (shouldDoPagination && !isItProjectFilterFlow) {
                    startScreenFlow()
                }
            }
        })
    }

    /**
     * Switches between the swipe-refresh list and the empty view. The extra button is made visible
     * only when at least one task is present.
     */
    private fun setRecyclerViewData() {
        if (allTaskMasterArrayList.isEmpty()) {
            displayEmptyView(srlTaskList, llEmpty)
        } else {
            displayCurrentView(srlTaskList, llEmpty)
            renderView(rpvAdditional, true)
            allTaskMasterAdapter.notifyAdapterDataChanged(allTaskMasterArrayList)
        }
    }

    private fun setKanBonViewListener() {
        kbvTaskList.setBoardListener(object : BoardView.BoardListener {
            // Fires as a dragged card crosses into another column. The counts in both headers are
            // recomputed from their column adapters, and the target header's text is saved for the
            // status or priority lookup when the drag ends.
            override fun onItemChangedColumn(oldColumn: Int, newColumn: Int) {
                val itemCount1 = kbvTaskList.getHeaderView(oldColumn)
                    .findViewById<TextView>(R.id.txt_header_item_count)

                itemCount1.text = kbvTaskList.getAdapter(oldColumn).itemCount.toString()
                val itemCount2 = kbvTaskList.getHeaderView(newColumn)
                    .findViewById<TextView>(R.id.txt_header_item_count)
                newHeaderText = kbvTaskList.getHeaderView(newColumn)
                    .findViewById<TextView>(R.id.header_text).text
                itemCount2.text = kbvTaskList.getAdapter(newColumn).itemCount.toString()
            }

            override fun onItemDragStarted(column: Int, row: Int) {}

            override fun onItemChangedPosition(
                oldColumn: Int,
                oldRow: Int,
                newColumn: Int,
                newRow: Int
            ) {
            }

            override fun onItemDragEnded(
                fromColumn: Int,
                fromRow: Int,
                toColumn: Int,
                toRow: Int
            ) {
                // A drop at the card's starting position sends nothing.
                if (fromColumn != toColumn || fromRow != toRow) {
                    val initialStatusText =
                        kbvTaskList.getHeaderView(fromColumn)
                            .findViewById<TextView>(R.id.header_text)
                    val finalStatusText =
                        kbvTaskList.getHeaderView(toColumn)
                            .findViewById<TextView>(R.id.header_text)

                    // Columns are compared by header text, not by index, so a reorder within one
                    // column, or a move between two columns with the same heading, sends no
                    // update.
                    if (initialStatusText.text == finalStatusText.text)
                        return

                    // After the drop, the moved task sits at toRow in the target column's adapter,
                    // so it is read from there.
                    val model = kbvTaskList.getAdapter(toColumn).itemList[toRow] as AllTaskMasterResponse
                    // Category 0 is the status board and 1 the priority board; these are the list
                    // positions that showKbvCategoryDialog saves.
                    if (localSharedStorage.kanbonViewCategory == 0) {
                        changeTaskStatus(fromColumn, fromRow, toColumn, toRow, model)
                    } else if (localSharedStorage.kanbonViewCategory == 1) {
                        changeTaskPriority(fromColumn, fromRow, toColumn, toRow, model)
                    }
                }
            }

            override fun onFocusedColumnChanged(
                oldFocusedColumn: Int,
                newFocusedColumn: Int
            ) {
            }

            override fun onColumnDragStarted(position: Int) {}

            override fun onColumnDragChangedPosition(
                oldPosition: Int,
                newPosition: Int
            ) {
            }

            override fun onColumnDragEnded(fromPosition: Int, toPosition: Int) {}
        })
    }


    private fun setKanBonView() {
        // Columns snap to the center while scrolling and dragging, except in landscape, and a
        // dragged card is pinned to the touch point.
        kbvTaskList.setSnapToColumnsWhenScrolling(true)
        kbvTaskList.setSnapToColumnWhenDragging(true)
        kbvTaskList.setSnapDragItemToTouch(true)
        kbvTaskList.setSnapToColumnInLandscape(false)
        kbvTaskList.setColumnSnapPosition(BoardView.ColumnSnapPosition.CENTER)
    }

    /**
     * Rebuilds the whole board from allTaskMasterArrayList on every response instead of patching
     * the existing columns.
     */
    private fun getIterateResponseForKanBonViews() {

        if (allTaskMasterArrayList.isEmpty()) {
            displayEmptyView(kbvTaskList, llEmpty)
        } else {

            displayCurrentView(kbvTaskList, llEmpty)
            renderView(rpvAdditional, true)

            // Status board: one column per visible status, in statusResponseArrayList order, then
            // a None column for tasks without a status. With statuses A and B and tasks t1(A),
            // t2(B), t3(A) and t4(empty), the columns are A [t1, t3], B [t2] and None [t4]. A task
            // whose non-empty status matches no visible status gets no column.
            if (localSharedStorage.kanbonViewCategory == 0) {

                var heading: String
                var isTemplateAdded: Boolean
                var isFirstNone: Boolean
                var modelTemp: AllTaskMasterModelTemp

                kanbonViewStatusList = ArrayList()

                // With no visible statuses the column list stays empty, so the board is cleared
                // and shows no columns even when tasks exist.
                if (statusResponseArrayList.isNotEmpty()) {
                    for (i in statusResponseArrayList.indices) {
                        isTemplateAdded = true
                        isFirstNone = false
                        for (j in allTaskMasterArrayList.indices) {

                            if (statusResponseArrayList[i].id == allTaskMasterArrayList[j].task_status) {

                                // isFirstNone marks that this status already has a column. That
                                // column was the last one added, so further matches are appended
                                // to the last entry of kanbonViewStatusList.
                                if (isFirstNone) {

                                    modelTemp = kanbonViewStatusList[kanbonViewStatusList.size - 1]
                                    modelTemp.statusID =
                                        if (statusResponseArrayList[i].id.isEmpty()) "" else statusResponseArrayList[i].id
                                    modelTemp = kanbonViewStatusList[kanbonViewStatusList.size - 1]
                                    modelTemp.heading =
                                        if (statusResponseArrayList[i].name.isEmpty()) "" else statusResponseArrayList[i].name
                                    kanbonViewStatusList[kanbonViewStatusList.size - 1].myTaskMasterResponse
                                        .add(allTaskMasterArrayList[j])

                                    isTemplateAdded = false

                                } else {
                                    modelTemp = AllTaskMasterModelTemp()
                                    modelTemp.statusID = if (statusResponseArrayList[i].id.isEmpty()) "" else statusResponseArrayList[i].id
                                    modelTemp.heading = if (statusResponseArrayList[i].name.isEmpty()) "" else statusResponseArrayList[i].name
                                    modelTemp.myTaskMasterResponse.add(allTaskMasterArrayList[j])

                                    kanbonViewStatusList.add(modelTemp)

                                    isFirstNone = true
                                    isTemplateAdded = false
                                }
                            }
                        }
                        // Status without any task still gets an empty column
                        if (isTemplateAdded) {

                            modelTemp = AllTaskMasterModelTemp()

                            heading = if (statusResponseArrayList[i].id.isEmpty()) "" else statusResponseArrayList[i].id
                            modelTemp.statusID = heading

                            heading = if (statusResponseArrayList[i].name.isEmpty()) "" else statusResponseArrayList[i].name
                            modelTemp.heading = heading
                            modelTemp.myTaskMasterResponse = ArrayList()
                            kanbonViewStatusList.add(modelTemp)
                        }
                    }

                    // Tasks without a status go into a trailing "None" column
                    var isFirstOtherColumn = false
                    for (l in allTaskMasterArrayList.indices) {

                        val taskStatus = allTaskMasterArrayList[l].task_status
                        if (taskStatus.isNullOrEmpty()) {

                            // The None column is created at the first task with a null or empty
                            // status. It is then the last entry, so every later such task is
                            // appended to it.
                            if (!isFirstOtherColumn) {
                                modelTemp = AllTaskMasterModelTemp()
                                modelTemp.statusID = ""
                                heading = "None"
                                modelTemp.heading = heading
                                modelTemp.myTaskMasterResponse.add(allTaskMasterArrayList[l])
                                kanbonViewStatusList.add(modelTemp)

                                isFirstOtherColumn = true
                            } else {
                                modelTemp = kanbonViewStatusList[kanbonViewStatusList.size - 1]
                                modelTemp.statusID = ""
                                modelTemp =
                                    kanbonViewStatusList[kanbonViewStatusList.size - 1]
                                heading = "None"
                                modelTemp.heading = heading
                                kanbonViewStatusList[kanbonViewStatusList.size - 1].myTaskMasterResponse
                                    .add(allTaskMasterArrayList[l])
                            }
                        }
                    }
                }


                // The board is cleared and the drag items are set again before columns are added,
                // so no column from an earlier response remains.
                kbvTaskList.clearBoard()
                kbvTaskList.setCustomDragItem(MyDragItem(this, R.layout.child_kbv_all_task_master))
                kbvTaskList.setCustomColumnDragItem(MyColumnDragItem(this, R.layout.layout_kbv_column_drag))

                for (m in kanbonViewStatusList.indices) {

                    addColumn(
                        kanbonViewStatusList[m].myTaskMasterResponse,
                        kanbonViewStatusList[m].heading,
                        kanbonViewStatusList[m].myTaskMasterResponse.size.toString()
                    )
                }
            } else if (localSharedStorage.kanbonViewCategory == 1) {
                // Priority board: always four columns in the fixed order low, medium, high, none,
                // even when some of them are empty.
                val lowArrayList: ArrayList<AllTaskMasterResponse> = ArrayList()
                val mediumArrayList: ArrayList<AllTaskMasterResponse> = ArrayList()
                val highArrayList: ArrayList<AllTaskMasterResponse> = ArrayList()
                val noneArrayList: ArrayList<AllTaskMasterResponse> = ArrayList()

                for (response in allTaskMasterArrayList) {
                    // An empty priority, as judged by checkEmptyString, goes to None. The codes
                    // "0", "1" and "2" map to low, medium and high, and any other value is left
                    // off the board.
                    if(CommonFunction.checkEmptyString(response.priority)){
                        noneArrayList.add(response)
                        continue
                    }

                    when (response.priority ?: continue) {
                        "0" -> lowArrayList.add(response)
                        "1" -> mediumArrayList.add(response)
                        "2" -> highArrayList.add(response)
                    }
                }

                kbvTaskList.clearBoard()
                kbvTaskList.setCustomDragItem(
                    MyDragItem(
                        this,
                        R.layout.child_kbv_all_task_master
                    )
                )
                kbvTaskList.setCustomColumnDragItem(
                    MyColumnDragItem(
                        this,
                        R.layout.layout_kbv_column_drag
                    )
                )
                addColumn(lowArrayList, priorityLow, lowArrayList.size.toString())
                addColumn(mediumArrayList, priorityMedium, mediumArrayList.size.toString())
                addColumn(highArrayList, priorityHigh, highArrayList.size.toString())
                addColumn(noneArrayList, priorityNone, noneArrayList.size.toString())
            }
        }
    }

    /**
     * Each column gets its own adapter. The allTaskMasterKanbonAdapter field is overwritten on
     * every call, so it holds only the last column's adapter.
     */
    private fun addColumn(
        dataArrayList: List<AllTaskMasterResponse>,
        headingText: String,
        countText: String
    ) {
        allTaskMasterKanbonAdapter = AllTaskMasterKanbonAdapter(
            mContext,
            dataArrayList,
            R.layout.child_kbv_all_task_master,
            R.id.child_item_layout,
            true
        )

        // The header's header_text and txt_header_item_count views are the ones the board listener
        // and MyColumnDragItem read back.
        val header = View.inflate(this, R.layout.layout_kbv_header, null)
        val headerName = header.findViewById<TextView>(R.id.header_text)
        headerName.text = headingText
        val itemCount = header.findViewById<TextView>(R.id.txt_header_item_count)
        itemCount.text = countText

        val layoutManager = LinearLayoutManager(this@AllTaskMasterActivity)
        // The same header view serves as both the column header and the handle for dragging the
        // whole column.
        val columnProperties = ColumnProperties.Builder.newBuilder(allTaskMasterKanbonAdapter)
            .setLayoutManager(layoutManager)
            .setHasFixedItemSize(false)
            .setColumnBackgroundColor(Color.TRANSPARENT)
            .setItemsSectionBackgroundColor(Color.TRANSPARENT)
            .setHeader(header)
            .setColumnDragView(header)
            .build()

        kbvTaskList.addColumn(columnProperties)
    }

    /**
     * The chosen list position is stored directly as kanbonViewCategory, so the items must stay in
     * the order Status (0), then Priority (1), to match the checks in the board builder and the
     * drag listener.
     */
    internal fun showKbvCategoryDialog() {
        val builder = AlertDialog.Builder(mContext).also { it.setTitle("Select view category") }
        val arrayAdapter = ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1)

        arrayAdapter.add("Status")
        arrayAdapter.add("Priority")

        builder.setNegativeButton("cancel", DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
        })

        builder.setAdapter(arrayAdapter,
            DialogInterface.OnClickListener { di, which ->
                localSharedStorage.saveKanbonViewCategory(which)
                di.cancel()

                // Reloading from page 0 rebuilds the board in the newly chosen category.
                pageNumber = 0
                getTasks(
                    getRequestPayload(
                        "",
                        "",
                        pageNumber.toString(),
                        recordPerPage
                    )
                )

            })
        builder.show()
    }

    /**
     * Maps the saved target header text back to a status ID by scanning kanbonViewStatusList; when
     * headings repeat, the last match wins. The None column's ID is empty, so a drop there returns
     * "" and changeTaskStatus takes its warning path.
     */
    private fun getDraggedTaskStatus(): String {
        val newStatus = newHeaderText.toString()

        return if (CommonFunction.checkEmptyString(newStatus)) {
            ""
        } else {

            var draggedTaskStatusID = ""

            if (kanbonViewStatusList.isNotEmpty()) {
                for (i in kanbonViewStatusList.indices) {

                    if (kanbonViewStatusList[i].heading == newStatus) {
                        draggedTaskStatusID = kanbonViewStatusList[i].statusID
                    }
                }
            }

            draggedTaskStatusID
        }
    }

    /**
     * Turns the priority headings back into their codes: low "0", medium "1", high "2". The None
     * heading or any other text gives "", which changeTaskPriority treats as an update it cannot
     * send.
     */
    private fun getDraggedTaskPriority(): String {
        val newStatus = newHeaderText.toString()

        return if (CommonFunction.checkEmptyString(newStatus)) {
            ""
        } else {

            when (newStatus) {

                priorityLow -> "0"

                priorityMedium -> "1"

                priorityHigh -> "2"

                else -> ""
            }
        }
    }

    /**
     * Floating copy of a task card shown while it is dragged. It copies the six text fields and
     * the card elevation from the card being dragged.
     */
    private class MyDragItem internal constructor(context: Context, layoutId: Int) :
        DragItem(context, layoutId) {

        override fun onBindDragView(clickedView: View, dragView: View) {
            dragView.findViewById<AppCompatTextView>(R.id.txt_company_name).text =
                (clickedView.findViewById<View>(R.id.txt_company_name) as AppCompatTextView).text
            dragView.findViewById<AppCompatTextView>(R.id.txtProjectName).text =
                (clickedView.findViewById<View>(R.id.txtProjectName) as AppCompatTextView).text
            dragView.findViewById<AppCompatTextView>(R.id.ldr_txt_task_name).text =
                (clickedView.findViewById<View>(R.id.ldr_txt_task_name) as AppCompatTextView).text
            dragView.findViewById<AppCompatTextView>(R.id.txt_priority).text =
                (clickedView.findViewById<View>(R.id.txt_priority) as AppCompatTextView).text
            dragView.findViewById<AppCompatTextView>(R.id.txt_start_date).text =
                (clickedView.findViewById<View>(R.id.txt_start_date) as AppCompatTextView).text
            dragView.findViewById<AppCompatTextView>(R.id.txt_end_date).text =
                (clickedView.findViewById<View>(R.id.txt_end_date) as AppCompatTextView).text

            val imgDragHandle = dragView.findViewById<View>(R.id.item_parent) as CardView
            val clickedViewMain = clickedView.findViewById<View>(R.id.item_parent) as CardView

            // A maximum elevation of 40 matches the value that onStartDragAnimation animates the
            // card to.
            imgDragHandle.maxCardElevation = 40f
            imgDragHandle.cardElevation = clickedViewMain.cardElevation
        }

        /**
         * Sizes the drag view to the clicked card plus the padding difference between the two
         * cards, then measures it exactly at that size. With drag padding 8+8 and clicked padding
         * 4+4, widthDiff is 8, so a 300 px clicked view gives a 308 px drag view.
         */
        override fun onMeasureDragView(clickedView: View, dragView: View) {
            val dragCardView = dragView.findViewById<View>(R.id.item_parent) as CardView
            val clickedCardView = clickedView.findViewById<View>(R.id.item_parent) as CardView

            val widthDiff =
                dragCardView.paddingLeft - clickedCardView.paddingLeft + dragCardView.paddingRight - clickedCardView.paddingRight
            val heightDiff =
                dragCardView.paddingTop - clickedCardView.paddingTop + dragCardView.paddingBottom - clickedCardView.paddingBottom

            val width = clickedView.measuredWidth + widthDiff
            val height = clickedView.measuredHeight + heightDiff

            dragView.layoutParams = FrameLayout.LayoutParams(width, height)

            val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            dragView.measure(widthSpec, heightSpec)
        }

        override fun onStartDragAnimation(dragView: View) {
            val dragCardView = dragView.findViewById<View>(R.id.item_parent) as CardView
            // The property name CardElevation makes ObjectAnimator call setCardElevation, lifting
            // the card to 40 over 250 ms; onEndDragAnimation lowers it to 6 the same way.
            val anim = ObjectAnimator.ofFloat(
                dragCardView, "CardElevation",
                dragCardView.cardElevation, 40f
            )
            anim.interpolator = DecelerateInterpolator()
            anim.duration = 250
            anim.start()
        }

        override fun onEndDragAnimation(dragView: View) {
            val dragCardView = dragView.findViewById<View>(R.id.item_parent) as CardView
            val anim = ObjectAnimator.ofFloat(
                dragCardView, "CardElevation",
                dragCardView.cardElevation, 6f
            )
            anim.interpolator = DecelerateInterpolator()
            anim.duration = 250
            anim.start()
        }
    }

    /**
     * Floating copy of a whole column, used while a column is dragged. It is built from the
     * column's header and whichever task rows are currently attached.
     */
    private class MyColumnDragItem internal constructor(context: Context, layoutId: Int) :
        DragItem(context, layoutId) {

        init {

            // Unlike a dragged card, the column copy is not pinned to the touch point.
            setSnapToTouch(false)
        }

        override fun onBindDragView(clickedView: View, dragView: View) {

            // The clicked column must be a LinearLayout whose child 0 holds the header and whose
            // child 1 is the task RecyclerView; any other structure makes these casts throw.
            val clickedLinearLayout = clickedView as LinearLayout
            val clickedScrollView = clickedLinearLayout.getChildAt(0)
            val clickedRecyclerView = clickedLinearLayout.getChildAt(1) as RecyclerView

            val dragHeader = dragView.findViewById<View>(R.id.drag_header)
            val dragScrollView = dragView.findViewById<ScrollView>(R.id.drag_scroll_view)
            val dragList = dragView.findViewById<LinearLayout>(R.id.drag_list)

            val background = clickedLinearLayout.background
            if (background != null) {
                ViewCompat.setBackground(dragView, background)
            }

            val recyclerBackground = clickedRecyclerView.background
            if (recyclerBackground != null) {
                ViewCompat.setBackground(dragList, recyclerBackground)
            }

            // Rows from an earlier bind are removed first, so they do not pile up in the copy.
            dragList.removeAllViews()

            (dragHeader.findViewById<View>(R.id.header_text) as TextView).text =
                (clickedScrollView.findViewById<View>(R.id.header_text) as TextView).text
            (dragHeader.findViewById<View>(R.id.txt_header_item_count) as TextView).text =
                (clickedScrollView.findViewById<View>(R.id.txt_header_item_count) as TextView).text

            // RecyclerView's childCount covers only the rows currently attached, so the copy shows
            // just the visible part of the column.
            for (i in 0 until clickedRecyclerView.childCount) {
                val view = View.inflate(dragView.context, R.layout.child_kbv_all_task_master, null)

                (view.findViewById<View>(R.id.txt_company_name) as AppCompatTextView).text =
                    (clickedRecyclerView.getChildAt(i).findViewById<View>(R.id.txt_company_name) as AppCompatTextView).text
                (view.findViewById<View>(R.id.txtProjectName) as AppCompatTextView).text =
                    (clickedRecyclerView.getChildAt(i)
                        .findViewById<View>(R.id.txtProjectName) as AppCompatTextView).text
                (view.findViewById<View>(R.id.ldr_txt_task_name) as AppCompatTextView).text =
                    (clickedRecyclerView.getChildAt(i)
                        .findViewById<View>(R.id.ldr_txt_task_name) as AppCompatTextView).text
                (view.findViewById<View>(R.id.txt_priority) as AppCompatTextView).text =
                    (clickedRecyclerView.getChildAt(i).findViewById<View>(R.id.txt_priority) as AppCompatTextView).text
                (view.findViewById<View>(R.id.txt_start_date) as AppCompatTextView).text =
                    (clickedRecyclerView.getChildAt(i)
                        .findViewById<View>(R.id.txt_start_date) as AppCompatTextView).text
                (view.findViewById<View>(R.id.txt_end_date) as AppCompatTextView).text =
                    (clickedRecyclerView.getChildAt(i).findViewById<View>(R.id.txt_end_date) as AppCompatTextView).text

                dragList.addView(view)

                // The first attached row's top offset aligns the copy's scroll: a row starting 40
                // px above the list (top = -40) sets scrollY to 40.
                if (i == 0) {
                    val topView = clickedRecyclerView.getChildAt(i)
                    dragScrollView.scrollY = -topView.top
                }
            }

            // With the pivot at the top center, the 0.9 scale in onStartDragAnimation shrinks the
            // column toward its header.
            dragView.pivotY = 0f
            dragView.pivotX = clickedView.getMeasuredWidth().toFloat() / 2
        }

        override fun onStartDragAnimation(dragView: View) {

            super.onStartDragAnimation(dragView)

            dragView.animate().scaleX(0.9f).scaleY(0.9f).start()
        }

        override fun onEndDragAnimation(dragView: View) {

            super.onEndDragAnimation(dragView)

            dragView.animate().scaleX(1f).scaleY(1f).start()
        }
    }

    /**
     * Sends the dragged task's new status. The board already shows the card in its new column, so
     * only the failure paths reload from page 0 to bring the board back in line with the server's
     * data.
     */
    private fun changeTaskStatus(
        initialColumn: Int,
        initialRow: Int,
        finalColumn: Int,
        finalRow: Int,
        model: AllTaskMasterResponse
    ) {

        val draggedTaskStatusID = getDraggedTaskStatus()

        // An empty ID, such as the one from a drop in the None column, is never sent.
        if (draggedTaskStatusID.isEmpty()) {

            UiUtils.showWarningToast(
                mContext,
                resources.getString(R.string.war_unable_to_update_task_status)
            )
            pageNumber = 0
            getTasks(getRequestPayload("", "", pageNumber.toString(), recordPerPage))
            return
        }

        val taskStatusPayload = JSONObject()

        taskStatusPayload.put("task_id", model.id)
        taskStatusPayload.put("task_status", draggedTaskStatusID)
        taskStatusPayload.put("company_id", localSharedStorage.companyId)
        taskStatusPayload.put("device_info", getDeviceInfoJSON)

        allTaskMasterVm.progressBar.value = true
        val responseLiveData = allTaskMasterVm.getUpdateTaskStatusResponse(taskStatusPayload, getAPIHeader())
        // The LiveData is the one returned for this single request. Its observer clears
        // progressBar before it handles the result.
        responseLiveData?.observe(this, Observer { response: CommonResponse? ->

            allTaskMasterVm.progressBar.value = false
            if (response == null) {
                UiUtils.showErrorToast(
                    mContext,
                    resources.getString(R.string.error_unknown)
                )
                pageNumber = 0
                getTasks(getRequestPayload("", "", pageNumber.toString(), recordPerPage))
                return@Observer
            }
            // On success nothing is reloaded, and the card stays where it was dropped.
            if (response.status) {
                UiUtils.showSuccessToast(mContext, response.message ?: "")
            } else {
                UiUtils.showInfoToast(mContext, response.message ?: "")
                Log.d(TAG, "False in Method changeTaskStatus")
                pageNumber = 0
                getTasks(getRequestPayload("", "", pageNumber.toString(), recordPerPage))

            }
        })


    }

    /**
     * Follows the same flow as changeTaskStatus, but sends the priority code under the key
     * priority.
     */
    private fun changeTaskPriority(
        initialColumn: Int,
        initialRow: Int,
        finalColumn: Int,
        finalRow: Int,
        model: AllTaskMasterResponse
    ) {

        val draggedTaskPriority = getDraggedTaskPriority()

        if (draggedTaskPriority.isEmpty()) {

            UiUtils.showWarningToast(mContext, resources.getString(R.string.war_unable_to_update_task_priority))
            pageNumber = 0
            getTasks(getRequestPayload("", "", pageNumber.toString(), recordPerPage))
            return
        }

        val taskStatusPayload = JSONObject()

        taskStatusPayload.put("task_id", model.id)
        taskStatusPayload.put("priority", draggedTaskPriority)
        taskStatusPayload.put("company_id", localSharedStorage.companyId)
        taskStatusPayload.put("device_info", getDeviceInfoJSON)

        allTaskMasterVm.progressBar.value = true

        val responseLiveData = allTaskMasterVm.getUpdateTaskPriorityResponse(taskStatusPayload, getAPIHeader())
        responseLiveData?.observe(this, Observer { response: CommonResponse? ->

            allTaskMasterVm.progressBar.value = false
            if (response == null) {
                UiUtils.showErrorToast(mContext, resources.getString(R.string.error_unknown))
                pageNumber = 0
                getTasks(getRequestPayload("", "", pageNumber.toString(), recordPerPage))
                return@Observer
            }
            if (response.status) {
                UiUtils.showSuccessToast(mContext, response.message ?: "")
            } else {
                UiUtils.showInfoToast(mContext, response.message ?: "")
                Log.d(TAG, "False in Method changeTaskStatus")
                pageNumber = 0
                getTasks(getRequestPayload("", "", pageNumber.toString(), recordPerPage))

            }
        })

    }

    /**
     * Sends a list request, merges the response into allTaskMasterArrayList, then redraws the list
     * or the board for the current view mode.
     */
    internal fun getTasks(requestJSONObject: JSONObject) {

        txtHeading.text = resources.getString(R.string.hd_all_task_master)

        // device_info is added to the caller's own JSON object before it is sent.
        requestJSONObject.put("device_info", getDeviceInfoJSON)

        allTaskMasterVm.progressBar.value = true
        val responseLiveData =
            allTaskMasterVm.getAllTasksList(requestJSONObject, getAPIHeader())

        responseLiveData?.observe(
            this,
            Observer { response ->

                allTaskMasterVm.progressBar.value = false


                // A null response shows the empty view over the list and leaves the loaded tasks
                // and the paging state unchanged.
                if (response == null) {
                    displayEmptyView(srlTaskList, llEmpty)
                    return@Observer
                }

                // A fresh list starts on page 0, or whenever a filter-screen result is shown;
                // otherwise the new page is appended. The status list is cleared under the same
                // condition.
                if (pageNumber == 0 || isItProjectFilterFlow) {

                    allTaskMasterArrayList.clear()
                    statusResponseArrayList.clear()
                }

                // The heading shows the server's total; a count_rows of 250, for example, appends
                // " (250)".
                stringBuilder = StringBuilder(resources.getString(R.string.hd_all_task_master))
                    .append(" (").append(response.count_rows).append(")")

                txtHeading.text = stringBuilder.toString()

                if (response.allTaskMasterResponse != null) {
                    allTaskMasterArrayList.addAll(response.allTaskMasterResponse!!)
                }

                // Paging stops once the merged list holds count_rows tasks. With count_rows 250
                // and 100 tasks back from page 0, the sizes differ, so shouldDoPagination turns
                // true and the next loadMore sends page "10".
                if (allTaskMasterArrayList.size == response.count_rows) {
                    shouldDoPagination = false
                    pageNumber = 0
                } else {
                    shouldDoPagination = true
                    pageNumber += 10
                }

                val preferredView = localSharedStorage.preferredTaskView

                if (preferredView == 1) {
                    if (response.statusResponse != null) {
                        for (i in response.statusResponse!!.indices) {
                            // Only statuses flagged is_visible become board columns.
                            if (response.statusResponse!![i].is_visible) {
                                statusResponseArrayList.add(response.statusResponse!![i])
                            }
                        }
                    }
                    getIterateResponseForKanBonViews()
                } else {
                    setRecyclerViewData()
                }
            })
    }

    /**
     * While a pull-to-refresh is running, its own indicator replaces the overlay spinner. True
     * starts the overlay only when no refresh is in progress, and false ends the refresh indicator
     * if it is running and otherwise hides the overlay.
     */
    private fun getProgressBarListener() {
        allTaskMasterVm.progressBar.observe(this, Observer { aBoolean: Boolean? ->
            if (aBoolean != null) {
                if (aBoolean) {
                    if (!srlTaskList.isRefreshing)
                        startProgress(cdProgressBar, rlProgressBar)
                } else {
                    if (srlTaskList.isRefreshing)
                        srlTaskList.isRefreshing = false
                    else
                        stopProgress(cdProgressBar, rlProgressBar)
                }
            }
        })
    }
}
