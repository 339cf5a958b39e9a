/*
 * Loads one task in two steps, first the field-visibility rules and then the task details, and
 * decides which fields to show and fills them in only after both have arrived. The details
 * response is split into cached lists that the field clicks hand to the list screens, a comments
 * list, and the static attachment list of InspectImagesListActivity. The progressBar LiveData of
 * InspectTaskVm is the one switch for the spinner: it is turned on before each request and off at
 * the end of every path. Approve and reject go through dialog screens, and onActivityResult tells
 * them apart by request code and then posts the status update.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.commonImage.CommonImageModel
import com.talriren.tyasuite.commonImage.InspectImagesListActivity
import com.talriren.tyasuite.constants.RequestCodeConstants
import com.talriren.tyasuite.projectManagement.createTask.ShowTaskCommentsActivity
import com.talriren.tyasuite.projectManagement.createTask.WriteTaskCommentsActivity
import com.talriren.tyasuite.projectManagement.createTask.model.inspectTask.Task_comments
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.itDialogActivities.ApprovalListActivity
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.itDialogActivities.EmployeeListActivity
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.itDialogActivities.FrequencyListActivity
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.itDialogActivities.NotificationReportsListActivity
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.itDialogActivities.TaskDependencyListActivity
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.itDialogActivities.TaskHeadListActivity
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.itDialogActivities.VendorListActivity
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.actionRequestPayload.ApprovalRequestModel
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.actionRequestPayload.Items
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask.Approver_details
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask.InspectTaskResponse
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask.Outsourced_task_vendor_details
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask.Sent_notification_report
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask.Task_assigned_employee_details
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask.Task_dependency_details
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask.Task_frequency
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask.Task_head_details
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.viewVisibility.Options
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.viewVisibility.TaskFieldVisibilityResponse
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.sort.ApprovalComparator
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.sort.EmployeeComparator
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.sort.NotificationReportComparator
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.sort.OutSourcedVendorComparator
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.sort.TaskHeadsComparator
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.vm.InspectTaskVm
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.UiUtils

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_task_inspect_approve.*

import org.json.JSONObject

/**
 * A task waiting for this employee's approval, shown as the two InspectTaskActivity screens show
 * a task, with approve and reject in place of the edit button, and the task's comments through the
 * task form's comment screens. The decision is posted with update_approval_status; on success the
 * screen returns RESULT_OK so the pending list reloads.
 */
class InspectTaskAndApproveActivity : BaseActivity(), View.OnClickListener {
    /**
     * Created in initObject. It serves the visibility, details and status-update requests, and its
     * progressBar LiveData drives the spinner through getProgressBarVisibility.
     */
    private lateinit var inspectTaskVm: InspectTaskVm
    /**
     * Holds the id/visible pairs from the visibility request. It is replaced only when a response
     * carries options; otherwise the empty list from initObject stays, and setFieldVisibility
     * shows the empty view.
     */
    private lateinit var fieldVisibilityList: ArrayList<Options>
    /**
     * Holds the last non-empty details response. A null or empty later response leaves it
     * unchanged.
     */
    private lateinit var taskDetail: ArrayList<InspectTaskResponse>
    /**
     * These lists, down to the notification reports, are rebuilt in setValuesToView from the first
     * task and handed to the list screens in onClick. A section that is missing from the response
     * leaves its list as it was, which is empty on the first load, so that field's click only
     * shows an info toast.
     */
    private lateinit var approvalsList: ArrayList<Approver_details>
    private lateinit var taskHeadList: ArrayList<Task_head_details>
    private lateinit var employeeList: ArrayList<Task_assigned_employee_details>
    private lateinit var frequencyList: ArrayList<Task_frequency>
    private lateinit var taskDependencyList: ArrayList<Task_dependency_details>
    private lateinit var outSourcedVendorList: ArrayList<Outsourced_task_vendor_details>
    private lateinit var notificationReportsList: ArrayList<Sent_notification_report>
    /**
     * Comments of the loaded task, each stamped with the task name and code. The whole list is
     * passed to ShowTaskCommentsActivity.
     */
    private var taskCommentsListFromAPI: java.util.ArrayList<Task_comments>? = null

    /**
     * Read once from the launching intent. The task ID becomes task_id in the details and
     * status-update requests and in the write-comments bundle.
     */
    private var taskIDFromIntent: String? = null
    private var projectCompanyIDFromIntent: String? = null
    /**
     * Set from the edt_vendor visibility entry. It stays false when the list has no such entry, so
     * setValuesToView then never shows the vendor field.
     */
    private var shouldVendorVisible = false

    //For comments purpose
    private var taskNameToIntent: String? = null
    /**
     * The name and code stay null until the first details response arrives, and then carry their
     * values into the approve and reject dialogs and the write-comments bundle.
     */
    private var taskCodeToIntent: String? = null
    /**
     * Taken from the id of the first task in the details response, and sent as TASK_COMMENTS_ID.
     */
    private var idToIntent: String? = null  //Comments id
    private lateinit var taskResponseForIntent: InspectTaskResponse



    //Perform oncreate tasks
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_task_inspect_approve)
        super.onCreate(savedInstanceState)
        // Intent extras are read first because getFieldsVisibility finishes the screen when either
        // ID is missing. Later onClick handlers replace this.intent, so the extras must be
        // captured before that happens.
        getIntentData()
        // This starts the load chain: field visibility, then task details, then
        // setFieldVisibility, then setValuesToView.
        getFieldsVisibility()
        // The observer is attached after the first request sets progressBar to true. LiveData
        // delivers the latest value on observe, so the spinner still appears.
        getProgressBarVisibility()
    }

    //perform onclick events
    override fun onClick(v: View) {
        // The list branches share one pattern. They return with a toast when the cached list is
        // empty, and otherwise wrap the list in a Bundle under a list key and put that bundle into
        // the intent under a bundle key.
        when (v.id) {

            //Click on see more option
            R.id.txtShowMore -> {
                // This toggles the additional-info block, and the link text always names the
                // opposite action.
                if (clTaskAdditionalInfo.visibility == View.GONE) {
                    txtShowMore.setText(R.string.txt_show_less)
                    clTaskAdditionalInfo.renderView(true)
                } else {
                    txtShowMore.setText(R.string.txt_show_more)
                    clTaskAdditionalInfo.renderView(false)
                }
            }

            //Click on approve and reject
            R.id.btnApproveTask, R.id.btnRejectTask -> {
                CommonFunction.preventDoubleClick(v)
                // One branch serves both buttons. The view id picks the dialog class here and,
                // below, the request code that onActivityResult uses to tell an approval from a
                // rejection.
                val intent = Intent(mContext,
                    if (v.id == R.id.btnApproveTask) ApproveDialogActivity::class.java else RejectDialogActivity::class.java)
                // The code and name are the ones captured from the last details response.
                intent.putExtra("TASK_APPROVAL_TASK_CODE", taskCodeToIntent)
                intent.putExtra("TASK_APPROVAL_TASK_NAME", taskNameToIntent)
                startActivityForResult(intent, if (v.id == R.id.btnApproveTask) RequestCodeConstants.APPROVE_TASK_REQ else RequestCodeConstants.REJECT_TASK_REQ)
            }

            //Click on Approval List
            R.id.edtTaskApproval -> {
                CommonFunction.preventDoubleClick(v)
                // Each list screen opens only when its list has entries. Otherwise an info toast
                // is shown and no activity starts.
                if (approvalsList.isEmpty()) {
                    UiUtils.showInfoToast(
                        mContext,
                        resources.getString(R.string.info_no_approval)
                    )
                    return
                }
                // bundle is a property shared by every list branch, and each click replaces it
                // with a new Bundle, so no entries carry over from an earlier click.
                bundle = Bundle()
                bundle?.putSerializable("INSPECT_TASK_APPROVALS_LIST", approvalsList)
                // This replaces the activity's own intent property. The original extras were
                // already read in getIntentData.
                this.intent = Intent(mContext, ApprovalListActivity::class.java)
                this.intent?.putExtra("INSPECT_TASK_APPROVALS_BUNDLE", bundle)
                startActivity(this.intent)
            }

            //Click on Task Head List
            R.id.edtTaskHead -> {
                CommonFunction.preventDoubleClick(v)
                if (taskHeadList.isEmpty()) {
                    UiUtils.showInfoToast(
                        mContext,
                        resources.getString(R.string.info_no_task_head)
                    )
                    return
                }
                bundle = Bundle()
                // The task head list reuses the approval keys; TaskHeadListActivity has to read
                // these same key names.
                bundle?.putSerializable("INSPECT_TASK_APPROVALS_LIST", taskHeadList)
                this.intent = Intent(mContext, TaskHeadListActivity::class.java);
                this.intent?.putExtra("INSPECT_TASK_APPROVALS_BUNDLE", bundle)
                startActivity(this.intent)
            }

            //Click on Task Dependency List
            R.id.edtTaskDependency -> {
                CommonFunction.preventDoubleClick(v)
                if (taskDependencyList.isEmpty()) {
                    UiUtils.showInfoToast(
                        mContext,
                        resources.getString(R.string.info_no_task_dependencies)
                    )
                    return
                }
                bundle = Bundle()
                // Dependencies use their own list and bundle keys, unlike the task head and
                // frequency screens.
                bundle?.putSerializable("INSPECT_TASK_DEPENDENCY_LIST", taskDependencyList)
                this.intent = Intent(mContext, TaskDependencyListActivity::class.java)
                this.intent?.putExtra("INSPECT_TASK_DEPENDENCY_BUNDLE", bundle)
                startActivity(this.intent)
            }

            //Click on Vendor List
            R.id.edtVendor -> {
                CommonFunction.preventDoubleClick(v);
                if (outSourcedVendorList.isEmpty()) {
                    UiUtils.showInfoToast(
                        mContext,
                        resources.getString(R.string.info_no_vendors)
                    )
                    return
                }
                bundle = Bundle()
                // The vendor list is filled from the response even when the vendor field is
                // hidden, so this branch only checks whether the list is empty.
                bundle?.putSerializable(
                    "INSPECT_PROJECT_OUT_SOURCED_VENDOR_LIST",
                    outSourcedVendorList
                )
                this.intent = Intent(mContext, VendorListActivity::class.java)
                this.intent?.putExtra("INSPECT_PROJECT_OUT_SOURCED_VENDOR_BUNDLE", bundle)
                startActivity(this.intent)
            }

            //Click on Send Notification Reports List
            R.id.edtSentNotification -> {
                CommonFunction.preventDoubleClick(v)
                if (notificationReportsList.isEmpty()) {
                    UiUtils.showInfoToast(
                        mContext,
                        resources.getString(R.string.info_no_notification_reports)
                    )
                    return
                }
                bundle = Bundle()
                bundle?.putSerializable(
                    "INSPECT_TASK_NOTIFICATION_REPORTS_LIST",
                    notificationReportsList
                )
                this.intent = Intent(mContext, NotificationReportsListActivity::class.java)
                this.intent?.putExtra("INSPECT_TASK_NOTIFICATION_REPORTS_BUNDLE", bundle)
                startActivity(this.intent)
            }

            //Click on Employee List
            R.id.edtAssignEmployee -> {
                CommonFunction.preventDoubleClick(v)
                if (employeeList.isEmpty()) {
                    UiUtils.showInfoToast(
                        mContext,
                        resources.getString(R.string.info_no_assign_emp)
                    )
                    return
                }
                bundle = Bundle()
                bundle?.putSerializable("INSPECT_TASK_ASSIGN_EMP_LIST", employeeList)
                this.intent = Intent(mContext, EmployeeListActivity::class.java)
                this.intent?.putExtra("INSPECT_TASK_ASSIGN_EMP_BUNDLE", bundle)
                startActivity(this.intent)
            }

            //Click on Frequency List
            R.id.edtFrequency -> {
                CommonFunction.preventDoubleClick(v)
                if (frequencyList.isEmpty()) {
                    UiUtils.showInfoToast(
                        mContext,
                        resources.getString(R.string.info_no_frequency)
                    )
                    return
                }
                bundle = Bundle()
                // The frequency list also reuses the approval keys, so FrequencyListActivity reads
                // the same names.
                bundle?.putSerializable("INSPECT_TASK_APPROVALS_LIST", frequencyList)
                this.intent = Intent(mContext, FrequencyListActivity::class.java)
                this.intent?.putExtra("INSPECT_TASK_APPROVALS_BUNDLE", bundle)
                startActivity(this.intent)
            }
        }
    }

    /**
     * Reload the task details when a comments screen returns RESULT_OK
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // APPROVE_TASK_REQ is the approve dialog and REJECT_TASK_REQ the reject dialog, which
        // returns the reason; a comment written (WRITE_TASK_COMMENTS_REQ) reloads the task.
        if (requestCode == RequestCodeConstants.WRITE_TASK_COMMENTS_REQ && resultCode == Activity.RESULT_OK) {
            // A new comment is picked up by repeating the whole details request. The screen is
            // then redrawn through setFieldVisibility with the visibility list already held.
            getTaskDetails()
        } else if (requestCode == RequestCodeConstants.APPROVE_TASK_REQ && resultCode == Activity.RESULT_OK) {
            // An approval is sent with an empty reason.
            updateApprovalStatus("1", "")
        } else if (requestCode == RequestCodeConstants.REJECT_TASK_REQ && resultCode == Activity.RESULT_OK) {
            // If the reject dialog returns without a TASK_REJECT_REASON extra, the rejection is
            // still sent, with an empty reason.
            updateApprovalStatus("2", data?.getStringExtra("TASK_REJECT_REASON") ?: "")
        }
    }

    override fun initView() {
        txtHeading.text = getString(R.string.hd_task_details)
        txtCompanyName.text = localSharedStorage.companyTitle
        // Attachment viewing stays disabled until setValuesToView finds at least one file.
        rpvViewAttachment.isEnabled = false
    }

    /**
     * Every lateinit list is created here. onClick, setFieldVisibility and setValuesToView all
     * read these lists, so this must run before any of them.
     */
    override fun initObject() {
        // ViewModelProvider returns the same InspectTaskVm for this activity's ViewModelStore, for
        // example after a rotation.
        inspectTaskVm = ViewModelProvider(this).get(InspectTaskVm::class.java)
        taskResponseForIntent = InspectTaskResponse()
        fieldVisibilityList = ArrayList()
        taskDetail = ArrayList()
        approvalsList = ArrayList()
        taskHeadList = ArrayList()
        taskDependencyList = ArrayList()
        outSourcedVendorList = ArrayList()
        notificationReportsList = ArrayList()
        employeeList = ArrayList()
        frequencyList = ArrayList()
        // This list is non-null from here on. The show-comments check also handles null, but it is
        // only ever empty before loading.
        taskCommentsListFromAPI = ArrayList()
        // The shared static attachment list is cleared on entry so files from a previously
        // inspected task never show here.
        InspectImagesListActivity.attachmentList.clear()
    }

    /**
     * With no extras at all, both IDs stay null and getFieldsVisibility closes the screen.
     */
    private fun getIntentData() {
        val intent: Intent = intent
        val bundle: Bundle? = intent.extras
        if (bundle != null) {
            // Unlike the project company ID below, a missing task ID stays null.
            taskIDFromIntent = bundle.getString("TASK_MASTER_TASK_ID")
            // A missing project company ID becomes "", which the empty check in
            // getFieldsVisibility treats the same as null.
            projectCompanyIDFromIntent = bundle.getString("TASK_MASTER_PROJECT_COMPANY_ID")  ?: ""
        }
    }

    /**
     * Only these ten views are routed to onClick. The other fields get no click listener here.
     */
    override fun initClicks() {
        btnApproveTask.setOnClickListener(this)
        btnRejectTask.setOnClickListener(this)
        txtShowMore.setOnClickListener(this)
        edtTaskApproval.setOnClickListener(this)
        edtAssignEmployee.setOnClickListener(this)
        edtFrequency.setOnClickListener(this)
        edtSentNotification.setOnClickListener(this)
        edtTaskDependency.setOnClickListener(this)
        edtTaskHead.setOnClickListener(this)
        edtVendor.setOnClickListener(this)
    }

    /**
     * The ripple views report taps through setOnRippleCompleteListener instead of going through
     * onClick.
     */
    override fun monitorClicks() {

        //Perform back press action
        rpvBack.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            finish()
        }

        //Perform Switch Company action
        rpvSwitchCompany.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            switchCompany(this)
        }

        //Perform write comments action
        rpvWriteComments.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            val bundle = Bundle()
            // The task ID comes from the intent, while the name, code and comments id come from
            // the last details response and are null before it arrives.
            bundle.putString("TASK_COMMENTS_TASK_ID", taskIDFromIntent)
            bundle.putString("TASK_COMMENTS_TASK_NAME", taskNameToIntent)
            bundle.putString("TASK_COMMENTS_TASK_CODE", taskCodeToIntent)
            bundle.putString("TASK_COMMENTS_ID", idToIntent)
            bundle.putString("FLOW_CHANGE", "NORMAL_FLOW")
            // Started for a result, so a posted comment brings RESULT_OK back to onActivityResult,
            // which reloads the task.
            startActivityForResult(Intent(mContext, WriteTaskCommentsActivity::class.java).putExtra("TASK_COMMENTS_BUNDLE", bundle), RequestCodeConstants.WRITE_TASK_COMMENTS_REQ)
        }

        //Perform show comments action
        rpvShowComments.setOnRippleCompleteListener {
            if (taskCommentsListFromAPI.isNullOrEmpty()) {
                UiUtils.showInfoToast(mContext, resources.getString(R.string.info_no_task_comment))
                return@setOnRippleCompleteListener
            }
            val bundle = Bundle()
            bundle.putSerializable("TASK_COMMENTS_LIST", taskCommentsListFromAPI)
            startActivity(Intent(mContext, ShowTaskCommentsActivity::class.java).putExtra("SHOW_TASK_COMMENTS_BUNDLE", bundle))
        }

        //Click on view attachment action
        rpvViewAttachment.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            // No extras are passed, because the screen reads the static attachmentList filled in
            // setValuesToView.
            startActivity(Intent(activity, InspectImagesListActivity::class.java))
        }
    }

    override fun checkSwitchCompany() {
        checkSwitchCompanyVisibility(rpvSwitchCompany)
    }

    /**
     * Method used for display field wise visibility
     */
    private fun setFieldVisibility() {
        // For example, a list in which only edt_priority and edt_start_date are visible leaves
        // this false, so the show-more link is not turned on.
        var isSeeMoreDisplay = false
        // With no visibility rules at all, nothing is shown. The empty view replaces the scroll
        // view and the spinner stops.
        if (fieldVisibilityList.isNullOrEmpty()) {
            inspectTaskVm.progressBar.value = false
            displayEmptyView(svInspectTask, llEmpty)
            return
        }

        // Project name, task code and task name are always shown, whatever the visibility list
        // says.
        tilProjectName.renderView(true)
        tilTaskCode.renderView(true)
        tilTaskName.renderView(true)

        // Entries are applied in list order. If an id appears twice, the later entry's visible
        // flag decides that view, but isSeeMoreDisplay stays true once any entry has set it.
        val count = fieldVisibilityList.size
        for (i in 0 until count) {
            // A null id becomes "" and matches no branch, so that entry changes nothing.
            val fieldName: String = fieldVisibilityList[i].id ?: ""
            val fieldIsVisible: Boolean = fieldVisibilityList[i].visible
            // Field IDs are trimmed before matching, so stray spaces from the server still match.
            // IDs that are not listed here are ignored.
            when (fieldName.trim()) {
                "check_is_it_outsourced_task" -> {
                    chkOutsourcedTask.renderView(fieldIsVisible)
                    // isSeeMoreDisplay becomes true once any field in the collapsible
                    // additional-info group is visible. Priority, dates, approval, milestone and
                    // assigned employee do not count toward it.
                    if (fieldIsVisible && !isSeeMoreDisplay)
                        isSeeMoreDisplay = true
                }
                "edt_task_description" -> {
                    tilTaskDescription.renderView(fieldIsVisible)
                    if (fieldIsVisible && !isSeeMoreDisplay)
                        isSeeMoreDisplay = true
                }
                "edt_upload_files" -> {
                    // This only decides whether the attachment button is visible. Whether it is
                    // enabled depends on the files loaded in setValuesToView.
                    rpvViewAttachment.renderView(fieldIsVisible)
                    if (fieldIsVisible && !isSeeMoreDisplay)
                        isSeeMoreDisplay = true
                }
                "edt_priority" -> {
                    tilTaskPriority.renderView(fieldIsVisible)
                    imgTaskPriority.renderView(fieldIsVisible)
                }
                "edt_start_date" -> {
                    tilStartDate.renderView(fieldIsVisible)
                    imgStartDate.renderView(fieldIsVisible)
                }
                "edt_end_date" -> {
                    tilEndDate.renderView(fieldIsVisible)
                    imgEndDate.renderView(fieldIsVisible)
                }
                "edt_expected_revenue_of_the_task" -> {
                    tilExpectedRevenueOfTheTask.renderView(fieldIsVisible)
                    if (fieldIsVisible && !isSeeMoreDisplay)
                        isSeeMoreDisplay = true
                }
                "edt_total_other_cost" -> {
                    tilTotalOtherCost.renderView(fieldIsVisible)
                    if (fieldIsVisible && !isSeeMoreDisplay)
                        isSeeMoreDisplay = true
                }
                "edt_approval" -> {
                    tilTaskApproval.renderView(fieldIsVisible)
                    imgTaskApproval.renderView(fieldIsVisible)
                }
                "approval_status_visible" -> {
                    // This shows or hides the per-approver RecyclerView that setValuesToView fills
                    // through ApprovalStatusAd.
                    rpvApprovalStatus.renderView(fieldIsVisible)
                    if (fieldIsVisible && !isSeeMoreDisplay)
                        isSeeMoreDisplay = true
                }
                "edt_task_status" -> {
                    tilTaskStatus.renderView(fieldIsVisible)
                    imgTaskStatus.renderView(fieldIsVisible)
                    if (fieldIsVisible && !isSeeMoreDisplay)
                        isSeeMoreDisplay = true
                }
                "edt_task_head" -> {
                    tilTaskHead.renderView(fieldIsVisible)
                    imgTaskHead.renderView(fieldIsVisible)
                    if (fieldIsVisible && !isSeeMoreDisplay)
                        isSeeMoreDisplay = true
                }
                "edt_milestone" -> {
                    tilMilestone.renderView(fieldIsVisible)
                }
                "edt_assign_employee" -> {
                    tilAssignEmployee.renderView(fieldIsVisible)
                    imgAssignEmployee.renderView(fieldIsVisible)
                }
                "edt_total_employee_cost" -> {
                    tilTotalEmployeeCost.renderView(fieldIsVisible)
                    if (fieldIsVisible && !isSeeMoreDisplay)
                        isSeeMoreDisplay = true
                }
                "edt_expected_nos_of_hours" -> {
                    tilExpectedNumberOfHours.renderView(fieldIsVisible)
                    if (fieldIsVisible && !isSeeMoreDisplay)
                        isSeeMoreDisplay = true
                }
                "edt_frequency" -> {
                    tilFrequency.renderView(fieldIsVisible)
                    imgFrequency.renderView(fieldIsVisible)
                    if (fieldIsVisible && !isSeeMoreDisplay)
                        isSeeMoreDisplay = true
                }
                "edt_task_dependency" -> {
                    tilTaskDependency.renderView(fieldIsVisible)
                    imgTaskDependency.renderView(fieldIsVisible)
                    if (fieldIsVisible && !isSeeMoreDisplay)
                        isSeeMoreDisplay = true
                }
                "edt_vendor" -> {
                    // The vendor field is not shown here. Its visibility is stored and applied in
                    // setValuesToView together with the outsourced flag.
                    shouldVendorVisible = fieldIsVisible
                    if (fieldIsVisible && !isSeeMoreDisplay)
                        isSeeMoreDisplay = true
                }
                "edt_comments" -> {
                    tilComments.renderView(fieldIsVisible)
                    if (fieldIsVisible && !isSeeMoreDisplay)
                        isSeeMoreDisplay = true
                }
                "comments_is_visible" -> {
                    clTaskComments.renderView(fieldIsVisible)
                    if (fieldIsVisible && !isSeeMoreDisplay)
                        isSeeMoreDisplay = true
                }
                "switch_is_this_significant" -> {
                    swtIsThisSignificant.renderView(fieldIsVisible)
                    if (fieldIsVisible && !isSeeMoreDisplay)
                        isSeeMoreDisplay = true
                }

                "edt_sent_notification" -> {
                    tilSentNotification.renderView(fieldIsVisible)
                    imgSentNotification.renderView(fieldIsVisible)
                    if (fieldIsVisible && !isSeeMoreDisplay)
                        isSeeMoreDisplay = true
                }
                "check_pertaining_to_existing_product" -> {
                    chkPertainingToExistingProduct.renderView(fieldIsVisible)
                    if (fieldIsVisible && !isSeeMoreDisplay)
                        isSeeMoreDisplay = true
                }
            }
        }

        // The "show more" link is only ever switched on here, never off. A later reload with no
        // additional fields leaves its earlier state unchanged.
        if (isSeeMoreDisplay)
            txtShowMore.renderView(isSeeMoreDisplay)

        // Values are applied only after the visibility loop. setValuesToView reads
        // shouldVendorVisible, which is set while the "edt_vendor" entry is handled.
        setValuesToView()
    }

    /**
     * Method used for
     * Get field visibility
     */
    private fun getFieldsVisibility() {

        // Without both IDs, no request can be built, so the screen closes instead of loading.
        if (projectCompanyIDFromIntent.isNullOrEmpty() || taskIDFromIntent.isNullOrEmpty()) {
            finish()
            return
        }

        val requestBodyObject = JSONObject()
        // companyId must be numeric. Integer.valueOf throws NumberFormatException for anything
        // else.
        requestBodyObject.put("company_id", Integer.valueOf(localSharedStorage.companyId))
        requestBodyObject.put("device_info", getGetDeviceInfoJSON())

        inspectTaskVm.progressBar.value = true
        // When getTaskFieldsVisibility returns null, the ?. call skips observe, so the details are
        // never requested and the load chain stops here.
        inspectTaskVm.getTaskFieldsVisibility(requestBodyObject, getAPIHeader())
            ?.observe(this, object :
                Observer<TaskFieldVisibilityResponse> {
                // Each emission of the visibility LiveData starts a details request, so the
                // details load always follows the visibility load, including when the response is
                // null.
                override fun onChanged(response: TaskFieldVisibilityResponse?) {

                        // If the response or its options are null, the list set up in initObject
                        // stays in place. The task details are still requested, and an empty
                        // visibility list ends in the empty view.
                        if(response != null){
                            val options : List<Options>? = response.options
                            if (options != null) {
                                // A new list replaces the old one instead of being cleared. An
                                // options list that is non-null but has no entries therefore also
                                // leaves the visibility list empty.
                                this@InspectTaskAndApproveActivity.fieldVisibilityList = ArrayList()
                                this@InspectTaskAndApproveActivity.fieldVisibilityList.addAll(options)
                            }
                        }

                    getTaskDetails()
                }
            })
    }

    /**
     * Method used for
     * Get Inspect task details
     */
    private fun getTaskDetails() {
        // Called from the visibility callback and again from onActivityResult after a comment is
        // written. Each call observes the LiveData returned for that request.
        val requestBodyObject = JSONObject()
        requestBodyObject.put("company_id", Integer.valueOf(localSharedStorage.companyId))
        requestBodyObject.put("user_id", localSharedStorage.userId)
        // Both IDs are non-empty here, because getFieldsVisibility closes the screen before any
        // request when either one is missing.
        requestBodyObject.put("project_company_id", projectCompanyIDFromIntent)
        requestBodyObject.put("task_id", taskIDFromIntent)
        requestBodyObject.put("is_vendor", localSharedStorage.isVendor)
        requestBodyObject.put("device_info", getGetDeviceInfoJSON())

        inspectTaskVm.getTaskDetails(requestBodyObject, getAPIHeader())
            ?.observe(this, object :
                Observer<ArrayList<InspectTaskResponse>> {
                // This callback runs on the first load and again on every reload from
                // onActivityResult. The cached lists are cleared and refilled here, so repeated
                // loads never add duplicate entries.
                override fun onChanged(taskDetailList: ArrayList<InspectTaskResponse>?) {
                    if (!taskDetailList.isNullOrEmpty()) {
                        // Only a response holding at least one task reaches this block, because
                        // only index 0 is read.
                        taskNameToIntent = taskDetailList[0].task_name ?: ""
                        taskCodeToIntent = taskDetailList[0].task_code ?: ""
                        idToIntent = taskDetailList[0].id ?: ""
                        val taskCommentsList: List<Task_comments>? =
                            taskDetailList[0].task_comments
                        if (taskCommentsList != null) {
                            // The task name and code are copied onto every comment so the comments
                            // screen can show them without its own lookup.
                            for (i in taskCommentsList.indices) {
                                taskCommentsList[i].taskName = taskNameToIntent;
                                taskCommentsList[i].taskCode = taskCodeToIntent;
                            }
                            taskCommentsListFromAPI?.clear()
                            taskCommentsListFromAPI?.addAll(taskCommentsList)
                        }
                        taskDetail.clear()
                        taskDetail.addAll(taskDetailList)
                    }
                    // setFieldVisibility runs even when the response is null or empty. In that case
                    // taskDetail keeps its earlier contents, which is empty on the first load, and
                    // setValuesToView then shows the empty view.
                    setFieldVisibility()
                }
            })
    }

    /**
     * Method used for set values view
     */
    private fun setValuesToView() {
        // The empty view and the stopped spinner cover a details load that returned nothing.
        if (taskDetail.isNullOrEmpty()) {
            inspectTaskVm.progressBar.value = false
            displayEmptyView(svInspectTask, llEmpty)
            return
        }
        val taskResponse = taskDetail[0]
        edtProjectName.setText(taskResponse.project_name ?: "")
        edtTaskCode.setText(taskResponse.task_code ?: "")
        edtTaskName.setText(taskResponse.task_name ?: "")
        // Dates are converted by convertDateFormatForUI, and a missing date is passed in as "".
        edtStartDate.setText(
            CommonFunction.convertDateFormatForUI(
                taskResponse.start_date ?: ""
            )
        )
        edtEndDate.setText(CommonFunction.convertDateFormatForUI(taskResponse.due_date ?: ""))
        // The raw priority value is turned into display text by setPriorityForUI before it is
        // shown.
        edtTaskPriority.setText(
            CommonFunction.setPriorityForUI(
                mContext,
                taskResponse.priority ?: ""
            )
        )
        edtExpectedRevenueOfTheTask.setText(taskResponse.expected_revenue ?: "")
        edtTaskStatus.setText(taskResponse.status_value ?: "")
        edtExpectedNumberOfHours.setText(taskResponse.expected_nos_of_hours ?: "")
        edtComments.setText(taskResponse.comments ?: "")
        edtMilestone.setText(taskResponse.mile_stone_name ?: "")
        edtTotalEmployeeCost.setText(taskResponse.total_employee_cost ?: "")
        edtTotalOtherCost.setText(taskResponse.total_other_cost ?: "")
        edtTaskDescription.setText(taskResponse.task_description ?: "")

        //Set outsourced task checked status
        val isItOutsourcedTaskValue = taskResponse.is_it_outsourced_task ?: ""
        // Only the string "1" counts as checked. Null, "" and any other value leave the box
        // unchecked.
        chkOutsourcedTask.isChecked = isItOutsourcedTaskValue == "1"

        //Get Pertaining to existing product values
        val pertainingToExistingProductValue = taskResponse.pertaining_to_existing_product ?: ""
        chkPertainingToExistingProduct.isChecked = pertainingToExistingProductValue == "1"

        val significantFieldValue = taskResponse.is_significant ?: ""
        // Same rule as above: only "1" turns the switch on.
        swtIsThisSignificant.isChecked = significantFieldValue == "1"


        // The vendor field is shown only when the task is outsourced and the visibility list
        // allows it. It is never hidden here, so a reload that turns either flag off leaves it as
        // it was.
        if (chkOutsourcedTask.isChecked && shouldVendorVisible) {
            tilVendor.renderView(shouldVendorVisible)
            imgVendor.renderView(shouldVendorVisible)
        }
        //Showing comments count
        val taskCommentsList: List<Task_comments>? =
            taskResponse.task_comments
        // When task_comments is null, the count badge keeps whatever state it had before. It is
        // hidden only for a list that is present but empty.
        if (taskCommentsList != null) {
            if (taskCommentsList.isNotEmpty()) {
                txtCommentsCount.renderView(true)
                // Counts below 99 are shown as digits, so 98 comments show "98". Any count of 99
                // or more shows the txt_too_more_data string.
                if (taskCommentsList.size < 99) {
                    txtCommentsCount.text = taskCommentsList.size.toString()
                } else {
                    txtCommentsCount.text =
                        this.resources.getString(R.string.txt_too_more_data)
                }
            } else {
                txtCommentsCount.renderView(false)
            }
        }

        val approverDetails: List<Approver_details>? =
            taskResponse.approver_details
        if (approverDetails != null) {
            if (approverDetails.isNotEmpty()) {
                // A new layout manager and adapter are set on every load, so a reload redraws the
                // approver rows from the new response.
                rpvApprovalStatus.layoutManager = LinearLayoutManager(this)
                // The adapter gets the unfiltered list, so an approver with no first name still
                // has a row here, even though the list screen leaves it out.
                rpvApprovalStatus.adapter = ApprovalStatusAd(this, approverDetails)
                // The summary reads "First Last (CODE)" for the first approver. When there are
                // more, it adds " + (n)", where n is the total count including that first one. For
                // example, three approvers give "A B (E1) + (3)".
                stringBuilder = StringBuilder()

                if (stringBuilder != null) {
                    stringBuilder?.append(approverDetails[0].approver_first_name ?: "")
                    stringBuilder?.append(" ")
                    stringBuilder?.append(approverDetails[0].approver_last_name ?: "")
                }
                // The code and its brackets are added only when the employee code is non-empty. A
                // missing code gives just "First Last".
                val approverEmployeeCode = approverDetails[0].approver_employeecode ?: ""
                if (approverEmployeeCode.isNotEmpty()) {
                    if (stringBuilder != null) {
                        stringBuilder?.append(" (")
                        stringBuilder?.append(approverDetails[0].approver_employeecode)
                        stringBuilder?.append(")")
                    }
                }

                if (approverDetails.size > 1) {
                    if (stringBuilder != null) {
                        stringBuilder?.append(" + ")
                    }
                    if (stringBuilder != null) {
                        stringBuilder?.append("(")
                    }
                    if (stringBuilder != null) {
                        stringBuilder?.append(approverDetails.size)
                    }
                    if (stringBuilder != null) {
                        stringBuilder?.append(")")
                    }
                }

                // The list passed to ApprovalListActivity skips entries with an empty approver_first_name.
                // The "+ (n)" count above still uses the full, unfiltered size.
                approvalsList.clear()
                for (item in approverDetails) {
                    if (item.approver_first_name.isNullOrEmpty()) continue
                    approvalsList.add(item)
                }
                // ApprovalComparator sets the order seen in ApprovalListActivity. The summary text
                // always uses the response's first entry, not the first entry after sorting.
                approvalsList.sortWith(ApprovalComparator())
                edtTaskApproval.setText(stringBuilder.toString())

            }
        }
        // When the response has no attachments, the static list and the button keep their earlier
        // state: empty and disabled on the first load, or the previous files on a reload.
        val attachmentList = taskResponse.attachment
        if (attachmentList != null) {
            if (attachmentList.isNotEmpty()) {
                // The attachment list is a static list shared with InspectImagesListActivity,
                // which that screen reads directly. It is cleared before refilling, so a reload
                // does not duplicate files.
                InspectImagesListActivity.attachmentList.clear()
                for (i in attachmentList.indices) {
                    val commonImageModel = CommonImageModel()
                    // typeImage is worked out from attachment_url, while attachment and path both
                    // take the attachment field.
                    commonImageModel.typeImage = CommonFunction.checkIsImageFile(
                        attachmentList[i].attachment_url
                    )
                    commonImageModel.attachment = attachmentList[i].attachment
                    commonImageModel.path = attachmentList[i].attachment
                    commonImageModel.name = attachmentList[i].attachment_name
                    // Every attachment is given the ".pdf" mime type, whatever the file is. Only
                    // typeImage is derived from the attachment URL.
                    commonImageModel.memeType = ".pdf"
                    InspectImagesListActivity.attachmentList.add(commonImageModel)
                }
                // The attachment button stays disabled, as set in initView, unless at least one
                // file was added. Its label shows the count, for example "(2)" for two files.
                if (InspectImagesListActivity.attachmentList.isNotEmpty()) {
                    // Every response entry is added, so the count equals the number of
                    // attachments. For example, three files give the label text followed by "
                    // (3)".
                    txtViewAttachment.text =
                        getString(R.string.txt_view_files) + " (" + InspectImagesListActivity.attachmentList.size + ")"

                    rpvViewAttachment.isEnabled = true
                }
            }
        }
        // Task heads follow the same summary pattern as approvers: the first entry's "First Last
        // (CODE)", plus " + (n)" when n is above 1, with the code taken from employeecode.
        val taskHeapDetails: List<Task_head_details>? = taskResponse.task_head_details
        if (taskHeapDetails != null) {
            if (taskHeapDetails.isNotEmpty()) {
                stringBuilder = StringBuilder()
                if (stringBuilder != null) {
                    stringBuilder?.append(taskHeapDetails[0].first_name ?: "")
                    stringBuilder?.append(" ")
                    stringBuilder?.append(taskHeapDetails[0].last_name ?: "")
                }
                //Employee code
                val empCode = taskHeapDetails[0].employeecode ?: ""
                if (empCode.isNotEmpty()) {
                    if (stringBuilder != null) {
                        stringBuilder?.append(" (")
                        stringBuilder?.append(taskHeapDetails[0].employeecode)
                        stringBuilder?.append(")")
                    }
                }

                //If more than one, append the total count
                if (taskHeapDetails.size > 1) {
                    if (stringBuilder != null) {
                        stringBuilder?.append(" + ")
                    }
                    if (stringBuilder != null) {
                        stringBuilder?.append("(")
                    }
                    if (stringBuilder != null) {
                        stringBuilder?.append(taskHeapDetails.size)
                    }
                    if (stringBuilder != null) {
                        stringBuilder?.append(")")
                    }
                }

                // Only task heads with a non-empty first_name are passed to the list screen,
                // sorted by TaskHeadsComparator.
                taskHeadList.clear()
                for (item in taskHeapDetails) {
                    if (item.first_name.isNullOrEmpty()) continue
                    taskHeadList.add(item)
                }
                taskHeadList.sortWith(TaskHeadsComparator())
                edtTaskHead.setText(stringBuilder.toString())
            }
        }
        // A dependency summary uses the dependency name and code instead of a person's name. For
        // example, two dependencies whose first entry is named "Design" with code "T1" read
        // "Design (T1) + (2)".
        val taskDependencyDetails: List<Task_dependency_details>? =
            taskResponse.task_dependency_details
        if (taskDependencyDetails != null) {
            if (taskDependencyDetails.isNotEmpty()) {
                stringBuilder = StringBuilder()
                if (stringBuilder != null) {
                    stringBuilder?.append(taskDependencyDetails[0].task_dependency_name ?: "")
                    val taskDependencyCode =
                        taskDependencyDetails[0].task_dependency_code
                    stringBuilder?.append(
                        if (taskDependencyCode.isNullOrEmpty()) "" else " ($taskDependencyCode)"
                    )
                }

                //If more than one, append the total count
                if (taskDependencyDetails.size > 1) {
                    if (stringBuilder != null) {
                        stringBuilder?.append(" + ")
                    }
                    if (stringBuilder != null) {
                        stringBuilder?.append("(")
                    }
                    if (stringBuilder != null) {
                        stringBuilder?.append(taskDependencyDetails.size)
                    }
                    if (stringBuilder != null) {
                        stringBuilder?.append(")")
                    }
                }
                // Dependencies are copied unfiltered and unsorted, unlike the other lists.
                taskDependencyList.clear()
                taskDependencyList.addAll(taskDependencyDetails)
                edtTaskDependency.setText(stringBuilder.toString())
            }
        }
        // Vendor details are read whether or not the vendor field is visible. The summary uses
        // vendor_first_name, vendor_last_name and vendor_code.
        val outSourcedDetails: List<Outsourced_task_vendor_details>? =
            taskResponse.outsourced_task_vendor_details
        if (outSourcedDetails != null) {
            if (outSourcedDetails.isNotEmpty()) {
                stringBuilder = StringBuilder()
                if (stringBuilder != null) {
                    stringBuilder?.append(outSourcedDetails[0].vendor_first_name ?: "")
                    stringBuilder?.append(" ")
                    stringBuilder?.append(outSourcedDetails[0].vendor_last_name ?: "")
                    // A null or empty vendor code adds nothing; otherwise " (code)" is appended
                    // after the name.
                    val vendorCode = outSourcedDetails[0].vendor_code
                    stringBuilder?.append(
                        if (vendorCode.isNullOrEmpty()) "" else " ($vendorCode)"
                    )
                }

                //If more than one, append the total count
                if (outSourcedDetails.size > 1) {
                    if (stringBuilder != null) {
                        stringBuilder?.append(" + ")
                    }
                    if (stringBuilder != null) {
                        stringBuilder?.append("(")
                    }
                    if (stringBuilder != null) {
                        stringBuilder?.append(outSourcedDetails.size)
                    }
                    if (stringBuilder != null) {
                        stringBuilder?.append(")")
                    }
                }
                // Vendors without a first name are dropped before sorting. The summary count still
                // includes them.
                outSourcedVendorList.clear()
                for (item in outSourcedDetails) {
                    if (item.vendor_first_name.isNullOrEmpty()) continue
                    outSourcedVendorList.add(item)
                }
                outSourcedVendorList.sortWith(OutSourcedVendorComparator())
                edtVendor.setText(stringBuilder.toString())
            }
        }
        val sentNotificationDetails: List<Sent_notification_report>? =
            taskResponse.sent_notification_report
        if (sentNotificationDetails != null) {
            if (sentNotificationDetails.isNotEmpty()) {
                stringBuilder = StringBuilder()
                if (stringBuilder != null) {
                    stringBuilder?.append(sentNotificationDetails[0].employee_first_name ?: "")
                    stringBuilder?.append(" ")
                    stringBuilder?.append(sentNotificationDetails[0].employee_last_name ?: "")
                    val employeeCode = sentNotificationDetails[0].employee_code
                    stringBuilder?.append(
                        if (employeeCode.isNullOrEmpty()) "" else " ($employeeCode)"
                    )
                }

                //If more than one, append the total count
                if (sentNotificationDetails.size > 1) {
                    if (stringBuilder != null) {
                        stringBuilder?.append(" + ")
                    }
                    if (stringBuilder != null) {
                        stringBuilder?.append("(")
                    }
                    if (stringBuilder != null) {
                        stringBuilder?.append(sentNotificationDetails.size)
                    }
                    if (stringBuilder != null) {
                        stringBuilder?.append(")")
                    }
                }
                // Notification entries without an employee first name are dropped before sorting.
                notificationReportsList.clear()
                for (item in sentNotificationDetails) {
                    if (item.employee_first_name.isNullOrEmpty()) continue
                    notificationReportsList.add(item)
                }
                notificationReportsList.sortWith(NotificationReportComparator())
                edtSentNotification.setText(stringBuilder.toString())
            }
        }

        val taskAssignedEmpDetails: List<Task_assigned_employee_details>? =
            taskResponse.task_assigned_employee_details
        if (taskAssignedEmpDetails != null) {
            if (taskAssignedEmpDetails.isNotEmpty()) {
                stringBuilder = StringBuilder()
                if (stringBuilder != null) {
                    stringBuilder?.append(taskAssignedEmpDetails[0].first_name ?: "")
                    stringBuilder?.append(" ")
                    stringBuilder?.append(taskAssignedEmpDetails[0].last_name ?: "")
                    val employeeCode = taskAssignedEmpDetails[0].employeecode
                    stringBuilder?.append(
                        if (employeeCode.isNullOrEmpty()) "" else " ($employeeCode)"
                    )
                }

                //If more than one, append the total count
                if (taskAssignedEmpDetails.size > 1) {
                    if (stringBuilder != null) {
                        stringBuilder?.append(" + ")
                    }
                    if (stringBuilder != null) {
                        stringBuilder?.append("(")
                    }
                    if (stringBuilder != null) {
                        stringBuilder?.append(taskAssignedEmpDetails.size)
                    }
                    if (stringBuilder != null) {
                        stringBuilder?.append(")")
                    }
                }

                // Assigned employees without a first name are dropped before sorting.
                employeeList.clear()
                for (item in taskAssignedEmpDetails) {
                    if (item.first_name.isNullOrEmpty()) continue
                    employeeList.add(item)
                }
                employeeList.sortWith(EmployeeComparator())
                edtAssignEmployee.setText(stringBuilder.toString())
            }
        }

        // The frequency summary has no name or code part. For example, frequencies "Daily" and
        // "Weekly" read "Daily + (2)".
        val taskFrequencyDetails: List<Task_frequency>? =
            taskResponse.task_frequency
        if (taskFrequencyDetails != null) {
            if (taskFrequencyDetails.isNotEmpty()) {
                stringBuilder = StringBuilder()
                if (stringBuilder != null) {
                    stringBuilder?.append(taskFrequencyDetails[0].task_frequency ?: "")
                }

                //If more than one, append the total count
                if (taskFrequencyDetails.size > 1) {
                    if (stringBuilder != null) {
                        stringBuilder?.append(" + ")
                    }
                    if (stringBuilder != null) {
                        stringBuilder?.append("(")
                    }
                    if (stringBuilder != null) {
                        stringBuilder?.append(taskFrequencyDetails.size)
                    }
                    if (stringBuilder != null) {
                        stringBuilder?.append(")")
                    }
                }
                // Frequencies are copied unfiltered. The summary shows only the first frequency,
                // plus the total count when there is more than one.
                frequencyList.clear()
                frequencyList.addAll(taskFrequencyDetails)
                edtFrequency.setText(stringBuilder.toString())
            }
        }
        // The progress bar is switched off only here or on one of the empty-view paths, so every
        // exit of the load chain must clear it.
        inspectTaskVm.progressBar.value = false
    }

    /**
     * Method used for Get progress bar visibility
     */
    /**
     * Posts the decision ("1" approved, "2" rejected, with the reason) for this task; a success
     * closes the screen with RESULT_OK, a failure shows the server's message.
     */
    private fun updateApprovalStatus(status: String, reason: String) {
        // A single Items entry carries the decision for this task, and the request wraps it in a
        // one-element list.
        val item = Items()
        item.task_id = taskIDFromIntent
        item.approval_status = status
        item.reason = reason
        // The current user from local storage is recorded as added_by, user_id and approval_by.
        item.added_by = localSharedStorage.userId
        val request = ApprovalRequestModel()
        // toInt throws NumberFormatException for a non-numeric companyId, just like
        // Integer.valueOf in the load requests.
        request.company_id = localSharedStorage.companyId.toInt()
        request.user_id = localSharedStorage.userId
        request.approval_by = localSharedStorage.userId
        request.is_vendor = localSharedStorage.isVendor
        request.items = listOf(item)
        // When getJSONObjectForRequest gives null, nothing is sent and the spinner is not started.
        val params = CommonFunction.getJSONObjectForRequest(request) ?: return
        params.put("device_info", getDeviceInfoJSON)
        inspectTaskVm.progressBar.value = true
        // The spinner is turned off on any response, before the status is checked.
        inspectTaskVm.getUpdateStatusResponse(params, getAPIHeader()).observe(this) { response ->
            inspectTaskVm.progressBar.value = false
            // Success needs both a non-null response and a true status. A null response, or a
            // false status with no message, shows error_unknown instead.
            if (response != null && response.status) {
                UiUtils.showSuccessToast(mContext, response.message ?: "")
                // The result is set before finish so that the caller receives RESULT_OK.
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                UiUtils.showInfoToast(mContext, response?.message ?: getString(R.string.error_unknown))
            }
        }
    }

    /**
     * Maps a progressBar value of true to startProgress, and anything else, including null, to
     * stopProgress.
     */
    private fun getProgressBarVisibility() {
        inspectTaskVm.progressBar.observe(this) {
            if (it == true) {
                startProgress(cdProgressBar, rlProgressBar)
            } else {
                stopProgress(cdProgressBar, rlProgressBar)
            }
        }
    }
}
