/*
 * Collects filter choices for a task list (assigned employees, task heads, start and due dates,
 * status and priority) and returns them to the starting activity as one JSON request string. On
 * creation, three loads run through the view model in a chain: employees, then task heads, then
 * statuses. The view model's progressBar LiveData drives the spinner for that chain. Each picker
 * is a separate activity started for a result, and onActivityResult stores its answer in fields
 * and in the matching edit text. The positive button turns those fields into a
 * MyTaskMasterRequest, puts its JSON in a bundle and finishes with RESULT_OK; the negative button
 * and back finish without setting a result.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.RequestCodeConstants
import com.talriren.tyasuite.projectManagement.allTaskMaster.filterDialogActivities.AssignEmpActivity
import com.talriren.tyasuite.projectManagement.allTaskMaster.filterDialogActivities.TaskHeadActivity
import com.talriren.tyasuite.projectManagement.allTaskMaster.filterDialogActivities.TaskPriorityActivity
import com.talriren.tyasuite.projectManagement.allTaskMaster.filterDialogActivities.TaskStatusActivity
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.assignEmployee.AssignEmployeeResponse
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.requestPayload.MyTaskMasterRequest
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.requestPayload.ProjectId
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.taskHead.TaskHeadResponse
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.taskStatus.StatusResponse
import com.talriren.tyasuite.projectManagement.allTaskMaster.sort.AssignEmployeeComparator
import com.talriren.tyasuite.projectManagement.allTaskMaster.sort.TaskHeadComparator
import com.talriren.tyasuite.projectManagement.allTaskMaster.vm.AllTaskMasterFilterVm
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.UiUtils
import com.victor.loading.rotate.RotateLoading

import java.util.Calendar

import org.json.JSONObject

/**
 * Filter of all tasks, as MyTaskMasterFilterActivity does it for the employee's own tasks: the
 * chosen filters go back to AllTaskMasterActivity as a request payload.
 */
class AllTaskMasterFilterActivity : BaseActivity(), View.OnClickListener {

    /**
     * Created in initObject. It supplies all three list requests and the progressBar flag that the
     * spinner observes.
     */
    private lateinit var allTaskMasterFilterVm: AllTaskMasterFilterVm

    /**
     * Full employee list handed to AssignEmpActivity. After a pick it is replaced by the returned
     * list, so its isItemSelected flags are what getRequestPayload reads.
     */
    private var allAssignEmployeeArrayList: ArrayList<AssignEmployeeResponse>? = null
    /**
     * List exactly as AssignEmpActivity returned it. setAssignEmployeeEditText copies it into the
     * full list and scans it for the field text.
     */
    private var selectdAssignEmployeeArrayList: ArrayList<AssignEmployeeResponse>? = null

    /**
     * Full task head list, filtered and sorted by getTaskHeads. After a pick it is replaced by the
     * returned list so its selection flags carry into the payload.
     */
    private var taskHeadArrayList: ArrayList<TaskHeadResponse>? = null
    /**
     * List exactly as TaskHeadActivity returned it, read under MY_TASK_FILTER_TASK_HEAD_LIST.
     */
    private var selectdtaskHeadArrayList: ArrayList<TaskHeadResponse>? = null

    /**
     * Holds only statuses whose isVisible is true. It is filled by getGetTaskStatusList and sent
     * to TaskStatusActivity.
     */
    private lateinit var taskStatusList: ArrayList<StatusResponse>
    /**
     * Set only in the TASK_FILTER_TASK_STAUS_REQ branch; reading it before a status has been
     * returned would throw, as it is lateinit.
     */
    private lateinit var selectedTaskStatusResposne: StatusResponse

    /**
     * Initial dates for the two pickers. The month is zero-based as Calendar.MONTH gives it, which
     * is the form DatePickerDialog expects.
     */
    private var startDay = 0
    private var startMonth = 0
    private var startYear = 0
    private var endDay = 0
    private var endMonth = 0
    private var endYear = 0

    /**
     * Shared by both date fields and replaced by a new dialog on each open, so it always refers to
     * the last dialog shown.
     */
    private var taskDatePicker: DatePickerDialog? = null

    /**
     * Display strings from getFormatedDate, empty until a date is picked. The start value also
     * sets the end picker's lower limit, and both are converted for the payload.
     */
    private var selectedStartDate = ""
    private var selectedEndDate = ""
    private var isTopCheckFromInterface: Boolean = false
    /**
     * The id form goes into the payload as taskStatus, and the name form is what the field shows.
     */
    private var selectedTaskStatusNo: String = ""
    private var selectedTaskStatusChar: String = ""
    /**
     * As with status, the number form is sent as priority and the word form is shown.
     */
    private var selectedPriorityNo: String = ""
    private var selectedPriorityChar: String = ""

    /**
     * setContentView runs before super.onCreate, so the layout exists when the base class calls
     * initView, initObject and the click setup; getAssignEmployee then needs the view model that
     * initObject created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_task_filter)
        super.onCreate(savedInstanceState)
        // Starts the employee, task head and status chain; the lists it fills are what the picker
        // fields check before opening.
        getAssignEmployee()
        // The spinner still shows for the chain started just above, because LiveData hands its
        // latest value, true here, to a new observer once the activity is started.
        getProgressBarVisibility()
    }

    override fun initView() {
        (findViewById<View>(R.id.txtHeading) as AppCompatTextView).text =
            resources.getString(R.string.hd_my_task_master_filter)
        (findViewById<View>(R.id.txtCompanyName) as AppCompatTextView).text =
            localSharedStorage.companyTitle
    }

    /**
     * The lists must exist before the load observers run, since those call clear and add on them
     * through !! and would throw on null.
     */
    override fun initObject() {
        allTaskMasterFilterVm =
            ViewModelProvider(this@AllTaskMasterFilterActivity).get(AllTaskMasterFilterVm::class.java)
        allAssignEmployeeArrayList = ArrayList()
        selectdAssignEmployeeArrayList = ArrayList()

        taskHeadArrayList = ArrayList()
        selectdtaskHeadArrayList = ArrayList()

        taskStatusList = ArrayList()

        // Start and end read the same Calendar instance, so both pickers open on the same current
        // day.
        val calendar = Calendar.getInstance()

        startYear = calendar.get(Calendar.YEAR)
        startMonth = calendar.get(Calendar.MONTH)
        startDay = calendar.get(Calendar.DAY_OF_MONTH)

        endYear = calendar.get(Calendar.YEAR)
        endMonth = calendar.get(Calendar.MONTH)
        endDay = calendar.get(Calendar.DAY_OF_MONTH)

    }

    /**
     * The picker fields and both buttons all route to onClick, which tells them apart by view id.
     */
    override fun initClicks() {
        findViewById<AppCompatButton>(R.id.btnTaskFilterPositive).setOnClickListener(this)
        findViewById<AppCompatButton>(R.id.btnTaskFilterNegative).setOnClickListener(this)
        findViewById <AppCompatEditText>(R.id.edtAssignEmp).setOnClickListener(this)
        findViewById <AppCompatEditText>(R.id.edtTaskHead).setOnClickListener(this)
        findViewById<AppCompatEditText>(R.id.edtStartDate).setOnClickListener(this)
        findViewById<AppCompatEditText>(R.id.edtEndDate).setOnClickListener(this)
        findViewById <AppCompatEditText>(R.id.edtTaskStatus).setOnClickListener(this)
        findViewById <AppCompatEditText>(R.id.edtTaskPrority).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnTaskFilterNegative -> {
                CommonFunction.preventDoubleClick(v)
                finish()
            }
            R.id.btnTaskFilterPositive -> {
                CommonFunction.preventDoubleClick(v)
                // The bundle field is reused as scratch for every outgoing and incoming extra, so
                // nothing relies on its value from an earlier step.
                bundle = Bundle()
                // The JSON string from getRequestPayload goes under this key, inside the
                // MY_TASK_FILTER_BUNDLE extra set below.
                bundle?.putString("RQ_PAYLOAD_MY_TASK_FILTER", getRequestPayload())

                // The result intent only carries the extras back to the caller through setResult;
                // the class it names is never started.
                val intent = Intent(mContext, AllTaskMasterFilterActivity::class.java)
                intent.putExtra("MY_TASK_FILTER_BUNDLE", bundle)
                // RESULT_OK is what lets the caller read the bundle; the negative button and back
                // leave no result.
                setResult(RESULT_OK, intent)
                finish()

            }
            R.id.edtAssignEmp -> {
                CommonFunction.preventDoubleClick(v)
                // Without a loaded list there is nothing to pick from, so a toast is shown and the
                // screen is not opened.
                if (allAssignEmployeeArrayList.isNullOrEmpty()) {
                    UiUtils.showInfoToast(
                        mContext,
                        resources.getString(R.string.info_no_assign_emp),
                    )
                    return
                }

                // The whole list goes out with its isItemSelected flags, so earlier ticks are
                // shown again when the picker reopens.
                bundle = Bundle()
                bundle?.putSerializable(
                    "MY_TASK_FILTER_ASSIGN_EMP_LIST", allAssignEmployeeArrayList
                )
                val intent = Intent(
                    mContext, AssignEmpActivity::class.java
                )
                intent.putExtra("MY_TASK_FILTER_ASSIGN_EMP_LIST", bundle)

                // Request codes TASK_FILTER_ASSIGN_EMPLOYEE_REQ, TASK_FILTER_TASK_HEAD_REQ,
                // TASK_FILTER_PRIORITY_REQ and TASK_FILTER_TASK_STAUS_REQ must match the branches
                // in onActivityResult; the screen that is started and the bundle key it reads
                // belong together.
                startActivityForResult(intent, RequestCodeConstants.TASK_FILTER_ASSIGN_EMPLOYEE_REQ)
            }

            R.id.edtStartDate -> {
                CommonFunction.preventDoubleClick(v)
                showStartDateDialog()
            }
            R.id.edtEndDate -> {
                CommonFunction.preventDoubleClick(v)
                showEndDateDialog()
            }
            R.id.edtTaskStatus -> {
                CommonFunction.preventDoubleClick(v)
                // taskStatusList is set in initObject before any click can reach this point, so a
                // plain isEmpty check is enough.
                if (taskStatusList.isEmpty()) {
                    UiUtils.showInfoToast(
                        mContext,
                        resources.getString(R.string.info_no_task_status)
                    )
                    return
                }
                // The visible status list goes under one key inside a bundle extra under another.
                // The status screen must answer under the same bundle extra key for
                // onActivityResult to find it.
                bundle = Bundle()
                bundle?.putSerializable("ALL_PROJECT_FILTER_TASK_STATUS_LIST", taskStatusList)
                val intent = Intent(mContext, TaskStatusActivity::class.java)
                intent.putExtra("ALL_PROJECT_FILTER_TASK_STATUS_BUNDLE", bundle)
                startActivityForResult(intent, RequestCodeConstants.TASK_FILTER_TASK_STAUS_REQ)
            }
            R.id.edtTaskHead -> {
                CommonFunction.preventDoubleClick(v)
                if (taskHeadArrayList.isNullOrEmpty()) {
                    UiUtils.showInfoToast(
                        mContext,
                        resources.getString(R.string.info_no_task_head),
                    )
                    return
                }
                bundle = Bundle()
                bundle?.putSerializable(
                    "MY_TASK_FILTER_TASK_HEAD_LIST", taskHeadArrayList
                )
                val intent = Intent(
                    mContext, TaskHeadActivity::class.java
                )
                intent.putExtra("MY_TASK_FILTER_TASK_HEAD_BUNDLE", bundle)
                startActivityForResult(intent, RequestCodeConstants.TASK_FILTER_TASK_HEAD_REQ)
            }
            R.id.edtTaskPrority -> {
                CommonFunction.preventDoubleClick(v)
                // Priority values are not loaded here, so the screen opens without a list being
                // passed in.
                val intent =
                    Intent(mContext, TaskPriorityActivity::class.java)
                startActivityForResult(intent, RequestCodeConstants.TASK_FILTER_PRIORITY_REQ)

            }
        }
    }

    /**
     * Every branch acts only on RESULT_OK, so a cancelled picker leaves the earlier selection and
     * field text unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Here the same key names both the outer bundle extra and the list inside it.
            RequestCodeConstants.TASK_FILTER_ASSIGN_EMPLOYEE_REQ -> {
                if (resultCode == RESULT_OK) {
                    // This fresh Bundle is at once replaced by the extra from data. The extra may
                    // be null, and the null check then decides between storing the result and
                    // logging.
                    bundle = Bundle()
                    bundle =
                        data?.getBundleExtra("MY_TASK_FILTER_ASSIGN_EMP_LIST")
                    if (bundle != null) {
                        selectdAssignEmployeeArrayList =
                            bundle?.getSerializable("MY_TASK_FILTER_ASSIGN_EMP_LIST") as ArrayList<AssignEmployeeResponse>
                        setAssignEmployeeEditText()
                    } else {
                        Log.d(TAG, "Null response on bundle : MY_TASK_FILTER_ASSIGN_EMP_LIST")
                    }

                }
            }
            // Here the outer bundle key differs from the list key inside it, and both must match
            // what TaskHeadActivity writes.
            RequestCodeConstants.TASK_FILTER_TASK_HEAD_REQ -> {
                if (resultCode == RESULT_OK) {
                    bundle = Bundle()
                    // Unlike the TASK_FILTER_ASSIGN_EMPLOYEE_REQ branch, data is forced non-null
                    // here, so a RESULT_OK result with no intent would throw.
                    bundle =
                        data!!.getBundleExtra("MY_TASK_FILTER_TASK_HEAD_BUNDLE")
                    if (bundle != null) {

                        // The cast allows null, but setTaskHeadEditText reads this list through
                        // !!, so a bundle without the list throws there.
                        selectdtaskHeadArrayList =
                            bundle?.getSerializable("MY_TASK_FILTER_TASK_HEAD_LIST") as ArrayList<TaskHeadResponse>?
                        setTaskHeadEditText()
                    } else {
                        Log.d(TAG, "Null response on bundle : MY_TASK_FILTER_TASK_HEAD_BUNDLE")
                    }
                }
            }
            // The priority screen's answer is read from the bundle extra named
            // TASK_FILTER_TASK_HEAD_BUNDLE. It holds the priority as a number string and as a word
            // string, each becoming empty when missing.
            RequestCodeConstants.TASK_FILTER_PRIORITY_REQ -> {
                if (resultCode == RESULT_OK) {
                    bundle = Bundle()
                    bundle =
                        data!!.getBundleExtra("TASK_FILTER_TASK_HEAD_BUNDLE")
                    if (bundle != null) {

                        selectedPriorityNo =
                            bundle?.getString("TASK_FILTER_PRIORITY_IN_NUMBER_STRING") ?: ""

                        selectedPriorityChar =
                            bundle?.getString("TASK_FILTER_PRIORITY_IN_WORD_STRING") ?: ""


                        // The field shows the word form, while getRequestPayload sends
                        // selectedPriorityNo.
                        findViewById<AppCompatEditText>(R.id.edtTaskPrority).setText(
                            selectedPriorityChar
                        )
                    } else {
                        Log.d(TAG, "Null response on bundle : TASK_FILTER_TASK_HEAD_BUNDLE")
                    }
                }
            }
            // The returned StatusResponse is split into its id, for the payload, and its name, for
            // the field.
            RequestCodeConstants.TASK_FILTER_TASK_STAUS_REQ -> {
                if (resultCode == RESULT_OK) {
                    bundle = Bundle()
                    bundle =
                        data!!.getBundleExtra("ALL_PROJECT_FILTER_TASK_STATUS_BUNDLE")
                    if (bundle != null) {
                        // The cast is not null-safe, so a bundle without the selected status entry
                        // throws here. Id and name fall back to empty strings when they are null.
                        selectedTaskStatusResposne =
                            bundle?.getSerializable(
                                "ALL_PROJECT_FILTER_TASK_STATUS_SELECTED_RESPONSE"
                            ) as StatusResponse
                        selectedTaskStatusNo = selectedTaskStatusResposne.id ?: ""
                        selectedTaskStatusChar = selectedTaskStatusResposne.name ?: ""
                        findViewById<AppCompatEditText>(R.id.edtTaskStatus).setText(
                            selectedTaskStatusChar
                        )
                    } else {
                        Log.d(TAG, "Null response on bundle : MY_TASK_FILTER_TASK_STATUS_BUNDLE")
                    }
                }
            }
        }
    }

    /**
     * Back finishes the screen with no result, like the negative button. The switch-company ripple
     * hands the current context to switchCompany.
     */
    override fun monitorClicks() {

        findViewById<RippleView>(R.id.rpvBack).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            finish()
        }

        findViewById<RippleView>(R.id.rpvSwitchCompany).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            switchCompany(mContext)
        }
    }

    /**
     * Whether the switch-company button shows is left to checkSwitchCompanyVisibility for this
     * view.
     */
    override fun checkSwitchCompany() {
        val rippleView = findViewById<RippleView>(R.id.rpvSwitchCompany)
        checkSwitchCompanyVisibility(rippleView)
    }

    /**
     * Shows the first selected employee, followed by the count of the other selected ones
     */
    private fun setAssignEmployeeEditText() {
        // The selection screen returns the whole list with its isItemSelected flags, so it
        // replaces the full list; the next pick then opens with the same ticks, and
        // getRequestPayload reads the flags from this list.
        allAssignEmployeeArrayList = java.util.ArrayList()
        allAssignEmployeeArrayList!!.addAll(selectdAssignEmployeeArrayList!!)
        // i counts the selected entries; only its first step builds text, and the total sets the
        // suffix.
        var i = 0
        for (assignEmployeeResponse in selectdAssignEmployeeArrayList!!) {
            if (assignEmployeeResponse.isItemSelected) {
                // Only the first selected entry is written out; the rest only raise the count used
                // for the "+ (n)" suffix.
                if (i == 0) {
                    // The text is first name, then last name, then the employee code in
                    // parentheses only when the code is non-empty. A null name part adds nothing.
                    stringBuilder = StringBuilder()
                        .append(assignEmployeeResponse.firstName ?: "")
                        .append(assignEmployeeResponse.lastName ?: "")
                        .append(
                            if (assignEmployeeResponse.employeeCode?.isNotEmpty() == true) " (" + assignEmployeeResponse.employeeCode + ")" else ""
                        )
                }
                i++
            }

        }
        // An empty selection clears the field, so the stringBuilder left over from an earlier pick
        // is not shown again.
        if (i == 0) {
            findViewById<AppCompatEditText>(R.id.edtAssignEmp).setText("")
            return
        }
        // With three employees selected the text reads "first name + (2)"; with one, only the name
        // and code are shown.
        if (i > 1) stringBuilder?.append(" + ")?.append("(")?.append(i - 1)?.append(")")
        findViewById<AppCompatEditText>(R.id.edtAssignEmp).setText(stringBuilder.toString())
    }

    /**
     * Shows the first selected task head, followed by the count of the other selected ones
     */
    private fun setTaskHeadEditText() {
        // As with employees, the returned list replaces the full task head list, so the flags
        // survive into the next pick and into the payload.
        taskHeadArrayList = ArrayList()
        // The returned list becomes the full list, so a head deselected in the picker is also left
        // out of the payload.
        taskHeadArrayList!!.addAll(selectdtaskHeadArrayList!!)
        var i = 0
        for (response in selectdtaskHeadArrayList!!) {
            if (response.isItemSelected) {
                if (i == 0) {
                    // Task heads carry employee-style fields, so the same name and code layout is
                    // used as for assigned employees.
                    stringBuilder = StringBuilder()
                        .append(response.first_name ?: "")
                        .append(response.last_name ?: "")
                        .append(
                            if (response.employee_code?.isNotEmpty() == true) " (" + response.employee_code + ")" else ""
                        )
                }
                i += 1
            }

        }
        if (i == 0) {
            findViewById<AppCompatEditText>(R.id.edtTaskHead).setText("")
            return
        }
        // For example, four selected task heads show the first name and code followed by " + (3)".
        if (i > 1) stringBuilder?.append(" + ")?.append("(")?.append(i - 1)?.append(")")
        findViewById<AppCompatEditText>(R.id.edtTaskHead).setText(stringBuilder.toString())
    }

    /**
     * Builds the filter JSON that is passed back to the caller. Unset fields stay empty: no
     * employees or heads gives empty lists, and status and priority stay empty strings.
     */
    private fun getRequestPayload():String {
        val assignedProjectIdList = ArrayList<ProjectId>()
        // Each selected employee adds its employeeId, or an empty string when the id is null. So
        // two selected entries with one null id still give a list of two.
        val assignEmployeeList = ArrayList<String>()
        val taskHeadList = ArrayList<String>()

        // Selection is read from the isItemSelected flags in the full lists, which
        // setAssignEmployeeEditText and setTaskHeadEditText have replaced with the returned ones.
        for (assignEmployeeResponse in allAssignEmployeeArrayList?: arrayListOf()) {
            if (assignEmployeeResponse.isItemSelected)
                assignEmployeeList.add(assignEmployeeResponse.employeeId ?: "")
        }

        // A task head contributes its employee_id field, read from the same isItemSelected flags.
        for (response in taskHeadArrayList?: arrayListOf()) {
            if (response.isItemSelected)
                taskHeadList.add(response.employee_id?:"")
        }

        val myTaskMasterRequest = MyTaskMasterRequest().apply {
            // companyId is stored as text and converted with toInt here, so a value that is not a
            // number throws at this point.
            companyId = localSharedStorage.companyId.toInt()
            // userId and isVendor are copied from local storage as they are, with no conversion.
            userId = localSharedStorage.userId
            isVendor = localSharedStorage.isVendor
            // The project id list is always sent empty from this screen.
            projectId = assignedProjectIdList
            assignedEmployee = assignEmployeeList
            taskHead = taskHeadList
            // Both dates are converted from the display format; an unpicked date passes an empty
            // string to the converter.
            startDate = CommonFunction.convertDateFormatForServer(selectedStartDate)
            dueDate = CommonFunction.convertDateFormatForServer(selectedEndDate)
            // Stays empty when no status was returned, as does priority below.
            taskStatus = selectedTaskStatusNo
            priority = selectedPriorityNo
            // Always sent as an empty string from this screen.
            isLandingPageRequest = ""
        }
        // This JSON text is the string the caller receives under RQ_PAYLOAD_MY_TASK_FILTER.
        return CommonFunction.getJSONStringRequest(myTaskMasterRequest)
    }

    /**
     * The listener's month arrives zero-based and goes to getFormatedDate unchanged. The formatted
     * result is both shown and kept for the payload and the end picker's limit.
     */
    private fun showStartDateDialog() {
        // The picker opens on today's date, which initObject stored; later picks do not move this
        // starting date.
        taskDatePicker = DatePickerDialog(
            mContext, { _, year, month, dayOfMonth ->
                selectedStartDate =
                    CommonFunction.getFormatedDate(
                        dayOfMonth, month,
                        year
                    )
                // The field shows exactly the string that getRequestPayload later converts for the
                // server.
                findViewById<AppCompatEditText>(R.id.edtStartDate).setText(selectedStartDate)
            }, startYear, startMonth, startDay
        )
        taskDatePicker!!.show()
    }

    /**
     * endYear, endMonth and endDay are set only in initObject, so the end picker also opens on
     * today whatever was picked before.
     */
    private fun showEndDateDialog() {
        taskDatePicker = DatePickerDialog(
            mContext, { _, year, month, dayOfMonth ->
                selectedEndDate =
                    CommonFunction.getFormatedDate(
                        dayOfMonth, month,
                        year
                    )
                findViewById<AppCompatEditText>(R.id.edtEndDate).setText(selectedEndDate)
            }, endYear, endMonth, endDay
        )
        // Once a start date has been chosen, the end picker cannot go earlier than it; with no
        // start date the end date has no lower limit.
        if (!CommonFunction.checkEmptyString(selectedStartDate)) taskDatePicker!!.datePicker.minDate =
            CommonFunction.milliseconds(selectedStartDate)
        // minDate is applied before show, so the limit is in force from the moment the dialog
        // appears.
        taskDatePicker?.show()
    }

    /**
     * The three loads run one after another: the employee result starts the task head load, which
     * starts the status load. Only the status load turns the progress bar off, so it stays on
     * until the whole chain has answered.
     */
    private fun getAssignEmployee() {
        // Set before the request so the spinner covers the whole chain; only the status observer
        // sets it back to false.
        allTaskMasterFilterVm.progressBar.value = true
        // The body sends the company id as stored text, along with user, vendor flag and device
        // info.
        val jsonObject = JSONObject()
        jsonObject.put("company_id", localSharedStorage.companyId)
        jsonObject.put("user_id", localSharedStorage.userId)
        jsonObject.put("is_vendor", localSharedStorage.isVendor)
        jsonObject.put("device_info", getDeviceInfoJSON)

        // When this returns null, nothing is observed, so the task head and status loads never
        // start and progressBar keeps its true value.
        val employeeListLiveData = allTaskMasterFilterVm.getEmployeeList(jsonObject, apiHeader)

        // The observer is bound to this activity's lifecycle, so emissions arrive only while it is
        // started.
        employeeListLiveData?.observe(this, object : Observer<ArrayList<AssignEmployeeResponse>> {
            override fun onChanged(assignEmployeeList: ArrayList<AssignEmployeeResponse>?) {
                // A null list leaves the previous entries as they are, but the chain still moves
                // on to the task heads so the progress bar is released.
                if (assignEmployeeList != null) {
                    // Clearing first means a repeated emission replaces the list rather than
                    // adding to it, and it also drops any selection flags from an earlier pick.
                    allAssignEmployeeArrayList!!.clear()
                    for (assignEmployeeResponse in assignEmployeeList) {
                        // Entries without a first name are dropped before sorting, so the
                        // selection screen and the field text always have a name to show.
                        if (!assignEmployeeResponse.firstName.isNullOrEmpty())
                            allAssignEmployeeArrayList!!.add(assignEmployeeResponse)
                    }
                    // AssignEmployeeComparator sets the order the picker shows, and with it which
                    // selected employee is named first in the field.
                    allAssignEmployeeArrayList!!.sortWith(AssignEmployeeComparator())
                }
                // This is called on every emission of the LiveData, so each new employee list
                // fetches the task heads again.
                getTaskHeads()
            }
        })
    }

    /**
     * Sends the same body as the employee request, with the company id as stored text.
     */
    private fun getTaskHeads() {
        val jsonObject = JSONObject()
        jsonObject.put("company_id", localSharedStorage.companyId)
        jsonObject.put("user_id",localSharedStorage.userId)
        jsonObject.put("is_vendor",localSharedStorage.isVendor)
        jsonObject.put("device_info", getDeviceInfoJSON)

        val taskHeadListLiveData = allTaskMasterFilterVm.getTaskHeadList(jsonObject, apiHeader)

        // Each emission reloads the statuses the same way, and the status load ends the progress
        // shown for the chain.
        taskHeadListLiveData?.observe(this, object :Observer<ArrayList<TaskHeadResponse>>{
            override fun onChanged(taskHeadResponseList: ArrayList<TaskHeadResponse>?) {
                if (taskHeadResponseList != null) {
                    // Cleared before refilling for the same reason as the employee list; entries
                    // without first_name are dropped.
                    taskHeadArrayList!!.clear()
                    for (taskHeadResponse in taskHeadResponseList) {
                        if (!taskHeadResponse.first_name.isNullOrEmpty())
                            taskHeadArrayList!!.add(taskHeadResponse)
                    }
                    // TaskHeadComparator decides the picker's order and which selected head the
                    // field names first.
                    taskHeadArrayList!!.sortWith(TaskHeadComparator())
                }
                getGetTaskStatusList()
            }
        })

    }

    /**
     * Last link of the load chain, started from each task head emission.
     */
    private fun getGetTaskStatusList() {
        val jsonObject = JSONObject()
        // Unlike the two earlier requests, this one sends the company id as a number.
        jsonObject.put("company_id", localSharedStorage.companyId.toInt())
        jsonObject.put("user_id", localSharedStorage.userId)
        jsonObject.put("is_vendor", localSharedStorage.isVendor)
        jsonObject.put("device_info", getDeviceInfoJSON)
        // A null LiveData leaves this unobserved, so the spinner would not be switched off.
        val taskStatusListLiveData = allTaskMasterFilterVm.getTaskStatusList(jsonObject,apiHeader)
        taskStatusListLiveData?.observe(this,
            Observer<ArrayList<StatusResponse>?> { taskStatusList ->
                allTaskMasterFilterVm.progressBar.value = false
                if (taskStatusList != null) {
                    // Cleared before refilling so repeated emissions do not pile up duplicates;
                    // with a null list the old statuses stay.
                    this.taskStatusList.clear()
                    for (taskStatusResponse in taskStatusList) {
                        // Only statuses whose isVisible is exactly true are offered; null counts
                        // as hidden.
                        if (taskStatusResponse.isVisible == true) {
                            this.taskStatusList.add(taskStatusResponse)
                        }
                    }
                }
            })

    }

    /**
     * Shows or hides the progress bar
     */
    private fun getProgressBarVisibility(){
        // A true value shows the progress card and spinner, and any other value, including null,
        // hides them.
        allTaskMasterFilterVm.progressBar.observe(this, Observer {
            // Both views are looked up on each change, so the layout must contain cdProgressBar
            // and rlProgressBar.
            if (it == true){
                startProgress(
                    findViewById(R.id.cdProgressBar),
                    findViewById<RotateLoading>(R.id.rlProgressBar)
                )
            } else {
                stopProgress(
                    findViewById(R.id.cdProgressBar),
                    findViewById<RotateLoading>(R.id.rlProgressBar)
                )
            }
        })
    }

}
