/*
 * Runs the task form from first load to save. onCreate asks for field visibility and mandatory
 * columns; the mandatory reply starts the project, status, notification and vendor requests, and a
 * chosen project starts its own list requests. Every picker gets a Serializable list from openList
 * and returns it to onActivityResult, which rebuilds the chosen ids and the summary text.
 * Selections live as id lists, and markSelected copies them onto each list's flags whenever a list
 * arrives, so replies may come in any order. Saving checks mandatory values, uploads pending files
 * one by one, then sends one create or update request.
 */
package com.talriren.tyasuite.projectManagement.createTask

import android.Manifest
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.andexert.library.RippleView
import com.google.gson.Gson
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.talriren.tyasuite.R
import com.talriren.tyasuite.commonImage.CommonAttachmentRequest
import com.talriren.tyasuite.commonImage.CommonImageModel
import com.talriren.tyasuite.commonImage.ImagePickerActivity
import com.talriren.tyasuite.commonImage.ImagesListActivity
import com.talriren.tyasuite.constants.RequestCodeConstants
import com.talriren.tyasuite.fragment.CustomBottomSheetDialogFragment
import com.talriren.tyasuite.projectManagement.createTask.dialogActivities.ApprovalActivity
import com.talriren.tyasuite.projectManagement.createTask.dialogActivities.AssignEmpActivity
import com.talriren.tyasuite.projectManagement.createTask.dialogActivities.FrequencyActivity
import com.talriren.tyasuite.projectManagement.createTask.dialogActivities.MileStonesActivity
import com.talriren.tyasuite.projectManagement.createTask.dialogActivities.NotificationReportActivity
import com.talriren.tyasuite.projectManagement.createTask.dialogActivities.ProjectsNameActivity
import com.talriren.tyasuite.projectManagement.createTask.dialogActivities.TaskDependencyActivity
import com.talriren.tyasuite.projectManagement.createTask.dialogActivities.TaskHeadActivity
import com.talriren.tyasuite.projectManagement.createTask.dialogActivities.TaskPriorityActivity
import com.talriren.tyasuite.projectManagement.createTask.dialogActivities.TaskStatusActivity
import com.talriren.tyasuite.projectManagement.createTask.dialogActivities.VendorActivity
import com.talriren.tyasuite.projectManagement.createTask.dialogAd.AssignEmployeeHoursAd
import com.talriren.tyasuite.projectManagement.createTask.model.FrequencyModel
import com.talriren.tyasuite.projectManagement.createTask.model.approvals.ApprovalResponse
import com.talriren.tyasuite.projectManagement.createTask.model.assignEmployee.AssignEmployeeResponse
import com.talriren.tyasuite.projectManagement.createTask.model.inspectTask.Task_comments
import com.talriren.tyasuite.projectManagement.createTask.model.mandatoryFields.ColumnsItem
import com.talriren.tyasuite.projectManagement.createTask.model.mileStone.MileStoneResponse
import com.talriren.tyasuite.projectManagement.createTask.model.projectsName.AllProjectsResponse
import com.talriren.tyasuite.projectManagement.createTask.model.saveTaskRequest.Approvals
import com.talriren.tyasuite.projectManagement.createTask.model.saveTaskRequest.Attachments
import com.talriren.tyasuite.projectManagement.createTask.model.saveTaskRequest.CreateRequestModel
import com.talriren.tyasuite.projectManagement.createTask.model.saveTaskRequest.Device_info
import com.talriren.tyasuite.projectManagement.createTask.model.saveTaskRequest.Outsourced_task_vendor_details
import com.talriren.tyasuite.projectManagement.createTask.model.saveTaskRequest.Sent_notification_report
import com.talriren.tyasuite.projectManagement.createTask.model.saveTaskRequest.Task_assigned_employees
import com.talriren.tyasuite.projectManagement.createTask.model.saveTaskRequest.Task_dependency_id
import com.talriren.tyasuite.projectManagement.createTask.model.saveTaskRequest.Task_head_id
import com.talriren.tyasuite.projectManagement.createTask.model.sentNotificationReport.NotificationReportResponse
import com.talriren.tyasuite.projectManagement.createTask.model.taskDependencies.TaskDependenciesReq
import com.talriren.tyasuite.projectManagement.createTask.model.taskDependencies.TaskDependenciesResponse
import com.talriren.tyasuite.projectManagement.createTask.model.taskHead.TaskHeadResponse
import com.talriren.tyasuite.projectManagement.createTask.model.taskStatus.StatusResponse
import com.talriren.tyasuite.projectManagement.createTask.model.vendors.VendorsResponse
import com.talriren.tyasuite.projectManagement.createTask.session.Session
import com.talriren.tyasuite.projectManagement.createTask.sort.ApprovalComparator
import com.talriren.tyasuite.projectManagement.createTask.sort.AssignEmployee
import com.talriren.tyasuite.projectManagement.createTask.sort.MileStone
import com.talriren.tyasuite.projectManagement.createTask.sort.ProjectName
import com.talriren.tyasuite.projectManagement.createTask.sort.SentNotificationReport
import com.talriren.tyasuite.projectManagement.createTask.sort.TaskDependencies
import com.talriren.tyasuite.projectManagement.createTask.sort.TaskHead
import com.talriren.tyasuite.projectManagement.createTask.sort.Vendor
import com.talriren.tyasuite.projectManagement.createTask.vm.CreateTaskVm
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.UiUtils
import com.victor.loading.rotate.RotateLoading
import com.vincent.filepicker.activity.ImagePickActivity
import com.vincent.filepicker.activity.NormalFilePickActivity
import com.vincent.filepicker.filter.entity.ImageFile
import com.vincent.filepicker.filter.entity.NormalFile

import java.io.File
import java.util.Calendar

import org.json.JSONObject

/**
 * The task form. FLOW_CHANGE "PROJECT_BASED" creates a task of the project the inspect screen
 * passed; "EDIT_FLOW" loads EDIT_TASK_TASK_ID and updates it, and shows its comments; any other
 * flow picks the project first. The server decides which fields show and which are mandatory; a
 * mandatory field left empty is named and nothing is sent. New attachments are uploaded one by one
 * before the task is saved.
 */
class CreateTaskActivity : BaseActivity(), View.OnClickListener, CustomBottomSheetDialogFragment.ClickListener {

    /**
     * Assigned in initObject. Every loader and the progress observer read it, so none of them may
     * run before initObject.
     */
    private lateinit var createTaskVm: CreateTaskVm

    /**
     * Holds "EDIT_FLOW", "PROJECT_BASED" or any other value, and is empty when the intent has no
     * flow. Field visibility, the project click, the task code request and the save call all
     * branch on it.
     */
    private var flowChange = ""
    private var taskIdFromIntent = ""
    /**
     * baseRequest sends this as project_company_id. It starts from the intent or the stored
     * company and is replaced by the chosen project's company id in setProject.
     */
    private var projectCompanyIdFromIntent = ""
    /**
     * Taken from the loaded task, so it stays empty for a new task. sendTask sends it as the
     * request id, and the comment screen receives it.
     */
    private var idOfTask = ""

    /**
     * Null until a project is chosen. saveTask stops while it is null, and setProject compares
     * against it to decide whether to clear old picks.
     */
    private var selectedProject: AllProjectsResponse? = null
    private var projectsList = ArrayList<AllProjectsResponse>()
    private var approverList = ArrayList<ApprovalResponse>()
    private var assignEmployeeList = ArrayList<AssignEmployeeResponse>()
    private var taskHeadList = ArrayList<TaskHeadResponse>()
    private var taskStatusList = ArrayList<StatusResponse>()
    private var dependencyList = ArrayList<TaskDependenciesResponse>()
    private var mileStoneList = ArrayList<MileStoneResponse>()
    private var notificationReportList = ArrayList<NotificationReportResponse>()
    private var vendorList = ArrayList<VendorsResponse>()
    /**
     * Frequencies are a fixed local list of the counts "1" to "31"; they are not fetched from the
     * server.
     */
    private var frequencyList = ArrayList((1..31).map { FrequencyModel().apply { count = it.toString() } })
    /**
     * saveTask walks these columns in this order and stops at the first empty mandatory one.
     */
    private var mandatoryFields = ArrayList<ColumnsItem>()

    /**
     * Dates are held in the UI format that the date dialog and convertDateFormatForUI produce, and
     * sendTask converts them for the server.
     */
    private var selectedStartDate = ""
    private var selectedDueDate = ""
    private var selectedPriorityNo = ""
    private var selectedStatusId = ""
    private var selectedMileStoneId = ""

    /**
     * Selections are kept as id lists apart from the lists' isItemSelected flags, so they survive
     * a list being fetched again; markSelected copies them back onto the flags.
     */
    private var selectedApproverIds = ArrayList<String>()
    private var selectedEmployeeIds = ArrayList<String>()
    private var selectedTaskHeadIds = ArrayList<String>()
    private var selectedDependencyIds = ArrayList<String>()
    private var selectedNotificationIds = ArrayList<String>()
    private var selectedFrequencies = ArrayList<String>()

    /** Vendors as "vendor_id/location_id", since a vendor is offered once per location. */
    private var selectedVendorKeys = ArrayList<String>()
    /**
     * The server's visibility for the vendor field, which showVendor combines with the outsourced
     * checkbox.
     */
    private var shouldVendorVisible = true

    /** The chosen employees, each with the hours typed for them (employee_id to hours). */
    private var selectedEmployees = ArrayList<AssignEmployeeResponse>()
    /**
     * Never cleared by a new selection, so hours typed for an employee who is dropped and then
     * picked again come back.
     */
    private var employeeHours = HashMap<String, String>()

    /** Files picked here and not yet uploaded, and the task's attachments already on the server. */
    private var commonImageModelArrayList = ArrayList<CommonImageModel>()
    /**
     * Grows as uploads succeed, and sendTask sends the whole list as the task's attachments.
     */
    private var attachmentsList = ArrayList<Attachments>()

    /**
     * Filled only by getTaskDetails and passed whole to the show-comments screen.
     */
    private var taskCommentsList = ArrayList<Task_comments>()

    /**
     * The order matters. The progress observer is attached before any request turns it on. The
     * intent is read before the loaders, which branch on flowChange and send
     * projectCompanyIdFromIntent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_create_task)
        super.onCreate(savedInstanceState)
        getProgressBarVisibility()
        getIntentData()
        getFieldsVisibility()
        getMandatoryFields()
    }

    override fun initView() {
        findViewById<AppCompatTextView>(R.id.txtCompanyName).text = localSharedStorage.companyTitle
        // The hours rows are set up once here, so the attach listener exists before any employee
        // list is shown.
        initHoursRows()
    }

    override fun initObject() {
        createTaskVm = ViewModelProvider(this).get(CreateTaskVm::class.java)
    }

    private fun getIntentData() {
        flowChange = intent.getStringExtra("FLOW_CHANGE") ?: ""
        taskIdFromIntent = intent.getStringExtra("EDIT_TASK_TASK_ID") ?: ""
        // Without a company id in the intent, the stored company id is used.
        projectCompanyIdFromIntent = intent.getStringExtra("TASK_PROJECT_COMPANY_ID") ?: localSharedStorage.companyId
        // The heading and the save button text are the only view changes the edit flow makes at
        // this point.
        findViewById<AppCompatTextView>(R.id.txtHeading).text =
            getString(if (flowChange == "EDIT_FLOW") R.string.lbl_edit_task else R.string.hd_create_task)
        findViewById<AppCompatButton>(R.id.btnSaveTask).text =
            getString(if (flowChange == "EDIT_FLOW") R.string.lbl_submit else R.string.lbl_create)
    }

    override fun initClicks() {
        // Every picker field, both date fields and the save button share onClick, which dispatches
        // on the view id.
        for (id in intArrayOf(R.id.edtProjectName, R.id.edtStartDate, R.id.edtEndDate, R.id.edtTaskPriority,
                R.id.edtTaskStatus, R.id.edtAssignEmployee, R.id.edtTaskApproval, R.id.edtTaskHead, R.id.edtMilestone,
                R.id.edtTaskDependency, R.id.edtSentNotification, R.id.edtFrequency, R.id.edtVendor, R.id.btnSaveTask)) {
            findViewById<View>(id).setOnClickListener(this)
        }
        // Each toggle re-evaluates the vendor field's visibility; showVendor and sendTask read the
        // checked state themselves.
        findViewById<AppCompatCheckBox>(R.id.chkOutsourcedTask).setOnCheckedChangeListener { _, _ -> showVendor() }
    }

    override fun monitorClicks() {
        findViewById<RippleView>(R.id.rpvBack).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            finish()
        }
        findViewById<RippleView>(R.id.rpvSwitchCompany).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            switchCompany(mContext)
        }
        findViewById<RippleView>(R.id.rpvUploadFile).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            // With no pending files the chooser opens; otherwise only the pending files go to the
            // list screen, whose edited list comes back in onActivityResult.
            if (commonImageModelArrayList.isEmpty()) {
                showChooserBottomSheet()
            } else {
                bundle = Bundle()
                bundle?.putSerializable("KEY_COMMON_IMAGES_LIST_BUNDLE", commonImageModelArrayList)
                startActivityForResult(Intent(mContext, ImagesListActivity::class.java).putExtra("KEY_COMMON_IMAGES_LIST_INTENT", bundle), RequestCodeConstants.COMMON_IMAGE_LIST_INTENT_REQ)
            }
        }
        findViewById<RippleView>(R.id.rpvWriteComments).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            bundle = Bundle()
            // idOfTask stays empty until an edited task has loaded, so for a new task the comment
            // screen receives an empty id for both keys.
            bundle?.putString("TASK_COMMENTS_TASK_ID", idOfTask)
            bundle?.putString("TASK_COMMENTS_ID", idOfTask)
            bundle?.putString("TASK_COMMENTS_TASK_NAME", CommonFunction.getTextFromEditText(findViewById(R.id.edtTaskName)))
            bundle?.putString("TASK_COMMENTS_TASK_CODE", CommonFunction.getTextFromEditText(findViewById(R.id.edtTaskCode)))
            bundle?.putString("FLOW_CHANGE", "NORMAL_FLOW")
            startActivityForResult(Intent(mContext, WriteTaskCommentsActivity::class.java).putExtra("TASK_COMMENTS_BUNDLE", bundle), RequestCodeConstants.WRITE_TASK_COMMENTS_REQ)
        }
        findViewById<RippleView>(R.id.rpvShowComments).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            // Comments come only from getTaskDetails, so outside the edit flow this list stays
            // empty and only the toast shows.
            if (taskCommentsList.isEmpty()) {
                UiUtils.showInfoToast(mContext, getString(R.string.info_no_task_comment))
                return@setOnRippleCompleteListener
            }
            bundle = Bundle()
            bundle?.putSerializable("TASK_COMMENTS_LIST", taskCommentsList)
            startActivity(Intent(mContext, ShowTaskCommentsActivity::class.java).putExtra("SHOW_TASK_COMMENTS_BUNDLE", bundle))
        }
    }

    override fun checkSwitchCompany() {
        checkSwitchCompanyVisibility(findViewById(R.id.rpvSwitchCompany))
    }

    override fun onClick(v: View) {
        CommonFunction.preventDoubleClick(v)
        when (v.id) {
            R.id.edtProjectName -> {
                // The project of a project-based or edited task is fixed.
                if (flowChange == "PROJECT_BASED" || flowChange == "EDIT_FLOW") return
                // Projects travel under the approver bundle and list keys, and onActivityResult
                // reads the chosen project back from those same keys.
                openList(projectsList, R.string.info_no_projects, ProjectsNameActivity::class.java,
                    "CREATE_TASK_APPROVER_BUNDLE", "CREATE_TASK_APPROVER_LIST", RequestCodeConstants.CREATE_TASK_PROJECT_NAME_REQ)
            }
            R.id.edtTaskApproval -> openList(approverList, R.string.info_no_approval, ApprovalActivity::class.java,
                "CREATE_TASK_APPROVER_BUNDLE", "CREATE_TASK_APPROVER_LIST", RequestCodeConstants.CREATE_TASK_APPROVAL_REQ)
            // Here the bundle key and the list key are the same string, and onActivityResult reads
            // both with it.
            R.id.edtAssignEmployee -> openList(assignEmployeeList, R.string.info_no_assign_emp, AssignEmpActivity::class.java,
                "CREATE_TASK_ASSIGN_EMP_LIST", "CREATE_TASK_ASSIGN_EMP_LIST", RequestCodeConstants.CREATE_TASK_ASSIGN_EMPLOYEE_REQ)
            R.id.edtTaskHead -> openList(taskHeadList, R.string.info_no_task_head, TaskHeadActivity::class.java,
                "CREATE_TASK_TASK_HEAD_BUNDLE", "CREATE_TASK_TASK_HEAD_LIST", RequestCodeConstants.CREATE_TASK_TASK_HEAD_REQ)
            // The status picker answers with a single StatusResponse under its own
            // selected-response key, not the list.
            R.id.edtTaskStatus -> openList(taskStatusList, R.string.info_no_task_status, TaskStatusActivity::class.java,
                "CREATE_TASK_TASK_STATUS_BUNDLE", "CREATE_TASK_TASK_STATUS_LIST", RequestCodeConstants.CREATE_TASK_STATUS_REQ)
            // Priority needs no list. Its screen returns both a number and a word.
            R.id.edtTaskPriority -> startActivityForResult(Intent(mContext, TaskPriorityActivity::class.java), RequestCodeConstants.CREATE_TASK_PRIORITY_REQ)
            // Milestones come back as one MileStoneResponse under CREATE_TASK_MILESTONE_RESPONSE
            // inside the approver bundle.
            R.id.edtMilestone -> openList(mileStoneList, R.string.info_no_milestones, MileStonesActivity::class.java,
                "CREATE_TASK_APPROVER_BUNDLE", "CREATE_TASK_APPROVER_LIST", RequestCodeConstants.CREATE_TASK_MILE_STONE_REQ)
            R.id.edtTaskDependency -> openList(dependencyList, R.string.info_no_task_dependencies, TaskDependencyActivity::class.java,
                "CREATE_TASK_APPROVER_BUNDLE", "CREATE_TASK_APPROVER_LIST", RequestCodeConstants.CREATE_TASK_TASK_DEPENDENCY_REQ)
            R.id.edtSentNotification -> openList(notificationReportList, R.string.info_no_notification_reports,
                NotificationReportActivity::class.java, "CREATE_TASK_APPROVER_BUNDLE", "CREATE_TASK_APPROVER_LIST", RequestCodeConstants.CREATE_TASK_NOTIFICATION_REQ)
            // frequencyList starts with 31 entries, so its empty toast cannot show until a
            // returned list replaces it.
            R.id.edtFrequency -> openList(frequencyList, R.string.info_no_frequency, FrequencyActivity::class.java,
                "CREATE_TASK_APPROVER_BUNDLE", "CREATE_TASK_APPROVER_LIST", RequestCodeConstants.CREATE_TASK_FREQUENCY_REQ)
            R.id.edtVendor -> {
                // The vendor picker works on the shared session list, not on the bundle.
                Session.vendorList = vendorList
                // The result is read back from Session in onActivityResult, not from the returned
                // intent.
                openList(vendorList, R.string.info_no_vendors, VendorActivity::class.java,
                    "CREATE_TASK_APPROVER_BUNDLE", "CREATE_TASK_APPROVER_LIST", RequestCodeConstants.CREATE_TASK_VENDORS_REQ)
            }
            R.id.edtStartDate -> showDateDialog(true)
            R.id.edtEndDate -> showDateDialog(false)
            R.id.btnSaveTask -> saveTask()
        }
    }

    /**
     * An empty list shows emptyInfo instead of opening the screen. Otherwise the whole list, with
     * its current isItemSelected flags, goes as Serializable into a fresh bundle kept in the
     * shared bundle field.
     */
    private fun openList(list: ArrayList<*>, emptyInfo: Int, screen: Class<*>, bundleKey: String, listKey: String, requestCode: Int) {
        if (list.isEmpty()) {
            UiUtils.showInfoToast(mContext, getString(emptyInfo))
            return
        }
        bundle = Bundle()
        bundle?.putSerializable(listKey, list)
        val intent = Intent(mContext, screen)
        intent.putExtra(bundleKey, bundle)
        startActivityForResult(intent, requestCode)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A written comment reloads only the comments. This request code returns here whatever the
        // result, so the branches below never see it.
        if (requestCode == RequestCodeConstants.WRITE_TASK_COMMENTS_REQ) {
            if (resultCode == RESULT_OK) getTaskDetails(true)
            return
        }
        // Every other result needs RESULT_OK, so a cancelled picker leaves the previous selection
        // untouched.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            RequestCodeConstants.CREATE_TASK_VENDORS_REQ -> {
                // The vendor picker edits Session.vendorList, so the local field takes that list
                // back before its flags are read.
                vendorList = Session.vendorList
                // Keys pair vendor and location: vendor 7 at location 3 becomes "7/3".
                selectedVendorKeys = ArrayList(vendorList.filter { it.isItemSelected }.map { "${it.vendor_id}/${it.location_id}" })
                // distinct drops repeated names, since one vendor chosen at several locations
                // would otherwise be counted once per location in the summary.
                setSelectedText(R.id.edtVendor, vendorList.filter { it.isItemSelected }.map { name(it.first_name, it.last_name, it.vendor_code) }.distinct())
            }
            RequestCodeConstants.CAMERA_PIC_REQUEST -> (data?.extras?.get("KEY_COMMON_IMAGE_DETAILS") as CommonImageModel?)?.let { addAttachment(it) }
            // 256 and 1024 are the request codes getAction uses for the gallery and document
            // pickers; each returned file is converted and then checked by addAttachment.
            256 -> data?.getParcelableArrayListExtra<ImageFile>("ResultPickImage")?.forEach { addAttachment(image(it)) }
            1024 -> data?.getParcelableArrayListExtra<NormalFile>("ResultPickFILE")?.forEach { addAttachment(file(it)) }
        }
        // The remaining branches all read a bundle from data, so a missing intent ends here.
        if (data == null) return
        when (requestCode) {
            RequestCodeConstants.COMMON_IMAGE_LIST_INTENT_REQ -> data.getBundleExtra("KEY_COMMON_IMAGES_LIST_INTENT")?.let {
                // The returned list replaces the pending files, so files removed on the list
                // screen are not uploaded.
                commonImageModelArrayList = ArrayList(it.getSerializable("KEY_COMMON_IMAGES_LIST_BUNDLE") as ArrayList<CommonImageModel>)
                showAttachmentCount()
            }
            RequestCodeConstants.CREATE_TASK_PROJECT_NAME_REQ -> (data.getBundleExtra("CREATE_TASK_APPROVER_BUNDLE")?.getSerializable("CREATE_TASK_APPROVER_LIST") as AllProjectsResponse?)?.let {
                setProject(it)
            }
            RequestCodeConstants.CREATE_TASK_APPROVAL_REQ -> (data.getBundleExtra("CREATE_TASK_APPROVER_BUNDLE")?.getSerializable("CREATE_TASK_APPROVER_LIST") as ArrayList<ApprovalResponse>?)?.let {
                approverList = it
                // A selected approver without an id adds an empty string to the id list.
                selectedApproverIds = ArrayList(it.filter { a -> a.isItemSelected }.map { a -> a.employeeId ?: "" })
                setSelectedText(R.id.edtTaskApproval, it.filter { a -> a.isItemSelected }.map { a -> name(a.firstName, a.lastName, a.employeeCode) })
            }
            RequestCodeConstants.CREATE_TASK_ASSIGN_EMPLOYEE_REQ -> (data.getBundleExtra("CREATE_TASK_ASSIGN_EMP_LIST")?.getSerializable("CREATE_TASK_ASSIGN_EMP_LIST") as ArrayList<AssignEmployeeResponse>?)?.let {
                // Hours in the visible rows are saved before the list changes, because
                // showEmployeeHours below rebuilds the rows.
                readHours()
                assignEmployeeList = it
                selectedEmployeeIds = ArrayList(it.filter { e -> e.isItemSelected }.map { e -> e.employeeId ?: "" })
                setSelectedText(R.id.edtAssignEmployee, it.filter { e -> e.isItemSelected }.map { e -> name(e.firstName, e.lastName, e.employeecode) })
                // Rebuilds the hours rows for the new selection; the attach listener refills each
                // row from employeeHours.
                showEmployeeHours()
            }
            RequestCodeConstants.CREATE_TASK_TASK_HEAD_REQ -> (data.getBundleExtra("CREATE_TASK_TASK_HEAD_BUNDLE")?.getSerializable("CREATE_TASK_TASK_HEAD_LIST") as ArrayList<TaskHeadResponse>?)?.let {
                taskHeadList = it
                selectedTaskHeadIds = ArrayList(it.filter { h -> h.isItemSelected }.map { h -> h.employeeId ?: "" })
                setSelectedText(R.id.edtTaskHead, it.filter { h -> h.isItemSelected }.map { h -> name(h.firstName, h.lastName, h.employeecode) })
            }
            RequestCodeConstants.CREATE_TASK_STATUS_REQ -> (data.getBundleExtra("CREATE_TASK_TASK_STATUS_BUNDLE")?.getSerializable("CREATE_TASK_TASK_STATUS_SELECTED_RESPONSE") as StatusResponse?)?.let {
                // A null id is stored as empty, which a mandatory task_status treats as not
                // filled.
                selectedStatusId = it.id ?: ""
                findViewById<AppCompatEditText>(R.id.edtTaskStatus).setText(it.name ?: "")
            }
            RequestCodeConstants.CREATE_TASK_PRIORITY_REQ -> data.getBundleExtra("CREATE_TASK_PRIORITY_BUNDLE")?.let {
                // The number goes into the request and the word is only shown.
                selectedPriorityNo = it.getString("CREATE_TASK_PRIORITY_IN_NUMBER_STRING") ?: ""
                findViewById<AppCompatEditText>(R.id.edtTaskPriority).setText(it.getString("CREATE_TASK_PRIORITY_IN_WORD_STRING") ?: "")
            }
            RequestCodeConstants.CREATE_TASK_MILE_STONE_REQ -> (data.getBundleExtra("CREATE_TASK_APPROVER_BUNDLE")?.getSerializable("CREATE_TASK_MILESTONE_RESPONSE") as MileStoneResponse?)?.let {
                selectedMileStoneId = it.id ?: ""
                findViewById<AppCompatEditText>(R.id.edtMilestone).setText(it.mile_stone_name ?: "")
            }
            RequestCodeConstants.CREATE_TASK_TASK_DEPENDENCY_REQ -> (data.getBundleExtra("CREATE_TASK_APPROVER_BUNDLE")?.getSerializable("CREATE_TASK_APPROVER_LIST") as ArrayList<TaskDependenciesResponse>?)?.let {
                dependencyList = it
                selectedDependencyIds = ArrayList(it.filter { d -> d.isItemSelected }.map { d -> d.id ?: "" })
                // Dependencies are named by task name and code with an empty last name: name
                // "Design" and code "T4" show "Design (T4)".
                setSelectedText(R.id.edtTaskDependency, it.filter { d -> d.isItemSelected }.map { d -> name(d.task_name, "", d.task_code) })
            }
            RequestCodeConstants.CREATE_TASK_NOTIFICATION_REQ -> (data.getBundleExtra("CREATE_TASK_APPROVER_BUNDLE")?.getSerializable("CREATE_TASK_APPROVER_LIST") as ArrayList<NotificationReportResponse>?)?.let {
                notificationReportList = it
                selectedNotificationIds = ArrayList(it.filter { n -> n.isItemSelected }.map { n -> n.employee_id ?: "" })
                setSelectedText(R.id.edtSentNotification, it.filter { n -> n.isItemSelected }.map { n -> name(n.first_name, n.last_name, n.employeecode) })
            }
            RequestCodeConstants.CREATE_TASK_FREQUENCY_REQ -> (data.getBundleExtra("CREATE_TASK_APPROVER_BUNDLE")?.getSerializable("CREATE_TASK_APPROVER_LIST") as ArrayList<FrequencyModel>?)?.let {
                frequencyList = it
                // Frequencies are their counts, so choosing 5, 10 and 15 shows "5 + (2)".
                selectedFrequencies = ArrayList(it.filter { f -> f.isItemSelected }.map { f -> f.count ?: "" })
                setSelectedText(R.id.edtFrequency, selectedFrequencies)
            }
        }
    }

    /**
     * The trim removes the space left when a name part is missing: first "Ann", last null and code
     * "A1" give "Ann (A1)", and all nulls give "".
     */
    private fun name(first: String?, last: String?, code: String?): String =
        ((first ?: "") + " " + (last ?: "")).trim() + if (code.isNullOrEmpty()) "" else " ($code)"

    /**
     * Shows the first selected item, followed by the count of the other selected ones.
     */
    private fun setSelectedText(id: Int, selected: List<String>) {
        // An empty list writes an empty string, which clears the field.
        stringBuilder = StringBuilder()
        if (selected.isNotEmpty()) {
            stringBuilder?.append(selected[0])
            if (selected.size > 1) stringBuilder?.append(" + ")?.append("(")?.append(selected.size - 1)?.append(")")
        }
        findViewById<AppCompatEditText>(id).setText(stringBuilder.toString())
    }

    /**
     * The chosen employees are listed with an hours field each; a row shows the hours known for
     * its employee and keeps what is typed when it leaves the screen.
     */
    private fun showEmployeeHours() {
        // Keeps the order of assignEmployeeList and only the employees whose id is selected, so
        // selected ids whose list has not arrived yet show no row until it does.
        selectedEmployees = ArrayList(assignEmployeeList.filter { selectedEmployeeIds.contains(it.employeeId) })
        // A new adapter is set each time, so the rows are rebuilt from selectedEmployees.
        findViewById<RecyclerView>(R.id.rvAssignEmployee).adapter = AssignEmployeeHoursAd(selectedEmployees, mContext)
    }

    private fun initHoursRows() {
        val recyclerView = findViewById<RecyclerView>(R.id.rvAssignEmployee)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // Rows are recycled, so each attach writes the hours back from employeeHours
                // rather than trusting the view's old text.
                val position = recyclerView.getChildAdapterPosition(view)
                // The index check skips views whose position is no longer valid, such as
                // NO_POSITION (-1).
                if (position in selectedEmployees.indices)
                    view.findViewById<AppCompatEditText>(R.id.edt_expected_hours).setText(employeeHours[selectedEmployees[position].employeeId] ?: "")
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                // Saving on detach keeps the typed hours when a row scrolls away and is reused for
                // another employee.
                readHours(view)
            }
        })
    }

    /** Keeps the hours typed in the row shown (or in every row shown). */
    private fun readHours(view: View? = null) {
        val recyclerView = findViewById<RecyclerView>(R.id.rvAssignEmployee)
        // With no view given, every child currently laid out is read; rows off screen were saved
        // when they detached.
        for (row in if (view == null) (0 until recyclerView.childCount).map { recyclerView.getChildAt(it) } else listOf(view)) {
            val position = recyclerView.getChildAdapterPosition(row)
            if (position in selectedEmployees.indices)
                // A null employee id is stored under the empty-string key.
                employeeHours[selectedEmployees[position].employeeId ?: ""] =
                    CommonFunction.getTextFromEditText(row.findViewById(R.id.edt_expected_hours))
        }
    }

    private fun showDateDialog(isStartDate: Boolean) {
        // The dialog opens on today's date.
        val calendar = Calendar.getInstance()
        val picker = DatePickerDialog(mContext, { _, year, month, dayOfMonth ->
            val date = CommonFunction.getFormatedDate(dayOfMonth, month, year)
            if (isStartDate) selectedStartDate = date else selectedDueDate = date
            findViewById<AppCompatEditText>(if (isStartDate) R.id.edtStartDate else R.id.edtEndDate).setText(date)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        // The due date cannot be earlier than the start date once one is chosen.
        if (!isStartDate && selectedStartDate.isNotEmpty())
            picker.datePicker.minDate = CommonFunction.milliseconds(selectedStartDate)
        picker.show()
    }

    private fun baseRequest(): JSONObject {
        val jsonObject = JSONObject()
        // companyId must hold a whole number, since toInt converts it for the request.
        jsonObject.put("company_id", localSharedStorage.companyId.toInt())
        jsonObject.put("user_id", localSharedStorage.userId)
        jsonObject.put("is_vendor", localSharedStorage.isVendor)
        // Reads the latest company id, so requests built after setProject carry the chosen
        // project's company.
        jsonObject.put("project_company_id", projectCompanyIdFromIntent)
        jsonObject.put("device_info", getDeviceInfoJSON)
        return jsonObject
    }

    /**
     * Shows or hides each field as the server says; the vendor field also needs an outsourced task.
     */
    private fun getFieldsVisibility() {
        createTaskVm.getTaskFieldsVisibility(baseRequest(), getAPIHeader()).observe(this) { response ->
            for (option in response?.options ?: listOf()) {
                // Ids are trimmed before matching, and an unknown id maps to no views, so an
                // option this screen does not know changes nothing.
                val views = when ((option.id ?: "").trim()) {
                    "edt_task_description" -> intArrayOf(R.id.tilTaskDescription)
                    "edt_upload_files" -> intArrayOf(R.id.rpvUploadFile)
                    "edt_priority" -> intArrayOf(R.id.tilTaskPriority)
                    "edt_start_date" -> intArrayOf(R.id.tilStartDate)
                    "edt_end_date" -> intArrayOf(R.id.tilEndDate)
                    "edt_approval" -> intArrayOf(R.id.tilTaskApproval)
                    "edt_task_status" -> intArrayOf(R.id.tilTaskStatus)
                    "edt_task_head" -> intArrayOf(R.id.tilTaskHead)
                    "edt_milestone" -> intArrayOf(R.id.tilMilestone)
                    "edt_assign_employee" -> intArrayOf(R.id.tilAssignEmployee, R.id.rvAssignEmployee)
                    "edt_frequency" -> intArrayOf(R.id.tilFrequency)
                    "edt_task_dependency" -> intArrayOf(R.id.tilTaskDependency)
                    "edt_sent_notification" -> intArrayOf(R.id.tilSentNotification)
                    "check_is_it_outsourced_task" -> intArrayOf(R.id.chkOutsourcedTask)
                    "comments_is_visible" -> if (flowChange == "EDIT_FLOW") intArrayOf(R.id.clTaskComments) else intArrayOf()
                    else -> intArrayOf()
                }
                // All views of one option share its visibility; assign employee covers both its
                // field and the hours list.
                views.forEach { renderView(findViewById(it), option.visible) }
                // The vendor option is only remembered, so the outsourced checkbox can still hide
                // the field.
                if (option.id?.trim() == "edt_vendor") shouldVendorVisible = option.visible
            }
            // Applied once after all options, and again on every checkbox change.
            showVendor()
        }
    }

    private fun showVendor() {
        renderView(findViewById(R.id.tilVendor), shouldVendorVisible && findViewById<AppCompatCheckBox>(R.id.chkOutsourcedTask).isChecked)
    }

    /**
     * The mandatory fields come first; then the projects (and the chosen project's lists), the
     * statuses, the people to notify, the vendors, and in the edit flow the task itself.
     */
    private fun getMandatoryFields() {
        // getProjects turns this progress bar off, so it spans the mandatory request and the
        // project request.
        createTaskVm.progressBar.value = true
        createTaskVm.getMandatoryFieldsVisibility(baseRequest(), getAPIHeader()).observe(this) { response ->
            mandatoryFields = ArrayList(response?.columns?.filterNotNull() ?: listOf())
            // These three requests start only after the mandatory reply, and their replies may
            // arrive in any order.
            getProjects()
            getTaskStatus()
            getCompanyLists()
        }
    }

    private fun getProjects() {
        createTaskVm.getProjectNameList(baseRequest(), getAPIHeader()).observe(this) { list ->
            createTaskVm.progressBar.value = false
            projectsList = ArrayList((list ?: arrayListOf()).sortedWith(ProjectName()))
            // Only the project-based flow takes a project id from the intent, and a missing extra
            // gives an empty id.
            val projectId = if (flowChange == "PROJECT_BASED") intent.getStringExtra("INSPECT_PROJECT_PROJECT_ID") ?: "" else ""
            projectsList.firstOrNull { it.projectId == projectId }?.let { setProject(it) }
            // Task details load after the projects, because getTaskDetails looks up the task's
            // project in projectsList.
            if (flowChange == "EDIT_FLOW") getTaskDetails(false)
        }
    }

    private fun getTaskStatus() {
        createTaskVm.getTaskStatusList(baseRequest(), getAPIHeader()).observe(this) { list ->
            taskStatusList = ArrayList((list ?: arrayListOf()).filter { it.isVisible == true })
        }
    }

    private fun getCompanyLists() {
        createTaskVm.getSentNotificationReportList(baseRequest(), getAPIHeader()).observe(this) { list ->
            notificationReportList = ArrayList((list ?: arrayListOf()).sortedWith(SentNotificationReport()))
            // Runs after each list arrives, so the new objects carry the saved selections.
            markSelected()
        }
        createTaskVm.getVendorList(baseRequest(), getAPIHeader()).observe(this) { list ->
            vendorList = ArrayList((list ?: arrayListOf()).sortedWith(Vendor()))
            markSelected()
        }
    }

    /** Clears what was chosen from another project's lists. */
    private fun clearProjectSelections() {
        // Only project-bound picks are cleared. Status, priority, dates, notifications,
        // frequencies, vendors and typed hours stay.
        selectedMileStoneId = ""
        selectedApproverIds.clear()
        selectedEmployeeIds.clear()
        selectedTaskHeadIds.clear()
        selectedDependencyIds.clear()
        for (id in intArrayOf(R.id.edtMilestone, R.id.edtTaskApproval, R.id.edtAssignEmployee, R.id.edtTaskHead, R.id.edtTaskDependency))
            findViewById<AppCompatEditText>(id).setText("")
        // Rebuilds the hours rows, which now show no employees.
        showEmployeeHours()
    }

    /**
     * A chosen project loads its approvers, employees, task heads, milestones and the tasks this
     * one may depend on; a new task also gets its generated code.
     */
    private fun setProject(project: AllProjectsResponse) {
        // Choosing the first project, or the same one again, keeps the current picks. The edit
        // flow relies on this when it sets the task's ids before calling setProject.
        if (selectedProject != null && selectedProject?.projectId != project.projectId) clearProjectSelections()
        selectedProject = project
        // Requests built after this line, including the project lists below, go out with this
        // company id.
        projectCompanyIdFromIntent = project.projectCompanyId ?: projectCompanyIdFromIntent
        findViewById<AppCompatEditText>(R.id.edtProjectName).setText(
            (project.projectName ?: "") + if (project.projectCode.isNullOrEmpty()) "" else " (${project.projectCode})")
        val request = baseRequest()
        // One request object is shared by the approver, employee, head, milestone and task code
        // calls.
        request.put("project_id", project.projectId)
        createTaskVm.getApproverList(request, getAPIHeader()).observe(this) { list ->
            approverList = ArrayList((list ?: arrayListOf()).sortedWith(ApprovalComparator()))
            markSelected()
        }
        createTaskVm.getAssignEmployeeList(request, getAPIHeader()).observe(this) { list ->
            assignEmployeeList = ArrayList((list ?: arrayListOf()).sortedWith(AssignEmployee()))
            markSelected()
            // The employee rows are rebuilt because the employee objects they show have just been
            // replaced.
            showEmployeeHours()
        }
        createTaskVm.getTaskHeadsList(request, getAPIHeader()).observe(this) { list ->
            taskHeadList = ArrayList((list ?: arrayListOf()).sortedWith(TaskHead()))
            markSelected()
        }
        // Milestones need no markSelected, since the milestone is kept as one id and its name is
        // written to the field directly.
        createTaskVm.getMileStoneList(request, getAPIHeader()).observe(this) { list ->
            mileStoneList = ArrayList((list ?: arrayListOf()).sortedWith(MileStone()))
        }
        // Dependencies use a typed request that names the project in a one-item list;
        // getJSONObjectForRequest turns it into JSON and device_info is added afterwards.
        val dependencyRequest = TaskDependenciesReq()
        dependencyRequest.company_id = localSharedStorage.companyId.toInt()
        dependencyRequest.user_id = localSharedStorage.userId
        dependencyRequest.is_vendor = localSharedStorage.isVendor
        dependencyRequest.project_id = arrayListOf(TaskDependenciesReq.projectid().apply {
            project_id = project.projectId ?: ""
            item_id = project.projectId ?: ""
            item_text = project.projectName ?: ""
            project_code = project.projectCode ?: ""
            // Joins the project and company ids with an underscore, for example "12_3"; sendTask
            // builds the same form.
            unique_project_id = "${project.projectId}_${project.projectCompanyId}"
            project_company_id = project.projectCompanyId ?: ""
            project_company_code = project.projectCompanyCode ?: ""
            project_company_title = project.projectCompanyTitle ?: ""
        })
        // If the conversion gives null, the dependency list is not requested.
        CommonFunction.getJSONObjectForRequest(dependencyRequest)?.let {
            it.put("device_info", getDeviceInfoJSON)
            createTaskVm.getDependenciesList(it, getAPIHeader()).observe(this) { list ->
                dependencyList = ArrayList((list ?: arrayListOf()).sortedWith(TaskDependencies()))
                markSelected()
            }
        }
        // Only new tasks get a generated code; an edited task keeps the code loaded from the
        // server.
        if (flowChange != "EDIT_FLOW") {
            createTaskVm.getGenerateTaskCodeResponse(request, getAPIHeader()).observe(this) { response ->
                if (response != null && response.status && !response.response.isNullOrEmpty())
                    findViewById<AppCompatEditText>(R.id.edtTaskCode).setText(response.response)
            }
        }
    }

    /**
     * Ticks what the task already has, so the pickers open with it selected.
     */
    private fun markSelected() {
        // Each list matches on its own id field, and vendors match on their vendor/location key.
        approverList.forEach { it.isItemSelected = selectedApproverIds.contains(it.employeeId) }
        assignEmployeeList.forEach { it.isItemSelected = selectedEmployeeIds.contains(it.employeeId) }
        taskHeadList.forEach { it.isItemSelected = selectedTaskHeadIds.contains(it.employeeId) }
        dependencyList.forEach { it.isItemSelected = selectedDependencyIds.contains(it.id) }
        notificationReportList.forEach { it.isItemSelected = selectedNotificationIds.contains(it.employee_id) }
        // Frequencies match on their count string, such as "5".
        frequencyList.forEach { it.isItemSelected = selectedFrequencies.contains(it.count) }
        vendorList.forEach { it.isItemSelected = selectedVendorKeys.contains("${it.vendor_id}/${it.location_id}") }
    }

    /**
     * Fills the form from the task; after a comment is written only its comments are taken again.
     */
    private fun getTaskDetails(commentsOnly: Boolean) {
        val request = baseRequest()
        // Always the intent's id, also when only the comments are reloaded.
        request.put("task_id", taskIdFromIntent)
        createTaskVm.progressBar.value = true
        createTaskVm.getTaskDetails(request, getAPIHeader()).observe(this) { list ->
            createTaskVm.progressBar.value = false
            // A null or empty reply stops here and leaves the form as it was, apart from the
            // progress bar.
            val task = list?.firstOrNull() ?: return@observe
            taskCommentsList = ArrayList(task.task_comments ?: listOf())
            // Copies the task's name and code onto every comment before the list is passed on.
            taskCommentsList.forEach { it.taskName = task.task_name; it.taskCode = task.task_code }
            // The badge stays blank with no comments and otherwise shows the count, such as "4".
            findViewById<AppCompatTextView>(R.id.txtCommentsCount).text = if (taskCommentsList.isEmpty()) "" else taskCommentsList.size.toString()
            if (commentsOnly) return@observe
            // The server's id is used first, and the intent's id is the fallback.
            idOfTask = task.id ?: taskIdFromIntent
            findViewById<AppCompatEditText>(R.id.edtTaskCode).setText(task.task_code ?: "")
            findViewById<AppCompatEditText>(R.id.edtTaskName).setText(task.task_name ?: "")
            findViewById<AppCompatEditText>(R.id.edtTaskDescription).setText(task.task_description ?: "")
            // Server dates are turned into the UI format the date dialog also writes, so both
            // paths store the same form.
            selectedStartDate = CommonFunction.convertDateFormatForUI(task.start_date ?: "").toString()
            selectedDueDate = CommonFunction.convertDateFormatForUI(task.due_date ?: "").toString()
            findViewById<AppCompatEditText>(R.id.edtStartDate).setText(selectedStartDate)
            findViewById<AppCompatEditText>(R.id.edtEndDate).setText(selectedDueDate)
            selectedPriorityNo = task.priority ?: ""
            findViewById<AppCompatEditText>(R.id.edtTaskPriority).setText(
                if (selectedPriorityNo.isEmpty()) "" else CommonFunction.setPriorityForUI(mContext, selectedPriorityNo))
            selectedStatusId = task.task_status ?: ""
            findViewById<AppCompatEditText>(R.id.edtTaskStatus).setText(task.status_value ?: "")
            selectedMileStoneId = task.milestone_id ?: ""
            findViewById<AppCompatEditText>(R.id.edtMilestone).setText(task.mile_stone_name ?: "")
            // Only the string "1" counts as outsourced. Setting the checkbox also fires its
            // listener, which refreshes the vendor field.
            findViewById<AppCompatCheckBox>(R.id.chkOutsourcedTask).isChecked = task.is_it_outsourced_task == "1"
            selectedApproverIds = ArrayList(task.approver_details?.map { it.employee_id ?: "" } ?: listOf())
            selectedEmployeeIds = ArrayList(task.task_assigned_employee_details?.map { it.employee_id ?: "" } ?: listOf())
            // Server hours seed employeeHours, so each row shows them when it attaches.
            task.task_assigned_employee_details?.forEach { employeeHours[it.employee_id ?: ""] = it.expected_hours ?: "" }
            selectedTaskHeadIds = ArrayList(task.task_head_details?.map { it.employee_id ?: "" } ?: listOf())
            // Dependencies are kept by task_dependency_id, which markSelected compares with the
            // dependency list's id field.
            selectedDependencyIds = ArrayList(task.task_dependency_details?.map { it.task_dependency_id ?: "" } ?: listOf())
            selectedNotificationIds = ArrayList(task.sent_notification_report?.map { it.employee_id ?: "" } ?: listOf())
            selectedFrequencies = ArrayList(task.task_frequency?.map { it.task_frequency ?: "" } ?: listOf())
            selectedVendorKeys = ArrayList(task.outsourced_task_vendor_details?.map { "${it.vendor_id}/${it.location_id}" } ?: listOf())
            // Existing attachments are copied into request form, so an update sends them again
            // together with new uploads.
            attachmentsList = ArrayList(task.attachment?.map {
                Attachments().apply { attachment = it.attachment; attachment_name = it.attachment_name; attachment_url = it.attachment_url }
            } ?: listOf())
            // The summaries use the task's own name fields, so they show before the project lists
            // arrive.
            setSelectedText(R.id.edtTaskApproval, task.approver_details?.map { name(it.first_name, it.last_name, it.employee_code) } ?: listOf())
            setSelectedText(R.id.edtAssignEmployee, task.task_assigned_employee_details?.map { name(it.first_name, it.last_name, it.employee_code) } ?: listOf())
            setSelectedText(R.id.edtTaskHead, task.task_head_details?.map { name(it.first_name, it.last_name, it.employee_code) } ?: listOf())
            setSelectedText(R.id.edtTaskDependency, task.task_dependency_details?.map { name(it.task_dependency_name, "", it.task_dependency_code) } ?: listOf())
            setSelectedText(R.id.edtSentNotification, task.sent_notification_report?.map { name(it.employee_first_name, it.employee_last_name, it.employee_code) } ?: listOf())
            setSelectedText(R.id.edtFrequency, selectedFrequencies)
            setSelectedText(R.id.edtVendor, task.outsourced_task_vendor_details?.map { name(it.vendor_first_name, it.vendor_last_name, it.vendor_code) }?.distinct() ?: listOf())
            showAttachmentCount()
            // Applies the loaded ids to the lists already fetched; lists still on their way apply
            // them when they arrive.
            markSelected()
            // Loading the project last fetches its lists. Since selectedProject is still null
            // here, the ids just set are not cleared.
            projectsList.firstOrNull { it.projectId == task.project_id }?.let { setProject(it) }
        }
    }

    /**
     * The value of each field the server can mark mandatory, by its key.
     */
    private fun valueOf(key: String?): String = when (key) {
        "project_id" -> selectedProject?.projectId ?: ""
        "task_name" -> CommonFunction.getTextFromEditText(findViewById(R.id.edtTaskName))
        "task_description" -> CommonFunction.getTextFromEditText(findViewById(R.id.edtTaskDescription))
        "start_date" -> selectedStartDate
        "due_date" -> selectedDueDate
        "priority" -> selectedPriorityNo
        "task_status" -> selectedStatusId
        "approvals" -> selectedApproverIds.joinToString(",")
        "task_assigned_employees" -> selectedEmployeeIds.joinToString(",")
        "task_head_id" -> selectedTaskHeadIds.joinToString(",")
        "milestone_id" -> selectedMileStoneId
        "task_dependency_id" -> selectedDependencyIds.joinToString(",")
        "sent_notification_report" -> selectedNotificationIds.joinToString(",")
        "task_frequency" -> selectedFrequencies.joinToString(",")
        "outsourced_task_vendor_details" -> selectedVendorKeys.joinToString(",")
        "attachments" -> if (attachmentsList.isEmpty() && commonImageModelArrayList.isEmpty()) "" else "-"
        else -> "-"
    }

    private fun saveTask() {
        // The first mandatory field left empty is named and nothing is sent.
        for (column in mandatoryFields) {
            // An unknown key gives "-" in valueOf, so an unknown mandatory column never blocks
            // saving; attachments count as filled when either list has a file.
            if (column.isMandatory == true && valueOf(column.key).isEmpty()) {
                // The warning names the column's display text, or else its key.
                UiUtils.showWarningToast(mContext, getString(R.string.war_mandatory_field, column.display ?: column.key ?: ""))
                return
            }
        }
        // The project is always required, even when the server does not mark it mandatory.
        if (selectedProject == null) {
            UiUtils.showWarningToast(mContext, getString(R.string.war_mandatory_field, getString(R.string.lbl_project_name)))
            return
        }
        // Captures the hours in the visible rows, since only detached rows have been saved so far.
        readHours()
        // The progress bar stays on through every upload and is turned off when the save reply
        // arrives.
        createTaskVm.progressBar.value = true
        uploadAttachments()
    }

    /**
     * Uploads the first file not yet uploaded, then the next, and saves the task after the last;
     * a file the server refuses is left out.
     */
    private fun uploadAttachments() {
        // The recursion ends when no file is pending, and with no files at all the task is sent at
        // once.
        if (commonImageModelArrayList.isEmpty()) {
            sendTask()
            return
        }
        val file = commonImageModelArrayList[0]
        val request = CommonAttachmentRequest(localSharedStorage, file)
        // A request that cannot be converted ends the chain here, before the task is sent.
        val params = CommonFunction.getJSONObjectForRequest(request) ?: return
        params.put("device_info", getDeviceInfoJSON)
        createTaskVm.getSaveAttachmentsResponse(params, getAPIHeader()).observe(this) {
            if (it != null) {
                // The reply's url becomes attachment_url, and a null url is sent as empty.
                attachmentsList.add(Attachments().apply { attachment = file.attachment; attachment_name = file.name; attachment_url = it.url ?: "" })
            }
            // Removing the file before recursing is what moves the chain on, because index 0 is
            // then the next file.
            commonImageModelArrayList.remove(file)
            showAttachmentCount()
            uploadAttachments()
        }
    }

    private fun sendTask() {
        // saveTask has already required a project before the uploads began.
        val project = selectedProject ?: return
        val request = CreateRequestModel()
        // Empty for a new task, and the edited task's id otherwise.
        request.id = idOfTask
        request.company_id = localSharedStorage.companyId.toInt()
        request.user_id = localSharedStorage.userId
        // The current user is sent as adder and as updater alike.
        request.added_by = localSharedStorage.userId
        request.updated_by = localSharedStorage.userId
        request.is_vendor = localSharedStorage.isVendor
        request.project_id = project.projectId ?: ""
        request.project_company_id = project.projectCompanyId ?: ""
        request.project_company_code = project.projectCompanyCode ?: ""
        request.project_company_title = project.projectCompanyTitle ?: ""
        request.unique_project_id = "${project.projectId}_${project.projectCompanyId}"
        request.task_code = CommonFunction.getTextFromEditText(findViewById(R.id.edtTaskCode))
        request.task_name = CommonFunction.getTextFromEditText(findViewById(R.id.edtTaskName))
        request.task_description = CommonFunction.getTextFromEditText(findViewById(R.id.edtTaskDescription))
        // Empty dates stay empty instead of being converted, and a failed conversion is also sent
        // as empty.
        request.start_date = if (selectedStartDate.isEmpty()) "" else CommonFunction.convertDateFormatForServer(selectedStartDate) ?: ""
        request.due_date = if (selectedDueDate.isEmpty()) "" else CommonFunction.convertDateFormatForServer(selectedDueDate) ?: ""
        request.priority = selectedPriorityNo
        request.task_status = selectedStatusId
        request.milestone_id = selectedMileStoneId
        request.is_it_outsourced_task = if (findViewById<AppCompatCheckBox>(R.id.chkOutsourcedTask).isChecked) "1" else "0"
        // Filtering the loaded list keeps its order and leaves out selected ids missing from it; a
        // non-numeric id is sent as item_id 0.
        request.approvals = approverList.filter { selectedApproverIds.contains(it.employeeId) }.map {
            Approvals().apply { item_id = it.employeeId?.toIntOrNull() ?: 0; first_name = it.firstName ?: ""; last_name = it.lastName ?: ""; employee_code = it.employeeCode ?: "" }
        }
        request.task_assigned_employees = assignEmployeeList.filter { selectedEmployeeIds.contains(it.employeeId) }.map {
            Task_assigned_employees().apply {
                employee_id = it.employeeId ?: ""; first_name = it.firstName ?: ""; last_name = it.lastName ?: ""
                // Hours come from employeeHours, and an employee with none typed gets an empty
                // string.
                employee_code = it.employeecode ?: ""; expected_hours = employeeHours[it.employeeId] ?: ""
            }
        }
        request.task_head_id = taskHeadList.filter { selectedTaskHeadIds.contains(it.employeeId) }.map {
            Task_head_id().apply { item_id = it.employeeId?.toIntOrNull() ?: 0; first_name = it.firstName ?: ""; last_name = it.lastName ?: ""; employee_code = it.employeecode ?: "" }
        }
        request.task_dependency_id = dependencyList.filter { selectedDependencyIds.contains(it.id) }.map {
            Task_dependency_id().apply { item_id = it.id ?: ""; item_text = name(it.task_name, "", it.task_code) }
        }
        request.sent_notification_report = notificationReportList.filter { selectedNotificationIds.contains(it.employee_id) }.map {
            Sent_notification_report().apply {
                // The notification item_id follows the same rule: a non-numeric employee id
                // becomes 0.
                item_id = it.employee_id?.toIntOrNull() ?: 0; first_name = it.first_name ?: ""; last_name = it.last_name ?: ""
                employee_code = it.employeecode ?: ""; email = it.email ?: ""; mobile = it.mobile ?: ""
            }
        }
        // Frequencies go as their count strings, such as ["5", "10"].
        request.task_frequency = selectedFrequencies
        // Vendors are sent only for an outsourced task, otherwise as an empty list, while
        // selectedVendorKeys itself is kept.
        request.outsourced_task_vendor_details = if (request.is_it_outsourced_task != "1") listOf()
        else vendorList.filter { selectedVendorKeys.contains("${it.vendor_id}/${it.location_id}") }.map {
            Outsourced_task_vendor_details().apply { vendor_id = it.vendor_id ?: ""; location_id = it.location_id ?: "" }
        }
        // Holds the server attachments from the loaded task plus those uploaded during this save.
        request.attachments = attachmentsList
        // Device info is passed through Gson from its JSON form into the typed field.
        request.device_info = Gson().fromJson(getDeviceInfoJSON.toString(), Device_info::class.java)
        val params = CommonFunction.getJSONObjectForRequest(request) ?: return
        // The flow picks update or create, and both take the same request shape.
        val response = if (flowChange == "EDIT_FLOW") createTaskVm.getUpdateTaskResponse(params, getAPIHeader())
        else createTaskVm.getSaveTaskResponse(params, getAPIHeader())
        response.observe(this) {
            createTaskVm.progressBar.value = false
            if (it != null && it.status) {
                UiUtils.showSuccessToast(mContext, it.message ?: "")
                // The caller receives RESULT_OK before the screen closes.
                setResult(RESULT_OK)
                finish()
            } else {
                // On failure the screen stays open with every entry kept, and the reply's message
                // is shown when there is one.
                UiUtils.showInfoToast(mContext, it?.message ?: getString(R.string.error_unknown))
            }
        }
    }

    private fun showAttachmentCount() {
        // Counts server and pending files together: 2 saved and 1 new give the view label followed
        // by (3).
        val count = attachmentsList.size + commonImageModelArrayList.size
        findViewById<AppCompatTextView>(R.id.txtUploadFile).text =
            if (count == 0) getString(R.string.txt_upload_file)
            else getString(R.string.txt_view_file) + "(" + count + ")"
    }

    private fun addAttachment(model: CommonImageModel) {
        // A file missing content, name or stored file name is refused. attachment() leaves base64
        // empty when the file has no extension, so such files end here.
        if (model.base64.isNullOrEmpty() || model.name.isNullOrEmpty() || model.attachment.isNullOrEmpty()) {
            UiUtils.showErrorToast(mContext, getString(R.string.error_file_not_support))
            return
        }
        commonImageModelArrayList.add(model)
        showAttachmentCount()
    }

    private fun image(image: ImageFile): CommonImageModel {
        val uri = Uri.fromFile(File(image.path))
        // Images pass through getResizedBitmap with 500 before encoding, while file() encodes
        // documents unchanged.
        val bitmap = CommonFunction.getResizedBitmap(MediaStore.Images.Media.getBitmap(contentResolver, uri), 500)
        return attachment(image.path, image.name, "image", CommonFunction.getStringImage(bitmap))
    }

    private fun file(file: NormalFile): CommonImageModel =
        attachment(file.path, file.name, "application", CommonFunction.encodeFileToBase64Binary(File(file.path)))

    /** A picked file as the upload takes it: its name, type (its extension) and base64 content. */
    private fun attachment(path: String, name: String?, kind: String, content: String): CommonImageModel {
        val model = CommonImageModel()
        // The last path segment is taken, so "/x/report.pdf" gives "report.pdf" and the type
        // "pdf".
        val attachmentName = path.substringAfterLast('/')
        val type = attachmentName.substringAfterLast('.', "")
        model.path = path
        model.name = CommonFunction.getStringFileOrImageName(name)
        model.attachment = attachmentName
        model.memeType = type
        // Builds a data URI: the image "a.png" gives "data:image/png;base64," followed by the
        // content, and a file with no extension gets no content.
        model.base64 = if (type.isEmpty()) "" else "data:$kind/$type;base64,$content"
        model.typeImage = kind == "image"
        model.selected = true
        return model
    }

    private fun showChooserBottomSheet() {
        val fragment = CustomBottomSheetDialogFragment(true, true, true)
        fragment.setListener(this)
        fragment.show(supportFragmentManager, "")
    }

    /**
     * 1 is the gallery, 2 the camera and 3 the documents, each after its permissions are granted.
     */
    override fun getAction(action_type: Int) {
        // The gallery and document pickers are limited to 9 items each, and the camera picker gets
        // a 1:1 ratio and a 1000 maximum size.
        val intent = when (action_type) {
            1 -> Intent(mContext, ImagePickActivity::class.java).putExtra("IsNeedCamera", false)
                .putExtra("MaxNumber", 9).putExtra("isNeedFolderList", false)
            2 -> Intent(mContext, ImagePickerActivity::class.java).putExtra("image_picker_option", 0)
                .putExtra("lock_aspect_ratio", true).putExtra("aspect_ratio_x", 1).putExtra("aspect_ratio_Y", 1)
                .putExtra("set_bitmap_max_width_height", true).putExtra("max_width", 1000).putExtra("max_height", 1000)
            else -> Intent(mContext, NormalFilePickActivity::class.java).putExtra("MaxNumber", 9)
                .putExtra("isNeedFolderList", true).putExtra("Suffix", arrayOf("xlsx", "xls", "doc", "dOcX", "ppt", ".pptx", "pdf"))
        }
        // These codes must match the branches in onActivityResult: 256 for the gallery,
        // CAMERA_PIC_REQUEST for the camera and 1024 for documents.
        val requestCode = when (action_type) { 1 -> 256; 2 -> RequestCodeConstants.CAMERA_PIC_REQUEST; else -> 1024 }
        // The camera needs CAMERA plus write storage, and the other pickers need read and write
        // storage.
        Dexter.withActivity(activity)
            .withPermissions(if (action_type == 2) Manifest.permission.CAMERA else Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    // A denial that is not permanent does nothing, so the user can choose the
                    // option again.
                    if (report.areAllPermissionsGranted()) {
                        startActivityForResult(intent, requestCode)
                    } else if (report.isAnyPermissionPermanentlyDenied) {
                        CommonFunction.showPermissionDialog(mContext, "Go to settings and enable necessary permissions",
                            DialogInterface.OnClickListener { dialog, id ->
                                dialog.cancel()
                                // Both buttons close the dialog, and only the positive one opens
                                // the app settings.
                                if (id == DialogInterface.BUTTON_POSITIVE) CommonFunction.startIntentToSettings(activity)
                            })
                    }
                }

                override fun onPermissionRationaleShouldBeShown(list: List<PermissionRequest>, token: PermissionToken) {
                    // The system request goes on without showing an explanation first.
                    token.continuePermissionRequest()
                }
            }).onSameThread().check()
    }

    private fun getProgressBarVisibility() {
        // One observer serves every request: true shows the overlay, and any other value hides it.
        createTaskVm.progressBar.observe(this) {
            if (it == true) {
                startProgress(findViewById(R.id.cdProgressBar), findViewById<RotateLoading>(R.id.rlProgressBar))
            } else {
                stopProgress(findViewById(R.id.cdProgressBar), findViewById<RotateLoading>(R.id.rlProgressBar))
            }
        }
    }
}
