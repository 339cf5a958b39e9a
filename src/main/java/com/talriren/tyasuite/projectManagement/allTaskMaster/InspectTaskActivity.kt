/*
 * Shows a read-only detail screen for one task. It asks the server which fields to show, then
 * loads the task, then fills the screen and the lists behind its pop-up screens. The work runs as
 * a chain of LiveData callbacks: getFieldsVisibility calls getTaskDetails, which calls
 * setFieldVisibility, which calls setValuesToView. The two outer steps fall back to an empty view
 * when there is nothing to show. Each list field opens its own list screen from onClick using the
 * lists built in setValuesToView. Returning with RESULT_OK from either comment screen reruns the
 * chain from getTaskDetails.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.andexert.library.RippleView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputLayout
import com.talriren.tyasuite.R
import com.talriren.tyasuite.commonImage.CommonImageModel
import com.talriren.tyasuite.commonImage.InspectImagesListActivity
import com.talriren.tyasuite.constants.RequestCodeConstants
import com.talriren.tyasuite.projectManagement.allTaskMaster.itDialogActivities.ApprovalListActivity
import com.talriren.tyasuite.projectManagement.allTaskMaster.itDialogActivities.EmployeeListActivity
import com.talriren.tyasuite.projectManagement.allTaskMaster.itDialogActivities.FrequencyListActivity
import com.talriren.tyasuite.projectManagement.allTaskMaster.itDialogActivities.NotificationReportsListActivity
import com.talriren.tyasuite.projectManagement.allTaskMaster.itDialogActivities.TaskDependencyListActivity
import com.talriren.tyasuite.projectManagement.allTaskMaster.itDialogActivities.TaskHeadListActivity
import com.talriren.tyasuite.projectManagement.allTaskMaster.itDialogActivities.VendorListActivity
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask.Approver_details
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask.InspectTaskResponse
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask.Outsourced_task_vendor_details
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask.Sent_notification_report
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask.Task_assigned_employee_details
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask.Task_comments
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask.Task_dependency_details
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask.Task_frequency
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask.Task_head_details
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.viewVisibility.Options
import com.talriren.tyasuite.projectManagement.allTaskMaster.sort.ApprovalComparator
import com.talriren.tyasuite.projectManagement.allTaskMaster.sort.EmployeeComparator
import com.talriren.tyasuite.projectManagement.allTaskMaster.sort.NotificationReportComparator
import com.talriren.tyasuite.projectManagement.allTaskMaster.sort.OutSourcedVendorComparator
import com.talriren.tyasuite.projectManagement.allTaskMaster.sort.TaskHeadsComparator
import com.talriren.tyasuite.projectManagement.allTaskMaster.vm.InspectTaskVm
import com.talriren.tyasuite.projectManagement.createTask.CreateTaskActivity
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.UiUtils

import org.json.JSONObject

/**
 * Acts as its own click listener. initClicks registers it on the edit button, the seven list
 * fields and the show-more text, and onClick picks the action by view id.
 */
class InspectTaskActivity : BaseActivity(), View.OnClickListener {
    /**
     * Lateinit, assigned only in initObject. It must be set before onCreate reaches
     * getFieldsVisibility and getProgressBarVisibility, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var inspectTaskVm: InspectTaskVm
    private lateinit var taskResponseForIntent: InspectTaskResponse
    /**
     * Read once in getIntentData. It is "" when extras exist but this key is absent, and null when
     * the intent has no extras. It is sent as project_company_id and forwarded to the editor and
     * the comment screen.
     */
    private var projectCompanyIDFromIntent: String? = null
    /**
     * These three are copied from the first task record on every successful details load. They are
     * null until the first load, and they are handed to WriteTaskCommentsActivity.
     */
    private var taskNameToIntent: String? = null
    private var taskCodeToIntent: String? = null
    private var idToIntent: String? = null
    /**
     * Can be null. getFieldsVisibility refuses to load anything when this or the project company
     * id is null or empty.
     */
    private var taskIDFromIntent: String? = null
    /**
     * Replaced by a fresh list each time the options response is non-null. When it is empty,
     * setFieldVisibility shows the empty view and setValuesToView is never reached.
     */
    private lateinit var fieldVisibilityList: ArrayList<Options>
    /**
     * Holds the whole details response, but only element 0 is ever read.
     */
    private lateinit var taskDetail: ArrayList<InspectTaskResponse>
    /**
     * Together with the next six lists, this feeds the list screens opened from onClick.
     * setValuesToView clears and refills all seven on every load, so a reload does not duplicate
     * entries.
     */
    private lateinit var approvalsList: ArrayList<Approver_details>
    private lateinit var taskHeadList: ArrayList<Task_head_details>
    private lateinit var taskDependencyList: ArrayList<Task_dependency_details>
    private lateinit var outSourcedVendorList: ArrayList<Outsourced_task_vendor_details>
    private lateinit var notificationReportsList: ArrayList<Sent_notification_report>
    private lateinit var employeeList: ArrayList<Task_assigned_employee_details>
    private lateinit var frequencyList: ArrayList<Task_frequency>
    /**
     * Comments of the first task, each stamped with the task name and code. They are serialized to
     * ShowTaskCommentsActivity, and an empty list turns the show-comments tap into a toast.
     */
    private lateinit var taskCommentsListFromAPI: ArrayList<Task_comments>
    /**
     * Set only from the "edt_vendor" option. The vendor field is shown only when this is true and
     * the outsourced checkbox ends up checked.
     */
    private var shouldVendorVisible: Boolean = false
    /**
     * Starts true, so the first load can show the edit info toast. It is set to false before a
     * reload triggered by a comment screen, so that toast is not repeated.
     */
    private var shouldShowEditToast: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is inflated before super.onCreate. Any view lookup made during the base
        // class's creation therefore finds the views of activity_task_inspect.
        setContentView(R.layout.activity_task_inspect)
        super.onCreate(savedInstanceState)
        // getIntentData must run first, because getFieldsVisibility decides between loading and
        // showing the empty view from the ids it reads.
        getIntentData()
        getFieldsVisibility()
        // The observer is registered after getFieldsVisibility has already set progressBar to
        // true. LiveData hands the latest value to an observer once its owner is active, so the
        // spinner still starts.
        getProgressBarVisibility()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.fabEditTask -> {
                CommonFunction.preventDoubleClick(v)
                val intent =
                    Intent(mContext, CreateTaskActivity::class.java)
                // The editor receives "EDIT_FLOW" plus the task id and project company id from
                // this screen's intent, not values from the loaded task.
                intent.putExtra("FLOW_CHANGE", "EDIT_FLOW")
                intent.putExtra("EDIT_TASK_TASK_ID", taskIDFromIntent)
                intent.putExtra("TASK_PROJECT_COMPANY_ID", projectCompanyIDFromIntent)
                startActivity(intent)
                // Finishing removes this screen from the back stack, so leaving the editor does
                // not come back to the details as they were before editing.
                finish()
            }
            R.id.edtTaskApproval -> {
                CommonFunction.preventDoubleClick(v)
                // Every list field follows the same pattern. An empty list only shows a toast.
                // Otherwise the list is serialized into a Bundle, and that Bundle is passed as one
                // extra to the matching list screen.
                if (approvalsList.isEmpty()) {
                    UiUtils.showInfoToast(
                        mContext,
                        resources.getString(R.string.info_no_approval)
                    )
                } else {
                    // bundle and stringBuilder are fields not declared in this class. Assigning
                    // intent here goes through Activity.setIntent, so the activity's own intent is
                    // replaced by the launch intent.
                    bundle = Bundle()
                    bundle?.putSerializable("INSPECT_TASK_APPROVALS_LIST", approvalsList)
                    intent =
                        Intent(mContext, ApprovalListActivity::class.java)
                    intent.putExtra("INSPECT_TASK_APPROVALS_BUNDLE", bundle)
                    startActivity(intent)
                }
            }
            R.id.edtTaskHead -> {
                CommonFunction.preventDoubleClick(v)
                if (taskHeadList.isEmpty()) {
                    UiUtils.showInfoToast(
                        mContext,
                        resources.getString(R.string.info_no_task_dependencies)
                    )
                } else {
                    bundle = Bundle()
                    // The task-head list travels under the same bundle and list keys as the
                    // approvals list, so TaskHeadListActivity must read these exact keys.
                    bundle?.putSerializable("INSPECT_TASK_APPROVALS_LIST", taskHeadList)
                    intent =
                        Intent(mContext, TaskHeadListActivity::class.java)
                    intent.putExtra("INSPECT_TASK_APPROVALS_BUNDLE", bundle)
                    startActivity(intent)
                }
            }
            R.id.edtTaskDependency -> {
                CommonFunction.preventDoubleClick(v)
                if (taskDependencyList.isEmpty()) {
                    UiUtils.showInfoToast(
                        mContext,
                        resources.getString(R.string.info_no_task_dependencies)
                    )
                } else {
                    bundle = Bundle()
                    // The receiving screen must read the dependency list under
                    // INSPECT_TASK_DEPENDENCY_LIST, inside the INSPECT_TASK_DEPENDENCY_BUNDLE
                    // extra.
                    bundle?.putSerializable("INSPECT_TASK_DEPENDENCY_LIST", taskDependencyList)
                    intent =
                        Intent(mContext, TaskDependencyListActivity::class.java)
                    intent.putExtra("INSPECT_TASK_DEPENDENCY_BUNDLE", bundle)
                    startActivity(intent)
                }
            }

            R.id.edtVendor -> {
                CommonFunction.preventDoubleClick(v)
                if (outSourcedVendorList.isEmpty()) {
                    UiUtils.showInfoToast(
                        mContext,
                        resources.getString(R.string.info_no_vendors)
                    )
                } else {
                    bundle = Bundle()
                    // The list holds only vendors with a non-empty first name, sorted by
                    // OutSourcedVendorComparator in setValuesToView.
                    bundle?.putSerializable(
                        "INSPECT_PROJECT_OUT_SOURCED_VENDOR_LIST",
                        outSourcedVendorList
                    )
                    intent =
                        Intent(mContext, VendorListActivity::class.java)
                    intent.putExtra("INSPECT_PROJECT_OUT_SOURCED_VENDOR_BUNDLE", bundle)
                    startActivity(intent)
                }
            }

            R.id.edtSentNotification -> {
                CommonFunction.preventDoubleClick(v)
                if (notificationReportsList.isEmpty()) {
                    UiUtils.showInfoToast(
                        mContext,
                        resources.getString(R.string.info_no_notification_reports)
                    )
                } else {
                    bundle = Bundle()
                    // The list holds only entries with a non-empty employee first name, sorted by
                    // NotificationReportComparator.
                    bundle?.putSerializable(
                        "INSPECT_TASK_NOTIFICATION_REPORTS_LIST",
                        notificationReportsList
                    )
                    intent =
                        Intent(mContext, NotificationReportsListActivity::class.java)
                    intent.putExtra("INSPECT_TASK_NOTIFICATION_REPORTS_BUNDLE", bundle)
                    startActivity(intent)
                }
            }
            R.id.edtAssignEmployee -> {
                CommonFunction.preventDoubleClick(v)
                if (employeeList.isEmpty()) {
                    UiUtils.showInfoToast(
                        mContext,
                        resources.getString(R.string.info_no_assign_emp)
                    )
                } else {
                    bundle = Bundle()
                    // The list holds only employees with a non-empty first name, sorted by
                    // EmployeeComparator.
                    bundle?.putSerializable("INSPECT_TASK_ASSIGN_EMP_LIST", employeeList)
                    intent =
                        Intent(mContext, EmployeeListActivity::class.java)
                    intent.putExtra("INSPECT_TASK_ASSIGN_EMP_BUNDLE", bundle)
                    startActivity(intent)
                }
            }

            R.id.edtFrequency -> {
                CommonFunction.preventDoubleClick(v)
                if (frequencyList.isEmpty()) {
                    UiUtils.showInfoToast(
                        mContext,
                        resources.getString(R.string.info_no_frequency)
                    )
                } else {
                    bundle = Bundle()
                    // The frequency list is also sent under the approvals keys, so
                    // FrequencyListActivity must read those keys.
                    bundle?.putSerializable("INSPECT_TASK_APPROVALS_LIST", frequencyList)
                    intent =
                        Intent(mContext, FrequencyListActivity::class.java)
                    intent.putExtra("INSPECT_TASK_APPROVALS_BUNDLE", bundle)
                    startActivity(intent)
                }
            }
            R.id.txtShowMore -> {
                // The toggle is driven by the current visibility of clTaskAdditionalInfo. If it is
                // GONE, the label becomes "show less" and the block is rendered visible. In any
                // other state, the label becomes "show more" and the block is rendered hidden.
                if (findViewById<ConstraintLayout>(R.id.clTaskAdditionalInfo).visibility == View.GONE) {
                    findViewById<AppCompatTextView>(R.id.txtShowMore).setText(R.string.txt_show_less)
                    renderView(findViewById<ConstraintLayout>(R.id.clTaskAdditionalInfo), true)
                } else {
                    findViewById<AppCompatTextView>(R.id.txtShowMore).setText(R.string.txt_show_more)
                    renderView(findViewById<ConstraintLayout>(R.id.clTaskAdditionalInfo), false)
                }
            }
        }
    }

    override fun initClicks() {
        // Registers this activity as the listener. The four ripple views are wired separately in
        // monitorClicks.
        findViewById<FloatingActionButton>(R.id.fabEditTask).setOnClickListener(this)
        findViewById<AppCompatEditText>(R.id.edtTaskApproval).setOnClickListener(this)
        findViewById<AppCompatEditText>(R.id.edtAssignEmployee).setOnClickListener(this)
        findViewById<AppCompatEditText>(R.id.edtFrequency).setOnClickListener(this)
        findViewById<AppCompatEditText>(R.id.edtSentNotification).setOnClickListener(this)
        findViewById<AppCompatEditText>(R.id.edtTaskDependency).setOnClickListener(this)
        findViewById<AppCompatEditText>(R.id.edtTaskHead).setOnClickListener(this)
        findViewById<AppCompatEditText>(R.id.edtVendor).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.txtShowMore).setOnClickListener(this)
    }

    override fun initView() {
        // Fills the header. The comments block starts visible here, and setFieldVisibility may
        // later hide it through the "comments_is_visible" option.
        findViewById<AppCompatTextView>(R.id.txtHeading).text =
            getString(R.string.hd_task_details)
        findViewById<AppCompatTextView>(R.id.txtCompanyName).text =
            localSharedStorage.companyTitle
        findViewById<AppCompatTextView>(R.id.txtCompanyName).text =
            localSharedStorage.companyTitle
        renderView(findViewById<ConstraintLayout>(R.id.clTaskComments), true)
    }

    override fun initObject() {
        // The view model is scoped to this activity, so it outlives configuration changes while
        // the activity stays in use.
        inspectTaskVm = ViewModelProvider(this).get(InspectTaskVm::class.java)
        taskResponseForIntent = InspectTaskResponse()
        fieldVisibilityList = arrayListOf()
        taskCommentsListFromAPI = arrayListOf()
        taskDetail = arrayListOf()
        approvalsList = arrayListOf()
        taskHeadList = arrayListOf()
        taskDependencyList = arrayListOf()
        outSourcedVendorList = arrayListOf()
        notificationReportsList = arrayListOf()
        employeeList = arrayListOf()
        frequencyList = arrayListOf()
        // attachmentList is a list shared through InspectImagesListActivity. Clearing it here
        // stops files from a previously viewed task from showing before this task's attachments
        // are loaded.
        InspectImagesListActivity.attachmentList.clear()
    }

    /**
     * WRITE_TASK_COMMENTS_REQ and SHOW_TASK_COMMENTS_REQ are the request codes used when opening
     * WriteTaskCommentsActivity and ShowTaskCommentsActivity in monitorClicks.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // WRITE_TASK_COMMENTS_REQ: write comments screen, SHOW_TASK_COMMENTS_REQ: show comments
        // screen
        if ((requestCode == RequestCodeConstants.WRITE_TASK_COMMENTS_REQ || requestCode == RequestCodeConstants.SHOW_TASK_COMMENTS_REQ)
            && resultCode == Activity.RESULT_OK
        ) {
            // The flag is cleared before the reload, so setValuesToView skips the edit info toast
            // on this pass. getTaskDetails then reruns the second half of the load chain.
            shouldShowEditToast = false
            getTaskDetails()
        }
    }

    private fun getIntentData() {
        intent.extras?.let {
            // Both values stay null when the intent has no extras. In that case
            // getFieldsVisibility shows the empty view.
            taskIDFromIntent = it.getString("TASK_MASTER_TASK_ID")
            projectCompanyIDFromIntent = it.getString("TASK_MASTER_PROJECT_COMPANY_ID") ?: ""
        }
    }

    override fun monitorClicks() {
        // Back only finishes the screen and returns no result.
        findViewById<RippleView>(R.id.rpvBack).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            finish()
        }

        findViewById<RippleView>(R.id.rpvSwitchCompany).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            switchCompany(this@InspectTaskActivity)
        }

        // The name, code and id placed in the bundle are whatever the last details load produced,
        // so they are null if this is tapped before the first load completes.
        findViewById<RippleView>(R.id.rpvWriteComments).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            val bundle = Bundle()
            bundle.putString("TASK_COMMENTS_TASK_ID", taskIDFromIntent)
            bundle.putString("TASK_COMMENTS_TASK_NAME", taskNameToIntent)
            bundle.putString("TASK_COMMENTS_TASK_CODE", taskCodeToIntent)
            bundle.putString("TASK_COMMENTS_ID", idToIntent)
            bundle.putString("TASK_PROJECT_COMPANY_ID", projectCompanyIDFromIntent)
            bundle.putString("FLOW_CHANGE", "NORMAL_FLOW")
            val intent =
                Intent(
                    mContext,
                    WriteTaskCommentsActivity::class.java
                )
            intent.putExtra("TASK_COMMENTS_BUNDLE", bundle)
            // The request code lets onActivityResult reload the task details when this screen
            // returns RESULT_OK.
            startActivityForResult(
                intent,
                RequestCodeConstants.WRITE_TASK_COMMENTS_REQ
            )
        }

        findViewById<RippleView>(R.id.rpvShowComments).setOnRippleCompleteListener {
            // The list is passed as a Serializable in the SHOW_TASK_COMMENTS_BUNDLE extra. The
            // screen is started for a result so that an OK result triggers a reload.
            if (taskCommentsListFromAPI.isEmpty()) {
                UiUtils.showInfoToast(
                    mContext,
                    resources.getString(R.string.info_no_task_comment)
                )
            } else {
                val bundle = Bundle()
                bundle.putSerializable(
                    "TASK_COMMENTS_LIST",
                    taskCommentsListFromAPI
                )
                val intent =
                    Intent(mContext, ShowTaskCommentsActivity::class.java)
                intent.putExtra("SHOW_TASK_COMMENTS_BUNDLE", bundle)
                startActivityForResult(
                    intent,
                    RequestCodeConstants.SHOW_TASK_COMMENTS_REQ
                )
            }
        }

        // No extras are sent. The files come from InspectImagesListActivity.attachmentList, which
        // setValuesToView fills.
        findViewById<RippleView>(R.id.rpvViewAttachment).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            val intent = Intent(
                activity,
                InspectImagesListActivity::class.java
            )
            startActivity(intent)
        }

    }

    override fun checkSwitchCompany() {
        // The decision is left to the base class's checkSwitchCompanyVisibility, applied to the
        // switch-company button.
        checkSwitchCompanyVisibility(findViewById<RippleView>(R.id.rpvSwitchCompany))
    }

    private fun setFieldVisibility() {
        // An empty options list ends the chain here. The empty view is shown and the spinner is
        // stopped, and task values are never written.
        if (fieldVisibilityList.isEmpty()) {
            displayEmptyView(findViewById(R.id.svInspectTask), findViewById(R.id.llEmpty))
            inspectTaskVm.progressBar.value = false
        } else {
            // Project name, task code and task name are shown whatever the options say.
            renderView(findViewById<TextInputLayout>(R.id.tilProjectName), true)
            renderView(findViewById<TextInputLayout>(R.id.tilTaskCode), true)
            renderView(findViewById<TextInputLayout>(R.id.tilTaskName), true)

            // Becomes true once any option outside priority, approval, assign employee, start date
            // and end date is visible. Only then is the show-more toggle offered.
            var hasAdditionalDataAdded = false
            for (i in 0 until fieldVisibilityList.size) {
                val id = fieldVisibilityList[i].id ?: ""
                val visibility = fieldVisibilityList[i].visible
                // Ids are matched after trimming. Unknown ids are ignored. If an id repeats, its
                // last entry decides the visibility.
                when (id.trim()) {
                    "edt_milestone" -> {
                        renderView(findViewById<TextInputLayout>(R.id.tilMilestone), visibility)
                        if (visibility && !hasAdditionalDataAdded) {
                            hasAdditionalDataAdded = true
                        }
                    }

                    "edt_expected_revenue_of_the_task" -> {
                        renderView(findViewById<TextInputLayout>(R.id.tilExpectedRevenueOfTheTask), visibility)
                        if (visibility && !hasAdditionalDataAdded) {
                            hasAdditionalDataAdded = true
                        }
                    }

                    "edt_priority" -> {
                        // Priority, approval, assignee and both date options show a field and its
                        // icon, but do not count as additional data.
                        renderView(findViewById<TextInputLayout>(R.id.tilTaskPriority), visibility)
                        renderView(findViewById<AppCompatImageView>(R.id.imgTaskPriority), visibility)
                    }
                    "edt_approval" -> {
                        renderView(findViewById<TextInputLayout>(R.id.tilTaskApproval), visibility)
                        renderView(findViewById<AppCompatImageView>(R.id.imgTaskApproval), visibility)
                    }
                    "edt_assign_employee" -> {
                        renderView(findViewById<TextInputLayout>(R.id.tilAssignEmployee), visibility)
                        renderView(findViewById<AppCompatImageView>(R.id.imgAssignEmployee), visibility)
                    }
                    "switch_is_this_significant" -> {
                        renderView(findViewById<SwitchCompat>(R.id.swtIsThisSignificant), visibility)
                        if (visibility && !hasAdditionalDataAdded) {
                            hasAdditionalDataAdded = true
                        }
                    }
                    "check_pertaining_to_existing_product" -> {
                        renderView(findViewById<CheckBox>(R.id.chkPertainingToExistingProduct), visibility)
                        if (visibility && !hasAdditionalDataAdded) {
                            hasAdditionalDataAdded = true
                        }
                    }
                    "edt_start_date" -> {
                        renderView(findViewById<TextInputLayout>(R.id.tilStartDate), visibility)
                        renderView(findViewById<AppCompatImageView>(R.id.imgStartDate), visibility)
                    }
                    "edt_end_date" -> {
                        renderView(findViewById<TextInputLayout>(R.id.tilEndDate), visibility)
                        renderView(findViewById<AppCompatImageView>(R.id.imgEndDate), visibility)
                    }
                    "edt_task_status" -> {
                        renderView(findViewById<TextInputLayout>(R.id.tilTaskStatus), visibility)
                        renderView(findViewById<AppCompatImageView>(R.id.imgTaskStatus), visibility)
                        if (visibility && !hasAdditionalDataAdded) {
                            hasAdditionalDataAdded = true
                        }
                    }
                    "edt_expected_nos_of_hours" -> {
                        renderView(findViewById<TextInputLayout>(R.id.tilExpectedNumberOfHours), visibility)
                        if (visibility && !hasAdditionalDataAdded) {
                            hasAdditionalDataAdded = true
                        }
                    }
                    "edt_comments" -> {
                        renderView(findViewById<TextInputLayout>(R.id.tilComments), visibility)
                        if (visibility && !hasAdditionalDataAdded) {
                            hasAdditionalDataAdded = true
                        }
                    }
                    "edt_frequency" -> {
                        renderView(findViewById<TextInputLayout>(R.id.tilFrequency), visibility)
                        renderView(findViewById<AppCompatImageView>(R.id.imgFrequency), visibility)
                        if (visibility && !hasAdditionalDataAdded) {
                            hasAdditionalDataAdded = true
                        }
                    }
                    "edt_total_employee_cost" -> {
                        renderView(findViewById<TextInputLayout>(R.id.tilTotalEmployeeCost), visibility)
                        if (visibility && !hasAdditionalDataAdded) {
                            hasAdditionalDataAdded = true
                        }
                    }
                    "check_is_it_outsourced_task" -> {
                        renderView(findViewById<CheckBox>(R.id.chkOutsourcedTask), visibility)
                        if (visibility && !hasAdditionalDataAdded) {
                            hasAdditionalDataAdded = true
                        }
                    }
                    "edt_vendor" -> {
                        // The vendor option does not show the view here. setValuesToView shows
                        // tilVendor and imgVendor only when the task is also flagged as
                        // outsourced.
                        shouldVendorVisible = visibility
                        if (visibility && !hasAdditionalDataAdded) {
                            hasAdditionalDataAdded = true
                        }
                    }
                    "edt_task_head" -> {
                        renderView(findViewById<TextInputLayout>(R.id.tilTaskHead), visibility)
                        renderView(findViewById<AppCompatImageView>(R.id.imgTaskHead), visibility)
                        // Setting the flag without checking it first has the same effect as the
                        // other branches, because the flag only ever moves from false to true.
                        if (visibility) {
                            hasAdditionalDataAdded = true
                        }
                    }
                    "edt_sent_notification" -> {
                        renderView(findViewById<TextInputLayout>(R.id.tilSentNotification), visibility)
                        renderView(findViewById<AppCompatImageView>(R.id.imgSentNotification), visibility)
                        if (visibility && !hasAdditionalDataAdded) {
                            hasAdditionalDataAdded = true
                        }
                    }

                    "edt_task_dependency" -> {
                        renderView(findViewById<TextInputLayout>(R.id.tilTaskDependency), visibility)
                        renderView(findViewById<AppCompatImageView>(R.id.imgTaskDependency), visibility)
                        if (visibility && !hasAdditionalDataAdded) {
                            hasAdditionalDataAdded = true
                        }
                    }

                    "edt_total_other_cost" -> {
                        renderView(findViewById<TextInputLayout>(R.id.tilTotalOtherCost), visibility)
                        if (visibility && !hasAdditionalDataAdded) {
                            hasAdditionalDataAdded = true
                        }
                    }

                    "edt_task_description" -> {
                        renderView(findViewById<TextInputLayout>(R.id.tilTaskDescription), visibility)
                        if (visibility && !hasAdditionalDataAdded) {
                            hasAdditionalDataAdded = true
                        }
                    }

                    "edt_upload_files" -> {
                        renderView(findViewById<RippleView>(R.id.rpvViewAttachment), visibility)
                        if (visibility && !hasAdditionalDataAdded) {
                            hasAdditionalDataAdded = true
                        }
                    }

                    "approval_status_visible" -> {
                        // Controls the approval status list that setValuesToView fills when the
                        // task has approvers.
                        renderView(findViewById<RecyclerView>(R.id.rpvApprovalStatus), visibility)
                        if (visibility && !hasAdditionalDataAdded) {
                            hasAdditionalDataAdded = true
                        }
                    }

                    "comments_is_visible" -> {
                        renderView(findViewById<ConstraintLayout>(R.id.clTaskComments), visibility)
                        if (visibility && !hasAdditionalDataAdded) {
                            hasAdditionalDataAdded = true
                        }
                    }
                }
            }
            // The toggle is only ever shown here, never hidden, so a reload cannot hide it once it
            // has appeared.
            if (hasAdditionalDataAdded) {
                renderView(findViewById<AppCompatTextView>(R.id.txtShowMore), hasAdditionalDataAdded)
            }
            // setValuesToView runs only after visibilities are applied. It relies on
            // shouldVendorVisible having been set by the loop above.
            setValuesToView()
        }
    }

    private fun getFieldsVisibility() {
        // Without both ids no request is made and the spinner is never started.
        if (projectCompanyIDFromIntent.isNullOrEmpty() || taskIDFromIntent.isNullOrEmpty()) {
            displayEmptyView(findViewById(R.id.svInspectTask), findViewById(R.id.llEmpty))
        } else {
            // The spinner is turned off when the load chain ends in setFieldVisibility or
            // setValuesToView.
            inspectTaskVm.progressBar.value = true
            val jsonObject = JSONObject()
            // Integer.valueOf throws NumberFormatException if the stored company id is not a
            // decimal integer. The same conversion is used in getTaskDetails.
            jsonObject.put("company_id", Integer.valueOf(localSharedStorage.companyId))
            jsonObject.put("device_info", getDeviceInfoJSON)
            inspectTaskVm.getTaskFieldsVisibility(
                jsonObject,
                getAPIHeader()
            )?.observe(this@InspectTaskActivity) {
                // A null response or null options leave the previous list in place. On first load
                // that list is empty, so the chain ends in the empty view.
                it?.options?.let {
                    fieldVisibilityList = arrayListOf()
                    fieldVisibilityList.addAll(it)
                }
                // Task details are requested whatever the options response held, so the details
                // screen always follows the options call.
                getTaskDetails()
            }
        }
    }

    private fun getTaskDetails() {
        val jsonObject = JSONObject()
        // The request sends the company, user, project company, task id and vendor flag from local
        // storage and this screen's intent, plus device info.
        jsonObject.put("company_id", Integer.valueOf(localSharedStorage.companyId))
        jsonObject.put("user_id", localSharedStorage.userId)
        jsonObject.put("project_company_id", projectCompanyIDFromIntent)
        jsonObject.put("task_id", taskIDFromIntent)
        jsonObject.put("is_vendor", localSharedStorage.isVendor)
        jsonObject.put("device_info", getDeviceInfoJSON)
        inspectTaskVm.getTaskDetails(
            jsonObject,
            getAPIHeader()
        )?.observe(this@InspectTaskActivity) {
            // A null or empty response keeps the previous taskDetail. On first load that list is
            // empty, which leads to the empty view in setValuesToView.
            if (!it.isNullOrEmpty()) {
                taskNameToIntent = it[0].task_name ?: ""
                taskCodeToIntent = it[0].task_code ?: ""
                idToIntent = it[0].id ?: ""
                // Each comment is stamped with the task name and code before it is copied, so
                // ShowTaskCommentsActivity gets them with every comment.
                it[0].task_comments?.let { comments ->
                    for (i in 0 until comments.size) {
                        comments[i].taskName = taskNameToIntent
                        comments[i].taskCode = taskCodeToIntent
                    }
                    taskCommentsListFromAPI.clear()
                    taskCommentsListFromAPI.addAll(comments)
                }
                taskDetail.clear()
                taskDetail.addAll(it)
            }
            // Called on every details response, empty or not, so visibilities are reapplied and
            // the screen is refilled on each reload.
            setFieldVisibility()
        }
    }

    private fun setValuesToView() {
        // Reached when the details load returned nothing. The empty view is shown and the spinner
        // is stopped.
        if (taskDetail.isNullOrEmpty()) {
            displayEmptyView(findViewById(R.id.svInspectTask), findViewById(R.id.llEmpty))
            inspectTaskVm.progressBar.value = false
        } else {
            // The details are reloaded after returning from the comment screens
            approvalsList.clear()
            taskHeadList.clear()
            taskDependencyList.clear()
            outSourcedVendorList.clear()
            notificationReportsList.clear()
            employeeList.clear()
            frequencyList.clear()
            InspectImagesListActivity.attachmentList.clear()

            // Only the first task record is displayed. The counters below are local and restart at
            // zero on each call.
            val task = taskDetail[0]
            var pendingCount = 0
            var approvedCount = 0
            var rejectedCount = 0
            findViewById<AppCompatEditText>(R.id.edtProjectName).setText(task.project_name ?: "")
            findViewById<AppCompatEditText>(R.id.edtTaskCode).setText(task.task_code ?: "")
            findViewById<AppCompatEditText>(R.id.edtTaskName).setText(task.task_name ?: "")

            // Null dates become "" before CommonFunction.convertDateFormatForUI formats them. The
            // due date fills the end-date field.
            findViewById<AppCompatEditText>(R.id.edtStartDate).setText(
                CommonFunction.convertDateFormatForUI(
                    task.start_date ?: ""
                )
            )
            findViewById<AppCompatEditText>(R.id.edtEndDate).setText(
                CommonFunction.convertDateFormatForUI(
                    task.due_date ?: ""
                )
            )

            // The raw priority value is turned into display text by
            // CommonFunction.setPriorityForUI, with null passed as "".
            findViewById<AppCompatEditText>(R.id.edtTaskPriority).setText(
                CommonFunction.setPriorityForUI(
                    mContext,
                    task.priority ?: ""
                )
            )

            findViewById<AppCompatEditText>(R.id.edtExpectedRevenueOfTheTask).setText(
                task.expected_revenue ?: ""
            )

            findViewById<AppCompatEditText>(R.id.edtTaskStatus).setText(
                task.status_value ?: ""
            )

            findViewById<AppCompatEditText>(R.id.edtExpectedNumberOfHours).setText(
                task.expected_nos_of_hours ?: ""
            )
            findViewById<AppCompatEditText>(R.id.edtComments).setText(
                task.comments ?: ""
            )

            findViewById<AppCompatEditText>(R.id.edtMilestone).setText(
                task.mile_stone_name ?: ""
            )

            findViewById<AppCompatEditText>(R.id.edtTotalEmployeeCost).setText(
                task.total_employee_cost ?: ""
            )

            findViewById<AppCompatEditText>(R.id.edtTotalOtherCost).setText(
                task.total_other_cost ?: ""
            )

            findViewById<AppCompatEditText>(R.id.edtTaskDescription).setText(
                task.task_description ?: ""
            )

            // Each flag is checked only when the value is exactly "1". Null, "0" or any other
            // string leaves it unchecked.
            findViewById<CheckBox>(R.id.chkOutsourcedTask).isChecked =
                (task.is_it_outsourced_task ?: "") == "1"
            findViewById<CheckBox>(R.id.chkPertainingToExistingProduct).isChecked =
                (task.pertaining_to_existing_product ?: "") == "1"
            findViewById<SwitchCompat>(R.id.swtIsThisSignificant).isChecked =
                (task.is_significant ?: "") == "1"

            // The vendor field is only ever shown here, never hidden, and only when the outsourced
            // box was just checked and the option allowed it.
            if (findViewById<CheckBox>(R.id.chkOutsourcedTask).isChecked && shouldVendorVisible) {
                renderView(findViewById(R.id.tilVendor), shouldVendorVisible)
                renderView(findViewById(R.id.imgVendor), shouldVendorVisible)
            }

            if (!task.task_comments.isNullOrEmpty()) {
                renderView(findViewById<AppCompatTextView>(R.id.txtCommentsCount), true)
                // Counts up to 98 are shown as digits, for example 98 shows "98". At 99 or more
                // the txt_too_more_data string is shown instead. The badge stays as it was when
                // there are no comments.
                if ((task.task_comments?.size ?: 0) < 99) {
                    findViewById<AppCompatTextView>(R.id.txtCommentsCount).text =
                        task.task_comments?.size.toString()
                } else {
                    findViewById<AppCompatTextView>(R.id.txtCommentsCount).text =
                        resources.getString(R.string.txt_too_more_data)
                }
            }

            if (!task.approver_details.isNullOrEmpty()) {
                // The approver list is used as it stands for the status list and the summary.
                // approvalsList, the list behind the pop-up, holds only the approvers kept by the
                // filter below.
                val approverList = task.approver_details ?: arrayListOf()
                findViewById<RecyclerView>(R.id.rpvApprovalStatus).layoutManager =
                    LinearLayoutManager(this)
                findViewById<RecyclerView>(R.id.rpvApprovalStatus).setHasFixedSize(true)
                findViewById<RecyclerView>(R.id.rpvApprovalStatus).adapter =
                    ApprovalStatusAd(this, approverList, object :
                        ApprovalStatusAd.CallBack {
                        // These callbacks copy the adapter's counts into the local counters
                        // whenever ApprovalStatusAd invokes them.
                        override fun callBackPending(context: ApprovalStatusAd) {
                            pendingCount = context.pendingCount
                        }

                        override fun callBackApproved(context: ApprovalStatusAd) {
                            approvedCount = context.approvedCount
                        }

                        override fun callBackRejected(context: ApprovalStatusAd) {
                            rejectedCount = context.rejectedCount
                        }

                        override fun callBack(context: ApprovalStatusAd) {
                            pendingCount = context.pendingCount
                            approvedCount = context.approvedCount
                            rejectedCount = context.rejectedCount
                        }
                    })

                // The summary shows the first approver as name, code in brackets when present, and
                // the total when there is more than one. Example: three approvers, the first with
                // code E1, gives "first last (E1) + (3)".
                stringBuilder = StringBuilder()
                stringBuilder?.append(approverList[0].approver_first_name ?: "")?.append(" ")
                    ?.append(
                        approverList[0].approver_last_name ?: ""
                    )

                if (!approverList[0].approver_employeecode.isNullOrEmpty()) {
                    stringBuilder?.append(" (")?.append(
                        approverList[0].approver_employeecode
                    )
                        ?.append(")")
                }

                if (approverList.size > 1) {
                    stringBuilder?.append(" + ")?.append("(")
                        ?.append(approverList.size)
                        ?.append(")")
                }
                // Only approvers with a non-empty first_name go into the pop-up list, which is
                // then sorted by ApprovalComparator.
                for (i in 0 until approverList.size) {
                    if (!approverList[i].first_name.isNullOrEmpty()) {
                        approvalsList.add(approverList[i])
                    }
                }
                approvalsList.sortWith(ApprovalComparator())
                findViewById<AppCompatEditText>(R.id.edtTaskApproval).setText(
                    stringBuilder.toString()
                )
                // Statuses "0", "1" and "2" add to the pending, approved and rejected counters.
                // Any other value is not counted.
                for (i in 0 until approverList.size) {
                    when (approverList[i].approval_status) {
                        "0" -> pendingCount++
                        "1" -> approvedCount++
                        "2" -> rejectedCount++
                    }
                }
                // The edit button is hidden only when pendingCount equals the number of approvers.
                // Example: statuses 0, 0, 1 give pending 2 against 3 approvers, so the button is
                // shown, along with a toast unless shouldShowEditToast is false.
                if (approverList.size == pendingCount) {
                    renderView(findViewById<FloatingActionButton>(R.id.fabEditTask), false)
                } else {
                    if (shouldShowEditToast) {
                        UiUtils.showInfoToast(
                            mContext,
                            getString(R.string.info_edit_task)
                        )
                    }
                    renderView(findViewById<FloatingActionButton>(R.id.fabEditTask), true)
                }
            }

            // Each attachment becomes a CommonImageModel. Its image flag comes from
            // checkIsImageFile on attachment_url, and attachment and path both take the attachment
            // field.
            val attachments = task.attachment
            if (!attachments.isNullOrEmpty()) {
                for (i in 0 until attachments.size) {
                    val model = CommonImageModel()
                    model.apply {
                        typeImage = CommonFunction.checkIsImageFile(
                            attachments[i].attachment_url
                        )
                        attachment = attachments[i].attachment
                        path = attachments[i].attachment
                        name = attachments[i].attachment_name
                    }
                    InspectImagesListActivity.attachmentList.add(model)
                }
            }
            // The label reads the files text with the count in brackets, and the button is enabled
            // only when there are files. Nothing here disables it when the list is empty.
            if (InspectImagesListActivity.attachmentList.isNotEmpty()) {
                findViewById<TextView>(R.id.txtViewAttachment).text =
                    "" + getString(R.string.txt_view_files) +
                            " (" + InspectImagesListActivity.attachmentList.size + ")"
                findViewById<RippleView>(R.id.rpvViewAttachment).isEnabled = true
            }

            // The task-head summary uses the same name, code and "+ (n)" format as the approvers.
            // Only heads with a non-empty first name go into the sorted pop-up list.
            if (!task.task_head_details.isNullOrEmpty()) {
                stringBuilder = StringBuilder()
                stringBuilder?.append(task.task_head_details?.get(0)?.first_name ?: "")
                    ?.append(" ")?.append(task.task_head_details?.get(0)?.last_name ?: "")

                if (!task.task_head_details?.get(0)?.employeecode.isNullOrEmpty()) {
                    stringBuilder?.append(" (")
                        ?.append(
                            task.task_head_details?.get(0)?.employeecode
                        )
                        ?.append(")")
                }

                if ((task.task_head_details?.size ?: 0) > 1) {
                    stringBuilder?.append(" + ")?.append("(")
                        ?.append(
                            task.task_head_details?.size
                        )
                        ?.append(")")
                }

                for (i in 0 until (task.task_head_details?.size ?: 0)) {
                    if (!task.task_head_details?.get(i)?.first_name.isNullOrEmpty()) {
                        task.task_head_details?.get(i)?.let { taskHeadList.add(it) }
                    }
                }
                taskHeadList.sortWith(TaskHeadsComparator())
                findViewById<AppCompatEditText>(R.id.edtTaskHead).setText(
                    stringBuilder.toString()
                )
            }

            // Dependencies show name and code of the first entry plus the total. All entries go
            // into the pop-up list unfiltered and unsorted.
            if (!task.task_dependency_details.isNullOrEmpty()) {
                stringBuilder = StringBuilder()
                stringBuilder?.append(task.task_dependency_details?.get(0)?.task_dependency_name ?: "")
                    ?.append(
                        if (task.task_dependency_details?.get(0)?.task_dependency_code.isNullOrEmpty()) "" else
                            (" (" + (task.task_dependency_details?.get(0)?.task_dependency_code + ")"))
                    )
                if ((task.task_dependency_details?.size ?: 0) > 1) {
                    stringBuilder?.append(" + ")?.append("(")
                        ?.append(task.task_dependency_details?.size)
                        ?.append(")")
                }
                task.task_dependency_details?.let { taskDependencyList.addAll(it) }
                findViewById<AppCompatEditText>(R.id.edtTaskDependency).setText(
                    stringBuilder.toString()
                )
            }

            // The vendor summary uses vendor names and vendor_code. Only vendors with a non-empty
            // first name are listed.
            if (task.outsourced_task_vendor_details?.isNotEmpty() == true) {
                stringBuilder = StringBuilder()
                stringBuilder?.append(task.outsourced_task_vendor_details?.get(0)?.vendor_first_name ?: "")
                    ?.append(" ")
                    ?.append(task.outsourced_task_vendor_details?.get(0)?.vendor_last_name ?: "")
                    ?.append(
                        if (task.outsourced_task_vendor_details?.get(0)?.vendor_code.isNullOrEmpty()) "" else
                            (" (" + task.outsourced_task_vendor_details?.get(0)?.vendor_code + ")")
                    )
                if ((task.outsourced_task_vendor_details?.size ?: 0) > 1) {
                    stringBuilder?.append(" + ")?.append("(")
                        ?.append(task.outsourced_task_vendor_details?.size)
                        ?.append(")")
                }
                for (i in 0 until (task.outsourced_task_vendor_details?.size ?: 0)) {
                    if (!task.outsourced_task_vendor_details?.get(i)?.vendor_first_name.isNullOrEmpty()) {
                        task.outsourced_task_vendor_details?.get(i)?.let { outSourcedVendorList.add(it) }
                    }
                }
                outSourcedVendorList.sortWith(OutSourcedVendorComparator())
                findViewById<AppCompatEditText>(R.id.edtVendor).setText(
                    stringBuilder.toString()
                )
            }

            // The notification summary uses the employee names and code of each report. Entries
            // without an employee first name are left out of the pop-up list.
            if (task.sent_notification_report?.isNotEmpty() == true) {
                stringBuilder = StringBuilder()
                stringBuilder?.append(task.sent_notification_report?.get(0)?.employee_first_name ?: "")
                    ?.append(" ")
                    ?.append(task.sent_notification_report?.get(0)?.employee_last_name ?: "")
                    ?.append(
                        if (task.sent_notification_report?.get(0)?.employee_code.isNullOrEmpty()) "" else
                            (" (" + task.sent_notification_report?.get(0)?.employee_code + ")")
                    )
                if ((task.sent_notification_report?.size ?: 0) > 1) {
                    stringBuilder?.append(" + ")?.append("(")
                        ?.append(task.sent_notification_report?.size)
                        ?.append(")")
                }
                for (i in 0 until (task.sent_notification_report?.size ?: 0)) {
                    if (!task.sent_notification_report?.get(i)?.employee_first_name.isNullOrEmpty()) {
                        task.sent_notification_report?.get(i)?.let { notificationReportsList.add(it) }
                    }
                }
                notificationReportsList.sortWith(NotificationReportComparator())
                findViewById<AppCompatEditText>(R.id.edtSentNotification).setText(
                    stringBuilder.toString()
                )
            }

            // The assignee summary uses the employee's first and last name and employeecode. Only
            // assignees with a non-empty first name are kept, sorted by EmployeeComparator.
            if (task.task_assigned_employee_details?.isNotEmpty() == true) {
                stringBuilder = StringBuilder()
                stringBuilder?.append(task.task_assigned_employee_details?.get(0)?.first_name ?: "")
                    ?.append(" ")
                    ?.append(task.task_assigned_employee_details?.get(0)?.last_name ?: "")
                    ?.append(
                        if (task.task_assigned_employee_details?.get(0)?.employeecode.isNullOrEmpty()
                        ) ""
                        else
                            (" (" + task.task_assigned_employee_details?.get(0)?.employeecode + ")")
                    )
                if ((task.task_assigned_employee_details?.size ?: 0) > 1) {
                    stringBuilder?.append(" + ")?.append("(")
                        ?.append(task.task_assigned_employee_details?.size)
                        ?.append(")")
                }
                for (i in 0 until (task.task_assigned_employee_details?.size ?: 0)) {
                    if (!task.task_assigned_employee_details?.get(i)?.first_name.isNullOrEmpty()) {
                        task.task_assigned_employee_details?.get(i)?.let { employeeList.add(it) }
                    }
                }
                employeeList.sortWith(EmployeeComparator())
                findViewById<AppCompatEditText>(R.id.edtAssignEmployee).setText(
                    stringBuilder.toString()
                )
            }

            // Only the first frequency's text is shown, plus the total when there is more than
            // one. Every entry goes into the pop-up list unsorted.
            if (task.task_frequency?.isNotEmpty() == true) {
                stringBuilder = StringBuilder()
                stringBuilder?.append(task.task_frequency?.get(0)?.task_frequency ?: "")
                if ((task.task_frequency?.size ?: 0) > 1) {
                    stringBuilder?.append(" + ")?.append("(")
                        ?.append(task.task_frequency?.size)
                        ?.append(")")
                }
                task.task_frequency?.let { frequencyList.addAll(it) }
                findViewById<AppCompatEditText>(R.id.edtFrequency).setText(
                    stringBuilder.toString()
                )
            }
            // The successful end of the load chain stops the spinner.
            inspectTaskVm.progressBar.value = false
        }
    }

    private fun getProgressBarVisibility() {
        // The single observer for the spinner. true starts cdProgressBar and rlProgressBar, and
        // false or null stops them.
        inspectTaskVm.progressBar.observe(this@InspectTaskActivity) {
            if (it == true) {
                startProgress(
                    findViewById(R.id.cdProgressBar),
                    findViewById(R.id.rlProgressBar)
                )
            } else {
                stopProgress(
                    findViewById(R.id.cdProgressBar),
                    findViewById(R.id.rlProgressBar)
                )
            }
        }
    }
}
