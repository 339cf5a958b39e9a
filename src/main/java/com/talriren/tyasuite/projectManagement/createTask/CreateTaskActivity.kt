package com.talriren.tyasuite.projectManagement.createTask

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider

import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.createTask.dialogActivities.ApprovalActivity
import com.talriren.tyasuite.projectManagement.createTask.dialogActivities.AssignEmpActivity
import com.talriren.tyasuite.projectManagement.createTask.dialogActivities.ProjectsNameActivity
import com.talriren.tyasuite.projectManagement.createTask.dialogActivities.TaskHeadActivity
import com.talriren.tyasuite.projectManagement.createTask.dialogActivities.TaskPriorityActivity
import com.talriren.tyasuite.projectManagement.createTask.dialogActivities.TaskStatusActivity
import com.talriren.tyasuite.projectManagement.createTask.model.approvals.ApprovalResponse
import com.talriren.tyasuite.projectManagement.createTask.model.assignEmployee.AssignEmployeeResponse
import com.talriren.tyasuite.projectManagement.createTask.model.mandatoryFields.ColumnsItem
import com.talriren.tyasuite.projectManagement.createTask.model.projectsName.AllProjectsResponse
import com.talriren.tyasuite.projectManagement.createTask.model.saveTaskRequest.Approvals
import com.talriren.tyasuite.projectManagement.createTask.model.saveTaskRequest.CreateRequestModel
import com.talriren.tyasuite.projectManagement.createTask.model.saveTaskRequest.Task_assigned_employees
import com.talriren.tyasuite.projectManagement.createTask.model.saveTaskRequest.Task_head_id
import com.talriren.tyasuite.projectManagement.createTask.model.taskHead.TaskHeadResponse
import com.talriren.tyasuite.projectManagement.createTask.model.taskStatus.StatusResponse
import com.talriren.tyasuite.projectManagement.createTask.sort.ApprovalComparator
import com.talriren.tyasuite.projectManagement.createTask.sort.AssignEmployee
import com.talriren.tyasuite.projectManagement.createTask.sort.ProjectName
import com.talriren.tyasuite.projectManagement.createTask.sort.TaskHead
import com.talriren.tyasuite.projectManagement.createTask.vm.CreateTaskVm
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.UiUtils
import com.victor.loading.rotate.RotateLoading

import java.util.Calendar

import org.json.JSONObject

/**
 * The task form. FLOW_CHANGE "PROJECT_BASED" creates a task of the project the inspect screen
 * passed; "EDIT_FLOW" loads EDIT_TASK_TASK_ID and updates it; any other flow picks the project
 * first. The fields the server marks mandatory must be filled before the task is sent.
 */
class CreateTaskActivity : BaseActivity(), View.OnClickListener {

    private lateinit var createTaskVm: CreateTaskVm

    private var flowChange = ""
    private var taskIdFromIntent = ""
    private var projectCompanyIdFromIntent = ""
    private var idOfTask = ""

    private var selectedProject: AllProjectsResponse? = null
    private var projectsList = ArrayList<AllProjectsResponse>()
    private var approverList = ArrayList<ApprovalResponse>()
    private var assignEmployeeList = ArrayList<AssignEmployeeResponse>()
    private var taskHeadList = ArrayList<TaskHeadResponse>()
    private var taskStatusList = ArrayList<StatusResponse>()
    private var mandatoryFields = ArrayList<ColumnsItem>()

    private var selectedStartDate = ""
    private var selectedDueDate = ""
    private var selectedPriorityNo = ""
    private var selectedStatusId = ""

    private var selectedApproverIds = ArrayList<String>()
    private var selectedEmployeeIds = ArrayList<String>()
    private var selectedTaskHeadIds = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_create_task)
        super.onCreate(savedInstanceState)
        getProgressBarVisibility()
        getIntentData()
        getMandatoryFields()
    }

    override fun initView() {
        findViewById<AppCompatTextView>(R.id.txtCompanyName).text = localSharedStorage.companyTitle
    }

    override fun initObject() {
        createTaskVm = ViewModelProvider(this).get(CreateTaskVm::class.java)
    }

    private fun getIntentData() {
        flowChange = intent.getStringExtra("FLOW_CHANGE") ?: ""
        taskIdFromIntent = intent.getStringExtra("EDIT_TASK_TASK_ID") ?: ""
        projectCompanyIdFromIntent = intent.getStringExtra("TASK_PROJECT_COMPANY_ID") ?: localSharedStorage.companyId
        findViewById<AppCompatTextView>(R.id.txtHeading).text =
            getString(if (flowChange == "EDIT_FLOW") R.string.lbl_edit_task else R.string.hd_create_task)
        findViewById<AppCompatButton>(R.id.btnSaveTask).text =
            getString(if (flowChange == "EDIT_FLOW") R.string.lbl_submit else R.string.lbl_create)
    }

    override fun initClicks() {
        for (id in intArrayOf(R.id.edtProjectName, R.id.edtStartDate, R.id.edtEndDate, R.id.edtTaskPriority,
                R.id.edtTaskStatus, R.id.edtAssignEmployee, R.id.edtTaskApproval, R.id.edtTaskHead, R.id.btnSaveTask)) {
            findViewById<View>(id).setOnClickListener(this)
        }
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
                openList(projectsList, R.string.info_no_projects, ProjectsNameActivity::class.java,
                    "CREATE_TASK_APPROVER_BUNDLE", "CREATE_TASK_APPROVER_LIST", 141)
            }
            R.id.edtTaskApproval -> openList(approverList, R.string.info_no_approval, ApprovalActivity::class.java,
                "CREATE_TASK_APPROVER_BUNDLE", "CREATE_TASK_APPROVER_LIST", 142)
            R.id.edtAssignEmployee -> openList(assignEmployeeList, R.string.info_no_assign_emp, AssignEmpActivity::class.java,
                "CREATE_TASK_ASSIGN_EMP_LIST", "CREATE_TASK_ASSIGN_EMP_LIST", 143)
            R.id.edtTaskHead -> openList(taskHeadList, R.string.info_no_task_head, TaskHeadActivity::class.java,
                "CREATE_TASK_TASK_HEAD_BUNDLE", "CREATE_TASK_TASK_HEAD_LIST", 144)
            R.id.edtTaskStatus -> openList(taskStatusList, R.string.info_no_task_status, TaskStatusActivity::class.java,
                "CREATE_TASK_TASK_STATUS_BUNDLE", "CREATE_TASK_TASK_STATUS_LIST", 145)
            R.id.edtTaskPriority -> startActivityForResult(Intent(mContext, TaskPriorityActivity::class.java), 146)
            R.id.edtStartDate -> showDateDialog(true)
            R.id.edtEndDate -> showDateDialog(false)
            R.id.btnSaveTask -> saveTask()
        }
    }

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
        if (resultCode != RESULT_OK || data == null) return
        when (requestCode) {
            141 -> (data.getBundleExtra("CREATE_TASK_APPROVER_BUNDLE")?.getSerializable("CREATE_TASK_APPROVER_LIST") as AllProjectsResponse?)?.let {
                setProject(it)
            }
            142 -> (data.getBundleExtra("CREATE_TASK_APPROVER_BUNDLE")?.getSerializable("CREATE_TASK_APPROVER_LIST") as ArrayList<ApprovalResponse>?)?.let {
                approverList = it
                selectedApproverIds = ArrayList(it.filter { a -> a.isItemSelected }.map { a -> a.employeeId ?: "" })
                setSelectedText(R.id.edtTaskApproval, it.filter { a -> a.isItemSelected }.map { a -> name(a.firstName, a.lastName, a.employeeCode) })
            }
            143 -> (data.getBundleExtra("CREATE_TASK_ASSIGN_EMP_LIST")?.getSerializable("CREATE_TASK_ASSIGN_EMP_LIST") as ArrayList<AssignEmployeeResponse>?)?.let {
                assignEmployeeList = it
                selectedEmployeeIds = ArrayList(it.filter { e -> e.isItemSelected }.map { e -> e.employeeId ?: "" })
                setSelectedText(R.id.edtAssignEmployee, it.filter { e -> e.isItemSelected }.map { e -> name(e.firstName, e.lastName, e.employeecode) })
            }
            144 -> (data.getBundleExtra("CREATE_TASK_TASK_HEAD_BUNDLE")?.getSerializable("CREATE_TASK_TASK_HEAD_LIST") as ArrayList<TaskHeadResponse>?)?.let {
                taskHeadList = it
                selectedTaskHeadIds = ArrayList(it.filter { h -> h.isItemSelected }.map { h -> h.employeeId ?: "" })
                setSelectedText(R.id.edtTaskHead, it.filter { h -> h.isItemSelected }.map { h -> name(h.firstName, h.lastName, h.employeecode) })
            }
            145 -> (data.getBundleExtra("CREATE_TASK_TASK_STATUS_BUNDLE")?.getSerializable("CREATE_TASK_TASK_STATUS_SELECTED_RESPONSE") as StatusResponse?)?.let {
                selectedStatusId = it.id ?: ""
                findViewById<AppCompatEditText>(R.id.edtTaskStatus).setText(it.name ?: "")
            }
            146 -> data.getBundleExtra("CREATE_TASK_PRIORITY_BUNDLE")?.let {
                selectedPriorityNo = it.getString("CREATE_TASK_PRIORITY_IN_NUMBER_STRING") ?: ""
                findViewById<AppCompatEditText>(R.id.edtTaskPriority).setText(it.getString("CREATE_TASK_PRIORITY_IN_WORD_STRING") ?: "")
            }
        }
    }

    private fun name(first: String?, last: String?, code: String?): String =
        (first ?: "") + " " + (last ?: "") + if (code.isNullOrEmpty()) "" else " ($code)"

    /**
     * Shows the first selected item, followed by the count of the other selected ones.
     */
    private fun setSelectedText(id: Int, selected: List<String>) {
        stringBuilder = StringBuilder()
        if (selected.isNotEmpty()) {
            stringBuilder?.append(selected[0])
            if (selected.size > 1) stringBuilder?.append(" + ")?.append("(")?.append(selected.size - 1)?.append(")")
        }
        findViewById<AppCompatEditText>(id).setText(stringBuilder.toString())
    }

    private fun showDateDialog(isStartDate: Boolean) {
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
        jsonObject.put("company_id", localSharedStorage.companyId.toInt())
        jsonObject.put("user_id", localSharedStorage.userId)
        jsonObject.put("is_vendor", localSharedStorage.isVendor)
        jsonObject.put("project_company_id", projectCompanyIdFromIntent)
        jsonObject.put("device_info", getDeviceInfoJSON)
        return jsonObject
    }

    /**
     * The mandatory fields come first; then the projects (and the chosen project's lists), the
     * statuses, and in the edit flow the task itself.
     */
    private fun getMandatoryFields() {
        createTaskVm.progressBar.value = true
        createTaskVm.getMandatoryFieldsVisibility(baseRequest(), getAPIHeader()).observe(this) { response ->
            mandatoryFields = ArrayList(response?.columns?.filterNotNull() ?: listOf())
            getProjects()
            getTaskStatus()
        }
    }

    private fun getProjects() {
        createTaskVm.getProjectNameList(baseRequest(), getAPIHeader()).observe(this) { list ->
            createTaskVm.progressBar.value = false
            projectsList = ArrayList((list ?: arrayListOf()).sortedWith(ProjectName()))
            val projectId = if (flowChange == "PROJECT_BASED") intent.getStringExtra("INSPECT_PROJECT_PROJECT_ID") ?: "" else ""
            projectsList.firstOrNull { it.projectId == projectId }?.let { setProject(it) }
            if (flowChange == "EDIT_FLOW") getTaskDetails()
        }
    }

    private fun getTaskStatus() {
        createTaskVm.getTaskStatusList(baseRequest(), getAPIHeader()).observe(this) { list ->
            taskStatusList = ArrayList((list ?: arrayListOf()).filter { it.isVisible == true })
        }
    }

    /**
     * A chosen project loads its approvers, employees and task heads; a new task also gets its
     * generated code.
     */
    private fun setProject(project: AllProjectsResponse) {
        selectedProject = project
        projectCompanyIdFromIntent = project.projectCompanyId ?: projectCompanyIdFromIntent
        findViewById<AppCompatEditText>(R.id.edtProjectName).setText(
            (project.projectName ?: "") + if (project.projectCode.isNullOrEmpty()) "" else " (${project.projectCode})")
        val request = baseRequest()
        request.put("project_id", project.projectId)
        createTaskVm.getApproverList(request, getAPIHeader()).observe(this) { list ->
            approverList = ArrayList((list ?: arrayListOf()).sortedWith(ApprovalComparator()))
            markSelected()
        }
        createTaskVm.getAssignEmployeeList(request, getAPIHeader()).observe(this) { list ->
            assignEmployeeList = ArrayList((list ?: arrayListOf()).sortedWith(AssignEmployee()))
            markSelected()
        }
        createTaskVm.getTaskHeadsList(request, getAPIHeader()).observe(this) { list ->
            taskHeadList = ArrayList((list ?: arrayListOf()).sortedWith(TaskHead()))
            markSelected()
        }
        if (flowChange != "EDIT_FLOW") {
            createTaskVm.getGenerateTaskCodeResponse(request, getAPIHeader()).observe(this) { response ->
                if (response != null && response.status && !response.response.isNullOrEmpty())
                    findViewById<AppCompatEditText>(R.id.edtTaskCode).setText(response.response)
            }
        }
    }

    /**
     * Ticks the people already on the task, so the pickers open with them selected.
     */
    private fun markSelected() {
        approverList.forEach { it.isItemSelected = selectedApproverIds.contains(it.employeeId) }
        assignEmployeeList.forEach { it.isItemSelected = selectedEmployeeIds.contains(it.employeeId) }
        taskHeadList.forEach { it.isItemSelected = selectedTaskHeadIds.contains(it.employeeId) }
    }

    private fun getTaskDetails() {
        val request = baseRequest()
        request.put("task_id", taskIdFromIntent)
        createTaskVm.progressBar.value = true
        createTaskVm.getTaskDetails(request, getAPIHeader()).observe(this) { list ->
            createTaskVm.progressBar.value = false
            val task = list?.firstOrNull() ?: return@observe
            idOfTask = task.id ?: taskIdFromIntent
            findViewById<AppCompatEditText>(R.id.edtTaskCode).setText(task.task_code ?: "")
            findViewById<AppCompatEditText>(R.id.edtTaskName).setText(task.task_name ?: "")
            findViewById<AppCompatEditText>(R.id.edtTaskDescription).setText(task.task_description ?: "")
            selectedStartDate = CommonFunction.convertDateFormatForUI(task.start_date ?: "").toString()
            selectedDueDate = CommonFunction.convertDateFormatForUI(task.due_date ?: "").toString()
            findViewById<AppCompatEditText>(R.id.edtStartDate).setText(selectedStartDate)
            findViewById<AppCompatEditText>(R.id.edtEndDate).setText(selectedDueDate)
            selectedPriorityNo = task.priority ?: ""
            findViewById<AppCompatEditText>(R.id.edtTaskPriority).setText(
                if (selectedPriorityNo.isEmpty()) "" else CommonFunction.setPriorityForUI(mContext, selectedPriorityNo))
            selectedStatusId = task.task_status ?: ""
            findViewById<AppCompatEditText>(R.id.edtTaskStatus).setText(task.status_value ?: "")
            selectedApproverIds = ArrayList(task.approver_details?.map { it.employee_id ?: "" } ?: listOf())
            selectedEmployeeIds = ArrayList(task.task_assigned_employee_details?.map { it.employee_id ?: "" } ?: listOf())
            selectedTaskHeadIds = ArrayList(task.task_head_details?.map { it.employee_id ?: "" } ?: listOf())
            setSelectedText(R.id.edtTaskApproval, task.approver_details?.map { name(it.first_name, it.last_name, it.employee_code) } ?: listOf())
            setSelectedText(R.id.edtAssignEmployee, task.task_assigned_employee_details?.map { name(it.first_name, it.last_name, it.employee_code) } ?: listOf())
            setSelectedText(R.id.edtTaskHead, task.task_head_details?.map { name(it.first_name, it.last_name, it.employee_code) } ?: listOf())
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
        else -> "-"
    }

    private fun saveTask() {
        // The first mandatory field left empty is named and nothing is sent.
        for (column in mandatoryFields) {
            if (column.isMandatory == true && valueOf(column.key).isEmpty()) {
                UiUtils.showWarningToast(mContext, getString(R.string.war_mandatory_field, column.display ?: column.key ?: ""))
                return
            }
        }
        val project = selectedProject
        if (project == null) {
            UiUtils.showWarningToast(mContext, getString(R.string.war_mandatory_field, getString(R.string.lbl_project_name)))
            return
        }
        val request = CreateRequestModel()
        request.id = idOfTask
        request.company_id = localSharedStorage.companyId.toInt()
        request.user_id = localSharedStorage.userId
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
        request.start_date = if (selectedStartDate.isEmpty()) "" else CommonFunction.convertDateFormatForServer(selectedStartDate) ?: ""
        request.due_date = if (selectedDueDate.isEmpty()) "" else CommonFunction.convertDateFormatForServer(selectedDueDate) ?: ""
        request.priority = selectedPriorityNo
        request.task_status = selectedStatusId
        request.approvals = approverList.filter { selectedApproverIds.contains(it.employeeId) }.map {
            Approvals().apply { item_id = it.employeeId?.toIntOrNull() ?: 0; first_name = it.firstName ?: ""; last_name = it.lastName ?: ""; employee_code = it.employeeCode ?: "" }
        }
        request.task_assigned_employees = assignEmployeeList.filter { selectedEmployeeIds.contains(it.employeeId) }.map {
            Task_assigned_employees().apply { employee_id = it.employeeId ?: ""; first_name = it.firstName ?: ""; last_name = it.lastName ?: ""; employee_code = it.employeecode ?: "" }
        }
        request.task_head_id = taskHeadList.filter { selectedTaskHeadIds.contains(it.employeeId) }.map {
            Task_head_id().apply { item_id = it.employeeId?.toIntOrNull() ?: 0; first_name = it.firstName ?: ""; last_name = it.lastName ?: ""; employee_code = it.employeecode ?: "" }
        }
        val params = CommonFunction.getJSONObjectForRequest(request) ?: return
        params.put("device_info", getDeviceInfoJSON)
        createTaskVm.progressBar.value = true
        val response = if (flowChange == "EDIT_FLOW") createTaskVm.getUpdateTaskResponse(params, getAPIHeader())
        else createTaskVm.getSaveTaskResponse(params, getAPIHeader())
        response.observe(this) {
            createTaskVm.progressBar.value = false
            if (it != null && it.status) {
                UiUtils.showSuccessToast(mContext, it.message ?: "")
                setResult(RESULT_OK)
                finish()
            } else {
                UiUtils.showInfoToast(mContext, it?.message ?: getString(R.string.error_unknown))
            }
        }
    }

    private fun getProgressBarVisibility() {
        createTaskVm.progressBar.observe(this) {
            if (it == true) {
                startProgress(findViewById(R.id.cdProgressBar), findViewById<RotateLoading>(R.id.rlProgressBar))
            } else {
                stopProgress(findViewById(R.id.cdProgressBar), findViewById<RotateLoading>(R.id.rlProgressBar))
            }
        }
    }
}
