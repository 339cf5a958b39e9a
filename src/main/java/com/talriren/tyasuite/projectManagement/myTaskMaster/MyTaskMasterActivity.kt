/*
 * Loads the user's tasks for the current company and shows them either as a paged, pull-to-refresh
 * list or as a drag-and-drop board whose columns group tasks by status or by priority. Each load
 * goes through getTasks. getTasks takes a JSON payload from startScreenFlow, from a filter result
 * in onActivityResult, or from a reload after a board change, and observes MyTaskMasterVm for the
 * reply. Every reply is merged into myTaskMasterArrayList and then rendered into whichever view
 * the stored preference selects. Dropping a card in another board column sends a status or
 * priority update and reloads from page zero when that update cannot be made. A shared progressBar
 * LiveData drives either the card loader or the swipe spinner.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster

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
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.andexert.library.RippleView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.obrivio.endlessrecyclerview.EndlessRecyclerView
import com.obrivio.endlessrecyclerview.EndlessScrollCallback
import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.RequestCodeConstants
import com.woxthebox.draglistview.BoardView
import com.woxthebox.draglistview.ColumnProperties
import com.woxthebox.draglistview.DragItem
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.CommonResponse
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.myTaskMasterList.MyTaskMasterModel
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.myTaskMasterList.MyTaskMasterModelTemp
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.myTaskMasterList.MyTaskMasterResponse
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.myTaskMasterList.StatusResponse
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.requestPayload.MyTaskMasterRequest
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.requestPayload.ProjectId
import com.talriren.tyasuite.projectManagement.myTaskMaster.vm.MyTaskMasterVm
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.UiUtils
import com.victor.loading.rotate.RotateLoading

import org.json.JSONObject

/**
 * Relies on members inherited from BaseActivity, such as mContext, localSharedStorage, renderView
 * and the empty-view and progress helpers. As the registered click listener it only reacts to the
 * filter button.
 */
class MyTaskMasterActivity : BaseActivity(),View.OnClickListener {
    /**
     * Holds every task received so far. The list adapter is built on this same instance. getTasks
     * clears it on a first-page or filter reply and appends to it otherwise. The board is rebuilt
     * from it after every reply.
     */
    private lateinit var myTaskMasterArrayList: ArrayList<MyTaskMasterResponse>
    /**
     * Localized priority labels loaded in initObject. They are used as board column headings, and
     * getDraggedTaskPriority maps a dropped column's heading back to a priority code by comparing
     * against them, so headings and labels must stay identical.
     */
    private lateinit var priorityLow: String
    private lateinit var priorityMedium: String
    private lateinit var priorityHigh: String
    private lateinit var priorityNone: String
    /**
     * Priority from the launching intent. Only the priority, overdue and closed branches of
     * startScreenFlow send it; the other branches send an empty priority.
     */
    private var priority = ""
    /**
     * Intent value that picks the request branch in startScreenFlow. An empty or unrecognised
     * value takes the else branch, which sends the same payload as NORMAL_FLOW.
     */
    private var flowChange = ""
    /**
     * Sent as the projectId list of every payload built by getRequestPayload, including reloads
     * after drags and category changes. A project added in the project-based flow therefore keeps
     * narrowing those later requests as well.
     */
    var projectIdArrayList: ArrayList<ProjectId>? = null
    private var isClosedTaskFromIntent: Boolean = false
    /**
     * Set by getTasks: true while fewer tasks are held than the reply's count_rows. The
     * endless-scroll callback does nothing while it is false.
     */
    private var shouldDoPagination = false
    private val taskFilterJSON = ""
    private var itemIdFromIntent = ""
    private var itemtextFromIntent = ""
    private var uniqueProjectIDFromIntent = ""
    private var projectCompanyIDFromIntent = ""
    private var projectCompanyCodeFromIntent = ""
    private var projectCompanyTitleFromIntent = ""
    private var projectIDFromIntent = ""
    /**
     * Search text copied into the query field of every payload built by getRequestPayload.
     * Pull-to-refresh clears it.
     */
    var queryForSearch=""
    private lateinit var myTaskMasterVm: MyTaskMasterVm
    /**
     * Page size sent with each request built here. initObject sets it to 0 when the board view is
     * the stored preference.
     */
    internal var recordPerPage = 100
    /**
     * Page value sent as a string. getTasks advances it by 10 after a partial reply and resets it
     * to 0 once every row is held. A reply that arrives while it is still 0 replaces the list
     * instead of appending.
     */
    internal var pageNumber = 0
    private lateinit var myTaskMasterAdapter: MyTaskMasterAdapter
    private lateinit var layoutManager: RecyclerView.LayoutManager
    internal var isSearchFlow=false
    /**
     * True only while a filter result is shown. In that mode each reply replaces the list and
     * loadMore stays idle, because loadMore re-runs startScreenFlow, which builds the intent-based
     * payload rather than the filter's. Every other request path sets it back to false.
     */
    internal var isItTaskFilterFlow = false
    /**
     * Overwritten by addColumn for each column, so after a rebuild it refers to the last column's
     * adapter only.
     */
    private lateinit var myTaskMasterKanbonAdapter: MyTaskMasterKanbonAdapter
    /**
     * Visible statuses collected from replies in server order. That order decides the
     * left-to-right order of status columns on the board.
     */
    private lateinit var statusResponseArrayList: ArrayList<StatusResponse>
    /**
     * Status columns built by getIterateResponseForKanBonViews when the board is grouped by
     * status. getDraggedTaskStatus looks up a dropped column's status id here by its heading. It
     * is only assigned in that grouping, which is also the only path that reads it.
     */
    private lateinit var kanbonViewStatusList:ArrayList<MyTaskMasterModelTemp>
    /**
     * Heading of the column a dragged card last entered. It is recorded in onItemChangedColumn and
     * read when the drop is turned into a status or priority change.
     */
    private var newHeaderText: CharSequence? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, and every method called below looks up views
        // from it with findViewById.
        setContentView(R.layout.activity_task_master_list)
        super.onCreate(savedInstanceState)
        // The board setup and its listener come before any data, and the recycler view is wired
        // before getIntentData, because getIntentData starts the first request immediately.
        // initRecyclerView reads the lateinit layoutManager, so initObject must already have run
        // by this point.
        setKanBonView()
        setKanBonViewListener()
        initRecyclerView()
        getIntentData()
        // Registered after the first request has set progressBar to true. LiveData hands its
        // current value to an observer once that observer becomes active, so the loader still
        // appears for that first request.
        getProgressBarVisibility()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // MY_TASK_FILTER_REQ is the request code given to the filter activity in onClick. The two
        // values must stay equal or filter results are ignored.
        if (requestCode == RequestCodeConstants.MY_TASK_FILTER_REQ && resultCode == Activity.RESULT_OK) {
            // Reuses the inherited bundle field. If the extra is missing, bundle ends up null and
            // the result is ignored.
            bundle = Bundle()
            bundle = data!!.getBundleExtra("MY_TASK_FILTER_BUNDLE")
            if (bundle != null) {
                // A missing payload string becomes empty. If getJSONRequestFromString returns
                // null, no request is sent either.
                val requestPayload = bundle?.getString("RQ_PAYLOAD_MY_TASK_FILTER")?:""
                val jsonRequestFromString = CommonFunction.getJSONRequestFromString(requestPayload)
                if (jsonRequestFromString != null) {
                    // Set before getTasks so that the reply replaces the list and endless
                    // scrolling stops for the filtered result. pageNumber is left as it was.
                    isItTaskFilterFlow=true
                    getTasks(jsonRequestFromString)
                }
            }

        }
    }

    override fun onClick(v: View) {
        when(v.id) {
            // The filter screen's answer arrives in onActivityResult under the same request code.
            R.id.fabTaskFilter -> {
                val mIntentAddTaskFilter =
                    Intent(mContext, MyTaskMasterFilterActivity::class.java)
                startActivityForResult(
                    mIntentAddTaskFilter,
                    RequestCodeConstants.MY_TASK_FILTER_REQ
                )
            }
        }
    }

    override fun monitorClicks() {
        findViewById<RippleView>(R.id.rpvBack).setOnRippleCompleteListener {
            // preventDoubleClick runs before the action, so a fast second tap does not finish the
            // activity or open the company switch twice.
            CommonFunction.preventDoubleClick(it)
            finish()
        }
        findViewById<RippleView>(R.id.rpvSwitchCompany).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            switchCompany(mContext)
        }
        // board view switches the column category, list view toggles the search panel
        findViewById<RippleView>(R.id.rpvAdditional).setOnRippleCompleteListener(SearchToggleListener(this))
        findViewById<SwipeRefreshLayout>(R.id.srlTaskList)
            .setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    // Pull-to-refresh resets search, paging and filter mode and sends the
                    // first page of the intent-based flow, so later pages use the same criteria.
                    queryForSearch=""
                    pageNumber=0
                    isItTaskFilterFlow=false
                    startScreenFlow()

                }
            })

    }

    override fun initView() {
            // if true then recyclerview are gone and kbv will visible
            if(localSharedStorage.getPreferredTaskView()==1)
            {
                renderView( findViewById<BoardView>(R.id.kbvTaskList),true)
               renderView(   findViewById<SwipeRefreshLayout>(R.id.srlTaskList),false)
                // The icon matches what rpvAdditional does in board view; the else branch shows
                // the search icon used in list view.
                findViewById<AppCompatImageView>(R.id.imgAdditional).setImageResource(R.drawable.ic_catogory_change_24_white)
            }
            else{
                renderView( findViewById<BoardView>(R.id.kbvTaskList),false)
                renderView(   findViewById<SwipeRefreshLayout>(R.id.srlTaskList),true)
                findViewById<AppCompatImageView>(R.id.imgAdditional).setImageResource(R.drawable.ic_search_white_24)
            }



        // Plain heading for now; getTasks appends the total row count in parentheses once a reply
        // arrives.
        findViewById<AppCompatTextView>(R.id.txtHeading).text = resources.getString(R.string.hd_my_task_master)
        findViewById<AppCompatTextView>(R.id.txtCompanyName).text =
            localSharedStorage.companyTitle
    }

    override fun initObject() {
        // ViewModelProvider keeps the same MyTaskMasterVm across configuration changes of this
        // activity. The progressBar observed in getProgressBarVisibility is therefore the same one
        // written by getTasks and by both update calls.
        myTaskMasterVm = ViewModelProvider(this).get(MyTaskMasterVm::class.java)
        priorityLow = resources.getString(R.string.priority_low)
        priorityMedium = resources.getString(R.string.priority_medium)
        priorityHigh = resources.getString(R.string.priority_high)
        priorityNone = resources.getString(R.string.priority_none)
        projectIdArrayList = ArrayList()
        myTaskMasterArrayList= ArrayList()
        statusResponseArrayList = ArrayList()
        // Created here and consumed by initRecyclerView, which onCreate calls; that is why this
        // hook has to run first.
        layoutManager = LinearLayoutManager(mContext)
        // 1 =>KBV, 0=> Normal View
        if(localSharedStorage.getPreferredTaskView()==1)
        {
            // In board mode every request built with getRequestPayload then carries 0 as
            // recordPerPage, while the list view keeps the default of 100.
            recordPerPage=0
        }

    }

    override fun initClicks() {
        findViewById<FloatingActionButton>(R.id.fabTaskFilter).setOnClickListener(this)
    }

    override fun checkSwitchCompany() {
        checkSwitchCompanyVisibility( findViewById<RippleView>(R.id.rpvSwitchCompany) )
    }
    /**
     * Each string extra falls back to an empty string when absent, and getBoolean returns false
     * for a missing CLOSED_TASK_BASED key.
     */
    private fun getIntentData() {
        val intentExtras = intent.extras
        if(intentExtras!=null) {
            priority = intentExtras.getString("PIE_CHART_PRIORITY")?:""
            isClosedTaskFromIntent =intentExtras.getBoolean("CLOSED_TASK_BASED")
            flowChange = intentExtras.getString("FLOW_CHANGE")?:""
            projectIDFromIntent= intentExtras.getString("INSPECT_PROJECT_PROJECT_ID")?:""
            itemIdFromIntent=intentExtras.getString("INSPECT_PROJECT_ITEM_ID")?:""
            itemtextFromIntent=intentExtras.getString("INSPECT_PROJECT_ITEM_TEXT")?:""
            uniqueProjectIDFromIntent=intentExtras.getString("INSPECT_PROJECT_UNIQUE_PROJECT_ID")?:""
            projectCompanyIDFromIntent=intentExtras.getString("INSPECT_PROJECT_COMPANY_ID")?:""
            projectCompanyCodeFromIntent=intentExtras.getString("INSPECT_PROJECT_COMPANY_CODE")?:""
            projectCompanyTitleFromIntent=intentExtras.getString("INSPECT_PROJECT_COMPANY_TITLE")?:""
        }
        // Runs even when there are no extras. flowChange then stays empty and the else branch
        // loads the normal list.
        startScreenFlow()
    }
    /**
     * Builds the list request from the arguments plus stored user and company fields, and from
     * projectIdArrayList and queryForSearch. Employees, task heads and both dates are always sent
     * empty. For example, ("2", "", true, "10", 100) produces priority "2", overDueTask "1",
     * pageNo "10" and recordPerPage 100.
     */
    internal fun getRequestPayload(_priority: String,_status: String, _overDueTask:Boolean,_pageNumber: String,_recordPerPage:Int): JSONObject {
        val myTaskMasterRequest = MyTaskMasterRequest()
        // companyId is stored as a string and must be numeric for toInt to succeed.
        myTaskMasterRequest.companyId = localSharedStorage.companyId.toInt()
        if(_overDueTask)
        {
            // The overdue flag travels as the string "1"; false sends an empty string rather than
            // "0".
            myTaskMasterRequest.overDueTask = "1"
        }
        else
        {
            myTaskMasterRequest.overDueTask = ""
        }
        myTaskMasterRequest.userId = localSharedStorage.userId
        myTaskMasterRequest.isVendor = localSharedStorage.isVendor
        myTaskMasterRequest.pageNo = _pageNumber
        myTaskMasterRequest.recordPerPage = _recordPerPage
        // A null project list is sent as an empty list, so the field is always present in the
        // payload.
        myTaskMasterRequest.projectId = projectIdArrayList?:ArrayList<ProjectId>()
        myTaskMasterRequest.assignedEmployee = ArrayList<String>()
        myTaskMasterRequest.taskHead = ArrayList<String>()
        myTaskMasterRequest.startDate = ""
        myTaskMasterRequest.query = queryForSearch
        myTaskMasterRequest.dueDate = ""
        myTaskMasterRequest.taskStatus = _status
        myTaskMasterRequest.priority = _priority
        myTaskMasterRequest.isLandingPageRequest = ""
        // If CommonFunction cannot turn the request into JSON, an empty object is returned.
        // getTasks still adds device_info to it and sends it.
        return CommonFunction.getJSONObjectForRequest(myTaskMasterRequest)?: JSONObject()
    }
    /**
     * Called for the first load, on pull-to-refresh and from loadMore, each time with the current
     * pageNumber and recordPerPage. Every branch clears isItTaskFilterFlow, so the reply is
     * treated as part of the intent-based flow.
     */
    private fun startScreenFlow() {
       when (flowChange) {
           "PROJECT_BASED" -> {
               // Builds one ProjectId from the intent extras and appends it to the list that
               // getRequestPayload sends. The add happens on every call of this branch.
               if (projectIdArrayList != null) {
                   val projectId = ProjectId()
                    projectId.project_id = projectIDFromIntent
                    projectId.project_company_id = projectCompanyIDFromIntent
                    projectId.project_company_code = projectCompanyCodeFromIntent
                    projectId.project_company_title = projectCompanyTitleFromIntent
                                 projectId.item_id = itemIdFromIntent
                                 projectId.unique_project_id = uniqueProjectIDFromIntent
                               projectId.item_text = itemtextFromIntent
                    projectIdArrayList!!.add(projectId)
               }
               isItTaskFilterFlow=false
               getTasks(getRequestPayload("", "", false,pageNumber.toString(), recordPerPage))
           }
           "PRIORITY_BASED" -> {

               isItTaskFilterFlow=false
               getTasks(getRequestPayload(priority, "", false,pageNumber.toString(), recordPerPage))
           }
           "OVER_DUE_TASK_BASED" -> {
               isItTaskFilterFlow=false
               getTasks(getRequestPayload(priority, "", true,pageNumber.toString(), recordPerPage))
           }
           "CLOSED_TASK_BASED" -> {
               isItTaskFilterFlow=false
               // Sends the status code "5" together with the intent priority; no overdue flag.
               getTasks(getRequestPayload(priority, "5", false,pageNumber.toString(), recordPerPage))
           }
           "NORMAL_FLOW" -> {
               isItTaskFilterFlow=false
               getTasks(getRequestPayload("", "", false,pageNumber.toString(), recordPerPage))
           }
           else -> {
               isItTaskFilterFlow=false
               getTasks(getRequestPayload("", "", false,pageNumber.toString(), recordPerPage))

           }
       }
    }
    /**
     * Shrinks the filter button and moves the constraint layout to the positions defined in
     * anim_activity_task_master_list.
     */
    internal fun getShowAnimation() {
        findViewById<FloatingActionButton>(R.id.fabTaskFilter).customSize =resources.getDimension(R.dimen._30sdp).toInt()
        findViewById<FloatingActionButton>(R.id.fabTaskFilter).scaleType=ImageView.ScaleType.CENTER_INSIDE
        val constraintSet=ConstraintSet()
        constraintSet.clone(mContext,
            R.layout.anim_activity_task_master_list)
        val mTransition= ChangeBounds()
        mTransition.interpolator= AnticipateInterpolator(1.0f)
        mTransition.duration=500
        val taskParentConstrainLayout=findViewById<ConstraintLayout>(R.id.taskParentConstrainLayout)
        // beginDelayedTransition must come before applyTo. ChangeBounds records the current bounds
        // first, then animates to the new constraints over 500 ms with a slight anticipation
        // overshoot.
        TransitionManager.beginDelayedTransition(taskParentConstrainLayout,mTransition)
        constraintSet.applyTo(findViewById(R.id.taskParentConstrainLayout))
    }

    /**
     * Mirror of getShowAnimation: it restores the 45sdp button and the constraints of
     * activity_task_master_list, with the same 500 ms transition.
     */
    internal fun getRevertAnimation() {
        findViewById<FloatingActionButton>(R.id.fabTaskFilter).customSize=resources.getDimension(R.dimen._45sdp).toInt()
        findViewById<FloatingActionButton>(R.id.fabTaskFilter).scaleType=ImageView.ScaleType.CENTER_INSIDE
        val constraintSet=ConstraintSet()
        constraintSet.clone(mContext,
            R.layout.activity_task_master_list)
        val mTransition= ChangeBounds()
        mTransition.interpolator= AnticipateInterpolator(1.0f)
        mTransition.duration=500
        val taskParentConstrainLayout=findViewById<ConstraintLayout>(R.id.taskParentConstrainLayout)
        TransitionManager.beginDelayedTransition(taskParentConstrainLayout,mTransition)
        constraintSet.applyTo(findViewById(R.id.taskParentConstrainLayout))
    }
    private fun initRecyclerView() {
        findViewById<EndlessRecyclerView>(R.id.rvTasks).setHasFixedSize(true)
        findViewById<EndlessRecyclerView>(R.id.rvTasks).layoutManager = layoutManager
        // The adapter receives the same list instance that getTasks fills, and setRecyclerViewData
        // later passes that instance back to it after each reply.
        myTaskMasterAdapter = MyTaskMasterAdapter(mContext, myTaskMasterArrayList)
        findViewById<EndlessRecyclerView>(R.id.rvTasks).adapter = myTaskMasterAdapter
        findViewById<EndlessRecyclerView>(R.id.rvTasks).setEndlessScrollCallback(object : EndlessScrollCallback {
            override fun loadMore() {
                // Loads the next page only while rows remain and no filter result is shown.
                // startScreenFlow rebuilds the payload with the already advanced pageNumber.
                if (shouldDoPagination&&!isItTaskFilterFlow) {
                    startScreenFlow()
                }
            }
        })
    }
    /**
     * Shows the empty layout when nothing is held. Otherwise it shows the list, reveals the extra
     * action button and refreshes the adapter with the whole accumulated list.
     */
    private fun setRecyclerViewData() {
        if (myTaskMasterArrayList.isEmpty()) {
            displayEmptyView( findViewById<SwipeRefreshLayout>(R.id.srlTaskList), findViewById<LinearLayout>(R.id.llEmpty))
        } else {
            displayCurrentView(findViewById<SwipeRefreshLayout>(R.id.srlTaskList), findViewById<LinearLayout>(R.id.llEmpty))
            renderView( findViewById<RippleView>(R.id.rpvAdditional),true)
            myTaskMasterAdapter.notifyAdapterDataChanged(myTaskMasterArrayList)

        }
    }
    private fun setKanBonViewListener() {
        // change listener for KBV List
        findViewById<BoardView>(R.id.kbvTaskList).setBoardListener(object : BoardView.BoardListener {
            override fun onItemDragStarted(column: Int, row: Int) {

            }
            override fun onItemDragEnded(fromColumn: Int, fromRow: Int, toColumn: Int, toRow: Int) {
                // Ignores drops back into the exact slot the card came from.
                if(fromColumn!=toColumn||fromRow!=toRow) {
                    val oldHeaderText=findViewById<BoardView>(R.id.kbvTaskList).getHeaderView(fromColumn).findViewById<TextView>(R.id.header_text).text
                    val newHeaderText=findViewById<BoardView>(R.id.kbvTaskList).getHeaderView(toColumn).findViewById<TextView>(R.id.header_text).text
                    // Columns are compared by their heading text, not their index. Reordering
                    // inside one column never calls the server, and two columns with the same
                    // heading would also count as the same.
                    if(oldHeaderText!=newHeaderText) {
                        // After the drop, the card sits in the destination column's adapter at
                        // toRow, so the task to update is read from there.
                        val myTaskMasterResponse=(findViewById<BoardView>(R.id.kbvTaskList).getAdapter(toColumn).itemList[toRow] as MyTaskMasterResponse)
                        // Category 0 groups columns by status and 1 by priority; any other stored
                        // value makes a drop change nothing on the server.
                        if(localSharedStorage.kanbonViewCategory==0) {
                            changeTaskStatus(fromColumn, fromRow, toColumn, toRow, myTaskMasterResponse)
                        }
                        else if(localSharedStorage.kanbonViewCategory==1)
                        {
                            changeTaskPriority(fromColumn, fromRow, toColumn, toRow, myTaskMasterResponse)
                        }
                    }
                }



            }

            override fun onItemChangedPosition(
                oldColumn: Int,
                oldRow: Int,
                newColumn: Int,
                newRow: Int
            ) {

            }

            // Keeps both header counters equal to their adapters' item counts while a card moves
            // between columns.
            override fun onItemChangedColumn(oldColumn: Int, newColumn: Int) {
                val oldAdapterItemCountTextView=findViewById<BoardView>(R.id.kbvTaskList).getHeaderView(oldColumn).findViewById<TextView>(R.id.txt_header_item_count)
                val oldAdapter=findViewById<BoardView>(R.id.kbvTaskList).getAdapter(oldColumn)
                oldAdapterItemCountTextView.text=oldAdapter.itemCount.toString()
                val newAdapterItemCountTextView=findViewById<BoardView>(R.id.kbvTaskList).getHeaderView(newColumn).findViewById<TextView>(R.id.txt_header_item_count)
                val newHeaderTextView = findViewById<BoardView>(R.id.kbvTaskList).getHeaderView(newColumn).findViewById<TextView>(R.id.header_text)
                // Records the destination heading so the drop handlers can translate it into a
                // status id or a priority code.
                newHeaderText=newHeaderTextView.text
                val newAdapter=findViewById<BoardView>(R.id.kbvTaskList).getAdapter(newColumn)
                newAdapterItemCountTextView.text=newAdapter.itemCount.toString()
            }

            override fun onFocusedColumnChanged(oldColumn: Int, newColumn: Int) {

            }

            override fun onColumnDragStarted(position: Int) {

            }

            override fun onColumnDragChangedPosition(oldPosition: Int, newPosition: Int) {

            }

            override fun onColumnDragEnded(fromPosition: Int, toPosition: Int) {

            }

        })
    }
    private fun setKanBonView() {
        // Both scrolling and dragging snap to whole columns, while landscape scrolling does not.
        // Dragged cards snap to the touch point, and snapped columns are centred.
        findViewById<BoardView>(R.id.kbvTaskList).setSnapToColumnsWhenScrolling(true)
        findViewById<BoardView>(R.id.kbvTaskList).setSnapToColumnWhenDragging(true)
        findViewById<BoardView>(R.id.kbvTaskList).setSnapDragItemToTouch(true)
        findViewById<BoardView>(R.id.kbvTaskList).setSnapToColumnInLandscape(false)
        findViewById<BoardView>(R.id.kbvTaskList).setColumnSnapPosition(BoardView.ColumnSnapPosition.CENTER)

    }
    /**
     * Rebuilds the whole board from myTaskMasterArrayList on every reply; nothing from the
     * previous board is kept.
     */
    private fun getIterateResponseForKanBonViews() {

        if (myTaskMasterArrayList.isEmpty()) {
            displayEmptyView(findViewById<BoardView>(R.id.kbvTaskList), findViewById<LinearLayout>(R.id.llEmpty))

        } else {
            displayCurrentView(findViewById<BoardView>(R.id.kbvTaskList), findViewById<LinearLayout>(R.id.llEmpty))
            renderView( findViewById<RippleView>(R.id.rpvAdditional),true)
            localSharedStorage.kanbonViewCategory
            // local sharedStorage kanbonCategory 0 for status, 1 for priority
            if(localSharedStorage.kanbonViewCategory==0){
                // For each visible status in order, tasks whose task_status equals its id go into
                // one column. For example, statuses A (id "1") and B (id "2") with tasks t1 "2",
                // t2 "", t3 "1" and t4 "2" give columns A [t3], B [t1, t4] and None [t2]. Tasks
                // whose status id is not among the visible statuses appear in no column.
                kanbonViewStatusList= ArrayList()
                if (statusResponseArrayList.isNotEmpty()){
                    for(statusCount in 0 until statusResponseArrayList.size){
                        var flag=true
                        for(counter in 0 until myTaskMasterArrayList.size){
                            val statusId=statusResponseArrayList[statusCount].id
                            if(statusId==myTaskMasterArrayList[counter].task_status){
                                // The first matching task creates and adds the column. Later
                                // matches append to the last column in the list, which is still
                                // the one just created because nothing else is added while one
                                // status is being scanned.
                                if(flag){
                                    val myTaskMasterModelTemp = MyTaskMasterModelTemp()
                                    myTaskMasterModelTemp.statusID = (
                                        if(statusResponseArrayList[statusCount].id.isEmpty())
                                            "" else statusResponseArrayList[statusCount].id)
                                    myTaskMasterModelTemp.heading = (if(statusResponseArrayList[statusCount].name.isEmpty())
                                        "" else statusResponseArrayList[statusCount].name)

                                    val tempArrayList = myTaskMasterModelTemp.myTaskMasterResponse
                                    tempArrayList.add(myTaskMasterArrayList[counter])
                                    kanbonViewStatusList.add(myTaskMasterModelTemp)
                                    flag=false
                                }
                                else{
                                    kanbonViewStatusList[kanbonViewStatusList.size-1]
                                        .statusID = (
                                            if(statusResponseArrayList[statusCount].id.isEmpty())
                                                "" else
                                            statusResponseArrayList[statusCount].id)
                                    kanbonViewStatusList[kanbonViewStatusList.size-1]
                                        .heading = (if(statusResponseArrayList[statusCount].name.isEmpty())
                                            "" else statusResponseArrayList[statusCount].name)

                                    kanbonViewStatusList[kanbonViewStatusList
                                        .size-1].myTaskMasterResponse
                                        .add(myTaskMasterArrayList[counter])
                                }
                            }
                        }
                        // A status with no tasks still gets a column, with an empty list, so every
                        // visible status stays available as a drop target.
                        if(flag){
                            val myTaskMasterModelTemp = MyTaskMasterModelTemp()
                            myTaskMasterModelTemp.statusID = if(statusResponseArrayList[statusCount].id.isEmpty()) "" else statusResponseArrayList[statusCount].id
                            myTaskMasterModelTemp.heading = if(statusResponseArrayList[statusCount].name.isEmpty()) "" else statusResponseArrayList[statusCount].name
                            myTaskMasterModelTemp.myTaskMasterResponse = ArrayList<MyTaskMasterResponse>()
                            kanbonViewStatusList.add(myTaskMasterModelTemp)
                            flag=true

                        }
                    }
                    // adding data with status none

                    var flag=true
                    // Tasks with a null or empty status are gathered into one trailing "None"
                    // column, created only if at least one such task exists. Its statusID is
                    // empty, so a drop there cannot be turned into a status update. This block
                    // sits inside the non-empty check, so with no visible statuses the board gets
                    // no columns at all.
                    for(i in 0 until myTaskMasterArrayList.size){
                        if(myTaskMasterArrayList[i].task_status==null||myTaskMasterArrayList[i].task_status?.isEmpty()!!){
                            if(flag){
                                val myTaskMasterModelTemp = MyTaskMasterModelTemp()
                                myTaskMasterModelTemp.statusID = ""
                                myTaskMasterModelTemp.heading = "None"
                                val tempArrayList = myTaskMasterModelTemp.myTaskMasterResponse
                                tempArrayList.add(myTaskMasterArrayList[i])
                                kanbonViewStatusList.add(myTaskMasterModelTemp)
                                flag=false
                            }
                            else{
                                kanbonViewStatusList[kanbonViewStatusList.size-1]
                                    .statusID = ""
                                kanbonViewStatusList[kanbonViewStatusList.size-1]
                                    .heading = "None"

                                kanbonViewStatusList[kanbonViewStatusList
                                    .size-1].myTaskMasterResponse
                                    .add(myTaskMasterArrayList[i])
                            }
                        }
                    }

                }
                // The old columns are removed before new ones are added; without this, each reply
                // would append a second set of columns.
                findViewById<BoardView>(R.id.kbvTaskList).clearBoard()
                findViewById<BoardView>(R.id.kbvTaskList).setCustomDragItem(MyDragItem(this, R.layout.child_kbv_all_task_master))
                findViewById<BoardView>(R.id.kbvTaskList).setCustomColumnDragItem(MyColumnDragItem(this, R.layout.layout_kbv_column_drag))
                for( counter in 0 until kanbonViewStatusList.size){
                    addColumn(kanbonViewStatusList[counter].myTaskMasterResponse,kanbonViewStatusList[counter].heading,kanbonViewStatusList[counter].myTaskMasterResponse.size.toString())

                }

            }
            else if(localSharedStorage.kanbonViewCategory==1){

                // Priority codes "0", "1" and "2" map to Low, Medium and High. Tasks whose
                // priority CommonFunction.checkEmptyString accepts, with null treated as an empty
                // string, go to None. Any other code lands in no column.
                val listLowPriority=myTaskMasterArrayList.filter {
                    it.priority=="0"
                }
                val listMediumPriority=myTaskMasterArrayList.filter {
                    it.priority=="1"
                }
                val listHighPriority=myTaskMasterArrayList.filter {
                    it.priority=="2"
                }
                val listNonePriority=myTaskMasterArrayList.filter {
                    CommonFunction.checkEmptyString(it.priority?:"")
                }
                findViewById<BoardView>(R.id.kbvTaskList).clearBoard()
                findViewById<BoardView>(R.id.kbvTaskList).setCustomDragItem(MyDragItem(this, R.layout.child_kbv_all_task_master))
                findViewById<BoardView>(R.id.kbvTaskList).setCustomColumnDragItem(MyColumnDragItem(this, R.layout.layout_kbv_column_drag))
                // All four priority columns are always added, even when empty, and always in this
                // order.
                addColumn(listLowPriority,priorityLow,listLowPriority.size.toString())
                addColumn(listMediumPriority,priorityMedium,listMediumPriority.size.toString())
                addColumn(listHighPriority,priorityHigh,listHighPriority.size.toString())
                addColumn(listNonePriority,priorityNone,listNonePriority.size.toString())
            }
        }
     }
    /**
     * Creates a fresh adapter for the given tasks and a header showing the heading and count. The
     * header also serves as the handle for dragging the whole column. The drop handlers read that
     * same header_text, so the heading passed here is what they compare and look up.
     */
    private fun addColumn(list: List<MyTaskMasterResponse>, headerText: String, itemCount: String) {
        myTaskMasterKanbonAdapter=MyTaskMasterKanbonAdapter(mContext, list, R.layout.child_kbv_all_task_master, R.id.child_item_layout, true)

        val header = View.inflate(this, R.layout.layout_kbv_header, null)
        header.findViewById<TextView>(R.id.header_text).text=headerText
        header.findViewById<TextView>(R.id.txt_header_item_count).text=itemCount
        val layoutManager=LinearLayoutManager(this)
        val properties = ColumnProperties.Builder.newBuilder(myTaskMasterKanbonAdapter)
            .setLayoutManager(layoutManager)
            .setHasFixedItemSize(false)
            .setColumnBackgroundColor(Color.TRANSPARENT)
            .setItemsSectionBackgroundColor(Color.TRANSPARENT)
            .setHeader(header)
            .setColumnDragView(header)
            .build()
        findViewById<BoardView>(R.id.kbvTaskList).addColumn(properties)
    }
    /**
     * Lets the user choose how the board is grouped and saves the chosen row index directly as the
     * category: row 0 means status and row 1 means priority.
     */
    internal fun showKbvCategoryDialog(){
        val builder= AlertDialog.Builder(mContext)
        builder.setTitle("Select view category")
        val arrayAdapter=ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1)
        arrayAdapter.add("Status")
        arrayAdapter.add("Priority")

        builder.setNegativeButton("cancel", DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })

        builder.setAdapter(arrayAdapter, object: DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, i:Int) {
                localSharedStorage.saveKanbonViewCategory(i)
                di.cancel()
                pageNumber=0
                isItTaskFilterFlow=false
                // Reloads from page 0 with no priority, status or overdue criteria, even when the
                // screen was opened for one of those flows. projectIdArrayList and queryForSearch
                // are still sent.
                getTasks(getRequestPayload("", "", false,pageNumber.toString(), recordPerPage))
            }
        })

        builder.show()
    }

    // This function return the changed task status according to changed position
    private fun getDraggedTaskStatus():String{
        // An empty heading yields "". Otherwise every status column is scanned and the last one
        // with an equal heading supplies the id. A drop on the "None" column finds an empty id,
        // which the caller treats as a failure.
        val headerText=newHeaderText.toString()

        var statusID=""
        if(CommonFunction.checkEmptyString(headerText)){

        }
        else{
            if(kanbonViewStatusList.isNotEmpty()){

                for(i in 0 until kanbonViewStatusList.size){
                    val heading=kanbonViewStatusList[i].heading
                    if(heading==headerText){
                        statusID=kanbonViewStatusList[i].statusID
                    }
                }
            }

        }
        return statusID
    }
    // This function return the changed task priority according to changed position
    private fun getDraggedTaskPriority():String{
        // Maps the heading back to a code using the same labels that addColumn used for the
        // headings. For example, a drop on the Medium column gives "1", while a drop on the None
        // column, or on an unmatched heading, gives "", which the caller treats as a failure.
        val headerText=newHeaderText.toString()
        var taskPriority=""
        if(CommonFunction.checkEmptyString(headerText)){

        }
        else{
            if(headerText==priorityLow){
                taskPriority="0"
            }
            else if(headerText==priorityMedium){
                taskPriority="1"

            }
            else if(headerText==priorityHigh){
                taskPriority="2"
            }

        }
        return taskPriority
    }
    /**
     * The board already shows the card in its new column. The update keeps that state on success;
     * on any failure the list is reloaded from page 0 so the board is rebuilt from server data.
     */
    private fun changeTaskPriority(flowChangeColumn: Int, flowChangeRow: Int, toColumn: Int, toRow: Int,
                                   model: MyTaskMasterResponse){
        val taskPriority=getDraggedTaskPriority()
        // No priority could be derived, so a warning is shown and the board is reloaded to put the
        // card back where the server has it.
        if(taskPriority.isEmpty()){
            UiUtils.showWarningToast(mContext,resources.getString(R.string.war_unable_to_update_task_priority))
            pageNumber=0
            isItTaskFilterFlow=false
            getTasks(getRequestPayload("", "", false,0.toString(), recordPerPage))
        }
        else{
            // The task's own project_company_id goes with the request next to the current company
            // id.
            val jsonObject = JSONObject()
            jsonObject.put("task_id", model.id)
            jsonObject.put("priority", taskPriority)
            jsonObject.put("company_id", localSharedStorage.companyId)
            jsonObject.put("project_company_id", model.project_company_id)
            jsonObject.put("device_info",getGetDeviceInfoJSON())

            // Turning the loader on here and off in the observer runs through the same progressBar
            // LiveData that getProgressBarVisibility watches.
            myTaskMasterVm.progressBar.value=true
            myTaskMasterVm.getUpdateTaskPriorityResponse(jsonObject, getAPIHeader())?.observe(this, object : Observer<CommonResponse> {
                override fun onChanged(response: CommonResponse?) {

                    myTaskMasterVm.progressBar.value=false
                    // A null reply is treated like a rejected update: an error toast is shown and
                    // the board is reloaded from page 0.
                    if (response == null) {
                        UiUtils.showErrorToast(
                            mContext,
                            resources.getString(R.string.error_unknown)
                        )
                        pageNumber=0
                        isItTaskFilterFlow=false
                        getTasks(getRequestPayload("", "", false,pageNumber.toString(), recordPerPage))

                    } else {
                        // On success only a toast is shown; the board keeps the dragged layout and
                        // is not refetched.
                        if (response.status) {
                            UiUtils.showSuccessToast(mContext, response.message?:"")
                        }
                        else{
                            UiUtils.showInfoToast(mContext, response.message?:"")
                            Log.d(
                                TAG,
                                "False in Method changeTaskStatus"
                            )
                            pageNumber=0
                            isItTaskFilterFlow=false
                            getTasks(getRequestPayload("", "", false,pageNumber.toString(), recordPerPage))

                        }
                    }

                }
            })

        }
    }
    /**
     * Same flow as changeTaskPriority, but sends task_status derived from the destination status
     * column.
     */
    private fun changeTaskStatus(flowChangeColumn: Int, flowChangeRow: Int, toColumn: Int, toRow: Int,
                                 model: MyTaskMasterResponse) {
        val taskStatus=getDraggedTaskStatus()
        // An empty id means the card was dropped on a column without a status, such as "None". A
        // warning is shown and the board is reloaded to undo the move.
        if(taskStatus.isEmpty()){
            UiUtils.showWarningToast(mContext,resources.getString(R.string.war_unable_to_update_task_status))
            pageNumber=0
            isItTaskFilterFlow=false
            getTasks(getRequestPayload("", "", false,0.toString(), recordPerPage))
        }
        else{
            val jsonObject = JSONObject()
            jsonObject.put("task_id", model.id)
            jsonObject.put("task_status", taskStatus)
            jsonObject.put("company_id", localSharedStorage.companyId)
            jsonObject.put("project_company_id", model.project_company_id)
            jsonObject.put("device_info",getGetDeviceInfoJSON())

            myTaskMasterVm.progressBar.value=true
            myTaskMasterVm.getUpdateTaskStatusResponse(jsonObject, getAPIHeader())?.observe(this, object : Observer<CommonResponse> {
                override fun onChanged(response: CommonResponse?) {

                    myTaskMasterVm.progressBar.value=false
                    if (response == null) {
                        UiUtils.showErrorToast(
                            mContext,
                            resources.getString(R.string.error_unknown)
                        )
                        pageNumber=0
                        isItTaskFilterFlow=false
                        getTasks(getRequestPayload("", "", false,pageNumber.toString(), recordPerPage))

                    } else {
                        // A successful update leaves the board as dragged. Only a rejected or
                        // missing reply triggers the reload that restores server order.
                        if (response.status) {
                            UiUtils.showSuccessToast(mContext, response.message?:"")
                        }
                        else{
                            UiUtils.showInfoToast(mContext, response.message?:"")
                            Log.d(
                                TAG,
                                "False in Method changeTaskStatus"
                            )
                            pageNumber=0
                            isItTaskFilterFlow=false
                            getTasks(getRequestPayload("", "", false,pageNumber.toString(), recordPerPage))

                        }
                    }

                }
            })
        }

    }
    /**
     * Sends one list request and renders its reply. It is the common end point of the intent flow,
     * filter results, paging and every reload.
     */
    internal fun getTasks(jsonObject: JSONObject) {
        // The count is cleared from the heading while the request runs, and the reply handler
        // writes it back.
        findViewById<AppCompatTextView>(R.id.txtHeading).setText(resources.getString(R.string.hd_my_task_master))
        // Adds device_info to the caller's object, which changes the object passed in.
        jsonObject.put("device_info", getGetDeviceInfoJSON())
        myTaskMasterVm.progressBar.value=true
        myTaskMasterVm.getMyTasksList(jsonObject, getAPIHeader())?.observe(this, object: Observer<MyTaskMasterModel> {
            override fun onChanged(myTaskMasterModel: MyTaskMasterModel?) {
                myTaskMasterVm.progressBar.value=false

                if (myTaskMasterModel == null) {
                    displayEmptyView(findViewById<SwipeRefreshLayout>(R.id.srlTaskList), findViewById<LinearLayout>(R.id.llEmpty))
                }
                else {
                    // pageNumber still holds the value this request was sent with, because it is
                    // only advanced further down. A first-page reply or any filter reply therefore
                    // starts from an empty list.
                    if(pageNumber==0||isItTaskFilterFlow){
                        myTaskMasterArrayList.clear()
                       statusResponseArrayList.clear()
                    }
                    stringBuilder = StringBuilder(resources.getString(R.string.hd_my_task_master)).append(" (").append(myTaskMasterModel.count_rows).append(")")
                    findViewById<AppCompatTextView>(R.id.txtHeading).setText(stringBuilder.toString())
                    val myTaskMasterResponse = myTaskMasterModel.myTaskMasterResponse
                    if (myTaskMasterResponse != null) {
                        myTaskMasterArrayList.addAll(myTaskMasterResponse)
                    }

                    // If each reply carries 100 tasks and count_rows is 250, the first reply
                    // leaves 100 held and pageNumber becomes 10, and the second leaves 200 and
                    // pageNumber becomes 20. The third reaches 250, which stops paging and resets
                    // pageNumber to 0.
                    if (myTaskMasterArrayList.size == myTaskMasterModel.count_rows) {
                        shouldDoPagination = false
                        pageNumber = 0
                    } else {
                        shouldDoPagination = true
                        pageNumber += 10
                    }

                    // Only board mode keeps statuses; it takes the visible ones, appended after
                    // any kept from an earlier reply on a later page.
                    if(localSharedStorage.getPreferredTaskView()==1)
                    {
                        val statusResponse = myTaskMasterModel.statusResponse
                        if (statusResponse != null) {
                            for (i in 0 until statusResponse.size) {
                                if(statusResponse[i].is_visible)
                                {
                                    statusResponseArrayList.add(statusResponse[i])
                                }

                            }

                        }
                        getIterateResponseForKanBonViews()
                    }
                    else{
                        setRecyclerViewData()
                    }

                }

            }
        })
    }
    /**
     * One observer for every request on this screen. Pull-to-refresh already shows its own
     * spinner, so the card loader is only started when no refresh is running.
     */
    private fun getProgressBarVisibility() {
        myTaskMasterVm.progressBar.observe(this, object : Observer<Boolean> {
            override fun onChanged(isStarted: Boolean?) {
                if (isStarted == true) {
                    if(findViewById<SwipeRefreshLayout>(R.id.srlTaskList).isRefreshing)
                    {

                    }
                    else{
                        startProgress(findViewById<CardView>(R.id.cdProgressBar), findViewById<RotateLoading>(R.id.rlProgressBar) )
                    }

                } else {
                    // Finishing a request stops whichever indicator is active. A pull-to-refresh
                    // never started the card loader, so only its spinner is cleared.
                    if( findViewById<SwipeRefreshLayout>(R.id.srlTaskList).isRefreshing) findViewById<SwipeRefreshLayout>(R.id.srlTaskList).isRefreshing = false
                    else stopProgress(findViewById<CardView>(R.id.cdProgressBar), findViewById<RotateLoading>(R.id.rlProgressBar) )
                }
            }
        })
    }
    /**
     * Column drag snapshot: it copies the column's backgrounds, header texts and the visible cards
     * into a separate view that follows the finger. It casts the clicked column to a LinearLayout
     * whose child 0 is the header and child 1 is the RecyclerView.
     */
    private class MyColumnDragItem(context: Context, layoutId: Int) : DragItem(context, layoutId) {
        init {
            // Column drags do not snap to the touch point, while item drags have snapping turned
            // on board-wide in setKanBonView.
            setSnapToTouch(false)
        }

        override fun onBindDragView(clickedView: View, dragView: View) {
            val clickedColumn = clickedView as LinearLayout
            val clickedHeader = clickedColumn.getChildAt(0)
            val clickedList = clickedColumn.getChildAt(1) as RecyclerView
            val dragHeader = dragView.findViewById<View>(R.id.drag_header)
            val dragScroll = dragView.findViewById<ScrollView>(R.id.drag_scroll_view)
            val dragList = dragView.findViewById<LinearLayout>(R.id.drag_list)
            val headerBackground = clickedColumn.background
            if (headerBackground != null) {
                ViewCompat.setBackground(dragView, headerBackground)
            }
            val listBackground = clickedList.background
            if (listBackground != null) {
                ViewCompat.setBackground(dragList, listBackground)
            }
            // The snapshot is refilled on every drag, so earlier copies are removed first.
            dragList.removeAllViews()
            (dragHeader.findViewById<View>(R.id.header_text) as TextView).text = (clickedHeader.findViewById<View>(R.id.header_text) as TextView).text
            (dragHeader.findViewById<View>(R.id.txt_header_item_count) as TextView).text = (clickedHeader.findViewById<View>(R.id.txt_header_item_count) as TextView).text
            var i = 0
            val n = clickedList.childCount
            // Copies only the rows currently laid out in the RecyclerView, which are the ones on
            // screen, not the whole column.
            while (i < n ) {
                val item = View.inflate(dragView.context, R.layout.child_kbv_all_task_master, null)
                (item.findViewById<View>(R.id.txt_company_name) as AppCompatTextView).text = (clickedList.getChildAt(i)
                    .findViewById<View>(R.id.txt_company_name) as AppCompatTextView).text
                (item.findViewById<View>(R.id.txtProjectName) as AppCompatTextView).text = (clickedList.getChildAt(i)
                    .findViewById<View>(R.id.txtProjectName) as AppCompatTextView).text
                (item.findViewById<View>(R.id.ldr_txt_task_name) as AppCompatTextView).text = (clickedList.getChildAt(i)
                    .findViewById<View>(R.id.ldr_txt_task_name) as AppCompatTextView).text
                (item.findViewById<View>(R.id.txt_priority) as AppCompatTextView).text = (clickedList.getChildAt(i)
                    .findViewById<View>(R.id.txt_priority) as AppCompatTextView).text
                (item.findViewById<View>(R.id.txt_start_date) as AppCompatTextView).text = (clickedList.getChildAt(i)
                    .findViewById<View>(R.id.txt_start_date) as AppCompatTextView).text
                (item.findViewById<View>(R.id.txt_end_date) as AppCompatTextView).text = (clickedList.getChildAt(i)
                    .findViewById<View>(R.id.txt_end_date) as AppCompatTextView).text
                dragList.addView(item)
                if (i == 0) {
                    val firstChild = clickedList.getChildAt(i)
                    // The first visible row may be partly scrolled off. For example, a top of -40
                    // sets scrollY to 40, hiding the same 40 pixels in the snapshot.
                    dragScroll.scrollY = -firstChild.top
                }
                i++
            }
            // With the pivot at top centre, the 0.9 scale in onStartDragAnimation shrinks the
            // snapshot towards its header instead of around its middle.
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
     * Item drag snapshot for a single card: it copies the six text fields and the card elevation
     * from the pressed card.
     */
    private class MyDragItem(context: Context, layoutId: Int) : DragItem(context, layoutId) {
        override fun onBindDragView(clickedView: View, dragView: View) {
            (dragView.findViewById<View>(R.id.txt_company_name) as AppCompatTextView).text = (clickedView.findViewById<View>(R.id.txt_company_name) as AppCompatTextView)
                .getText()
            (dragView.findViewById<View>(R.id.txtProjectName) as AppCompatTextView).text = (clickedView.findViewById<View>(R.id.txtProjectName) as AppCompatTextView)
                .getText()
            (dragView.findViewById<View>(R.id.ldr_txt_task_name) as AppCompatTextView).text = (clickedView.findViewById<View>(R.id.ldr_txt_task_name) as AppCompatTextView)
                .getText()
            (dragView.findViewById<View>(R.id.txt_priority) as AppCompatTextView).text = (clickedView.findViewById<View>(R.id.txt_priority) as AppCompatTextView)
                .getText()
            (dragView.findViewById<View>(R.id.txt_start_date) as AppCompatTextView).text = (clickedView.findViewById<View>(R.id.txt_start_date) as AppCompatTextView)
                .getText()
            (dragView.findViewById<View>(R.id.txt_end_date) as AppCompatTextView).text = (clickedView.findViewById<View>(R.id.txt_end_date) as AppCompatTextView).getText()
            // The maximum elevation matches the 40 that onStartDragAnimation animates to.
            dragView.findViewById<CardView>(R.id.item_parent).setMaxCardElevation(40f)
            dragView.findViewById<CardView>(R.id.item_parent).cardElevation = clickedView.findViewById<CardView>(R.id.item_parent)
                .cardElevation
        }

        override fun onMeasureDragView(clickedView: View, dragView: View) {
            val dragCard = dragView.findViewById<CardView>(R.id.item_parent)
            val clickedCard = clickedView.findViewById<CardView>(R.id.item_parent)
            // The drag card's padding can differ from the pressed card's padding. For example,
            // paddings of 12 and 12 against 4 and 4 give widthDiff 16, so a 300-pixel card becomes
            // a 316-pixel drag view.
            val widthDiff = dragCard.paddingLeft - clickedCard.paddingLeft + (dragCard.paddingRight
                    - clickedCard.paddingRight)
            val heightDiff = (dragCard.paddingTop - clickedCard.paddingTop + (dragCard.paddingBottom
                    - clickedCard.paddingBottom))
            val width = clickedView.measuredWidth + widthDiff
            val height = clickedView.measuredHeight + heightDiff
            // Layout params and an exact measure fix the drag view to the computed size, whatever
            // its layout file would measure to.
            dragView.layoutParams = FrameLayout.LayoutParams(width, height)
            val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            dragView.measure(widthSpec, heightSpec)
        }

        override fun onStartDragAnimation(dragView: View) {
            val dragCard = dragView.findViewById<CardView>(R.id.item_parent)
            // ObjectAnimator finds setCardElevation from the property name and lifts the card from
            // its current elevation to 40 over 250 ms.
            val anim = ObjectAnimator.ofFloat(dragCard, "CardElevation", dragCard.cardElevation, 40f)
            anim.interpolator = DecelerateInterpolator()
            anim.duration = 250
            anim.start()
        }

        override fun onEndDragAnimation(dragView: View) {
            val dragCard = dragView.findViewById<CardView>(R.id.item_parent)
            // Lowers the elevation back to 6 when the drag ends, using the same easing and
            // duration as the lift.
            val anim = ObjectAnimator.ofFloat(dragCard, "CardElevation", dragCard.cardElevation, 6f)
            anim.interpolator = DecelerateInterpolator()
            anim.duration = 250
            anim.start()
        }
    }



}
