/*
 * Shows one project's details read-only and opens sub-screens for the project's list-type fields.
 * Startup runs in a fixed order: getInitIntents reads the project and company ids,
 * getFieldVisibility fetches per-field visibility options, its observer calls getProjectDetails,
 * and that observer calls setViewVisibility, which shows or hides widgets and then calls
 * setProjectDetails. setProjectDetails fills the fields and the per-field lists that onClick
 * serializes into the list screens, and it sets up the speed-dial actions and the approval status
 * list. The progressBar LiveData on the view model drives the spinner.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.andexert.library.RippleView
import com.google.android.material.textfield.TextInputLayout
import com.leinardi.android.speeddial.SpeedDialActionItem
import com.leinardi.android.speeddial.SpeedDialView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.commonImage.CommonImageModel
import com.talriren.tyasuite.commonImage.InspectImagesListActivity
import com.talriren.tyasuite.commonImage.InspectImagesListActivity.Companion.attachmentList
import com.talriren.tyasuite.projectManagement.allProjectMaster.ipDialogActivities.CostCenterListActivity
import com.talriren.tyasuite.projectManagement.allProjectMaster.ipDialogActivities.EmployeeListActivity
import com.talriren.tyasuite.projectManagement.allProjectMaster.ipDialogActivities.FrequencyListActivity
import com.talriren.tyasuite.projectManagement.allProjectMaster.ipDialogActivities.ManagersListActivity
import com.talriren.tyasuite.projectManagement.allProjectMaster.ipDialogActivities.NotificationEmailListActivity
import com.talriren.tyasuite.projectManagement.allProjectMaster.ipDialogActivities.NotificationReportsListActivity
import com.talriren.tyasuite.projectManagement.allProjectMaster.ipDialogActivities.OutSourcedVendorListActivity
import com.talriren.tyasuite.projectManagement.allProjectMaster.ipDialogActivities.ProjectHeadListActivity
import com.talriren.tyasuite.projectManagement.allProjectMaster.ipDialogActivities.TimeSheetFrequencyListActivity
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject.Assigned_employee
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject.Costcentre
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject.Employee_email
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject.InspectProjectResponse
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject.Outsourced_project_vendor_details
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject.Project_frequency
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject.Project_head
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject.Project_manager
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject.Project_timesheet_report_frequency
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject.Sent_notification_report
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.viewVisibility.Options
import com.talriren.tyasuite.projectManagement.allProjectMaster.sort.InspectProjectAssignEmployeeComparator
import com.talriren.tyasuite.projectManagement.allProjectMaster.sort.InspectProjectNotificationEmailComparator
import com.talriren.tyasuite.projectManagement.allProjectMaster.sort.InspectProjectProjectHeadComparator
import com.talriren.tyasuite.projectManagement.allProjectMaster.sort.InspectProjectProjectManagerComparator
import com.talriren.tyasuite.projectManagement.allProjectMaster.sort.InspectProjectSentNotificationReportComparator
import com.talriren.tyasuite.projectManagement.allProjectMaster.vm.InspectProjectVm
import com.talriren.tyasuite.projectManagement.allTaskMaster.AllTaskMasterActivity
import com.talriren.tyasuite.projectManagement.createTask.CreateTaskActivity
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.requestPayload.ProjectId
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.CommonFunction.showOrInvisible
import com.talriren.tyasuite.utility.UiUtils

import org.json.JSONObject

/**
 * Screen that inspects a single project picked elsewhere, with a speed dial for its tasks and taps
 * on summary fields that open full lists.
 */
class InspectAllProjectActivity : BaseActivity(), View.OnClickListener {

    /**
     * View model that issues both network requests and holds the progressBar LiveData; it is
     * assigned in initObject, so initObject must have run before getFieldVisibility or any
     * observer touches it.
     */
    private lateinit var inspectProjectVm: InspectProjectVm

    /**
     * Set to true by setViewVisibility whenever a visible option belongs to the collapsible
     * section, and never reset to false, so one visible extra field is enough to show the Show
     * more toggle.
     */
    private var isShowMoreShouldVisible = false

    /**
     * Ids read from the launching intent in getInitIntents; they default to empty, and
     * getFieldVisibility shows the empty view without calling the API unless both the project id
     * and the company id are non-empty.
     */
    private var projectIDFromIntent = ""
    private var projectCompanyIdFromIntent = ""
    private var projectCompanyCodeFromIntent = ""

    /**
     * Values handed to the task screens from the speed dial; they stay empty until
     * setProjectDetails fills them, so a speed-dial tap before the details arrive sends empty
     * strings.
     */
    private var itemIdToIntent = ""
    private var itemtextToIntent = ""
    private var uniqueProjectIDToIntent = ""

    /**
     * Company values copied from the FromIntent fields, except the title, which comes from the
     * response's company_title.
     */
    private var projectCompanyIDToIntent = ""
    private var projectCompanyCodeToIntent = ""
    private var projectCompanyTitleToIntent = ""
    private var projectIDToIntent = ""

    var projectIdArrayList: ArrayList<ProjectId>? = null

    /**
     * Holds the details response; only the first element is read, in setProjectDetails.
     */
    private lateinit var projectDetail: ArrayList<InspectProjectResponse>

    /**
     * Per-field visibility options from the first request; the remaining lists hold cleaned-up
     * copies of the response's sub-lists and become the payloads of the list screens opened from
     * onClick.
     */
    private lateinit var fieldVisibilityList: ArrayList<Options>
    private lateinit var projectHeadList: ArrayList<Project_head>
    private lateinit var managersList: ArrayList<Project_manager>
    private lateinit var costCenterList: ArrayList<Costcentre>
    private lateinit var outSourcedVendorList: ArrayList<Outsourced_project_vendor_details>
    private lateinit var timeSheetFrequencyList: ArrayList<Project_timesheet_report_frequency>
    private lateinit var frequencyList: ArrayList<Project_frequency>
    private lateinit var notificationReportsList: ArrayList<Sent_notification_report>
    private lateinit var notificationEmailList: ArrayList<Employee_email>
    private lateinit var employeeList: ArrayList<Assigned_employee>

    /**
     * The layout is inflated before super.onCreate, and initFab, getInitIntents,
     * getFieldVisibility and getProgressBarVisibility run in that order after it, because the
     * field request needs the ids that getInitIntents reads.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_project_inspect)
        super.onCreate(savedInstanceState)
        initFab(true)
        getInitIntents()
        getFieldVisibility()
        getProgressBarVisibility()
    }

    /**
     * When the speed dial is expanded, Back collapses it and stays on this screen; only a second
     * Back, with the dial closed, leaves the activity.
     */
    override fun onBackPressed() {
        if (findViewById<SpeedDialView>(R.id.speedDialView).isOpen) {
            findViewById<SpeedDialView>(R.id.speedDialView).close()
        } else
            super.onBackPressed()
    }

    /**
     * Every branch follows one pattern: guard against a double tap, and if the matching list holds
     * entries, put it as a Serializable into a new Bundle, replace this activity's intent with one
     * aimed at the list screen, attach the Bundle under a branch-specific key and start it. An
     * empty list shows an info toast instead. Because setIntent replaces the activity's intent,
     * the launching extras are no longer reachable through intent afterwards; getInitIntents has
     * already copied them into fields, so later code does not depend on them.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.edtMapEmployee -> {
                CommonFunction.preventDoubleClick(v)
                // employeeList holds only the assigned employees whose first name is non-empty,
                // sorted in setProjectDetails, so a project whose entries all lack a first name
                // reaches the toast branch.
                if (employeeList.isNotEmpty()) {
                    setBundle(Bundle())
                    getBundle()?.putSerializable("INSPECT_PROJECT_ASSIGN_EMP_LIST", employeeList)
                    setIntent(Intent(getMContext(), EmployeeListActivity::class.java))
                    intent.putExtra("INSPECT_PROJECT_ASSIGN_EMP_BUNDLE", getBundle())
                    startActivity(intent)
                } else
                    UiUtils.showInfoToast(getMContext(), resources.getString(R.string.info_no_assign_emp))
            }
            // The notification email list is filtered by email_employee_first_name and sorted
            // before it gets here.
            R.id.edtNotificationEmail -> {
                CommonFunction.preventDoubleClick(v)
                if (notificationEmailList.isNotEmpty()) {
                    setBundle(Bundle())
                    getBundle()?.putSerializable("INSPECT_PROJECT_NOTIFICATION_EMAIL_LIST", notificationEmailList)
                    setIntent(Intent(getMContext(), NotificationEmailListActivity::class.java))
                    intent.putExtra("INSPECT_PROJECT_NOTIFICATION_EMAIL_BUNDLE", getBundle())
                    startActivity(intent)
                } else
                    UiUtils.showInfoToast(getMContext(), resources.getString(R.string.info_no_notification_email))
            }
            // The sent-notification-report list keeps only entries with a non-empty
            // employee_first_name.
            R.id.edtSentNotification -> {
                CommonFunction.preventDoubleClick(v)
                if (notificationReportsList.isNotEmpty()) {
                    setBundle(Bundle())
                    getBundle()?.putSerializable(
                        "INSPECT_PROJECT_NOTIFICATION_REPORTS_LIST",
                        notificationReportsList
                    )
                    setIntent(Intent(getMContext(), NotificationReportsListActivity::class.java))
                    intent.putExtra(
                        "INSPECT_PROJECT_NOTIFICATION_REPORTS_BUNDLE",
                        getBundle()
                    )
                    startActivity(intent)
                } else
                    UiUtils.showInfoToast(
                        getMContext(),
                        resources.getString(R.string.info_no_notification_reports)
                    )
            }
            // The frequency list is the response's list copied unfiltered and unsorted.
            R.id.edtFrequency -> {
                CommonFunction.preventDoubleClick(v)
                if (frequencyList.isNotEmpty()) {
                    setBundle(Bundle())
                    getBundle()?.putSerializable(
                        "INSPECT_PROJECT_FREQUENCY_LIST",
                        frequencyList
                    )
                    setIntent(Intent(getMContext(), FrequencyListActivity::class.java))
                    intent.putExtra("INSPECT_PROJECT_FREQUENCY_BUNDLE", getBundle())
                    startActivity(intent)
                } else
                    UiUtils.showInfoToast(
                        getMContext(),
                        resources.getString(R.string.info_no_frequency)
                    )
            }
            // The timesheet frequency list is also copied unfiltered and unsorted from the
            // response.
            R.id.edtTimeSheetReportingFrequency -> {
                CommonFunction.preventDoubleClick(v)
                if (timeSheetFrequencyList.isNotEmpty()) {
                    setBundle(Bundle())
                    getBundle()?.putSerializable(
                        "INSPECT_PROJECT_TIME_SHEET_FREQUENCY_LIST",
                        timeSheetFrequencyList
                    )
                    setIntent(Intent(getMContext(), TimeSheetFrequencyListActivity::class.java))
                    intent.putExtra(
                        "INSPECT_PROJECT_TIME_SHEET_FREQUENCY_BUNDLE",
                        getBundle()
                    )
                    startActivity(intent)
                } else
                    UiUtils.showInfoToast(
                        getMContext(),
                        resources.getString(R.string.info_no_time_sheet_reporting_frequency)
                    )
            }
            // The vendor list holds every outsourced vendor entry as received, with no name
            // filter.
            R.id.edtVendor -> {
                CommonFunction.preventDoubleClick(v)
                if (outSourcedVendorList.isNotEmpty()) {
                    setBundle(Bundle())
                    getBundle()?.putSerializable(
                        "INSPECT_PROJECT_OUT_SOURCED_VENDOR_LIST",
                        outSourcedVendorList
                    )
                    setIntent(Intent(getMContext(), OutSourcedVendorListActivity::class.java))
                    intent.putExtra(
                        "INSPECT_PROJECT_OUT_SOURCED_VENDOR_BUNDLE",
                        getBundle()
                    )
                    startActivity(intent)
                } else
                    UiUtils.showInfoToast(
                        getMContext(),
                        resources.getString(R.string.info_no_vendors)
                    )
            }
            // Cost centres are copied as received, with no filter and no sort.
            R.id.edtCostCenter -> {
                CommonFunction.preventDoubleClick(v)
                if (costCenterList.isNotEmpty()) {
                    setBundle(Bundle())
                    getBundle()?.putSerializable("INSPECT_PROJECT_COST_CENTER_LIST", costCenterList)
                    setIntent(Intent(getMContext(), CostCenterListActivity::class.java))
                    intent.putExtra("INSPECT_PROJECT_COST_CENTER_BUNDLE", getBundle())
                    startActivity(intent)
                } else
                    UiUtils.showInfoToast(
                        getMContext(),
                        resources.getString(R.string.info_no_cost_center)
                    )
            }
            // The managers list is filtered on project_employee_first_name and sorted with the
            // manager comparator.
            R.id.edtProjectManager -> {
                CommonFunction.preventDoubleClick(v)
                if (managersList.isNotEmpty()) {
                    setBundle(Bundle())
                    getBundle()?.putSerializable("INSPECT_PROJECT_MANAGERS_LIST", managersList)
                    setIntent(Intent(getMContext(), ManagersListActivity::class.java))
                    intent.putExtra("INSPECT_PROJECT_MANAGERS_BUNDLE", getBundle())
                    startActivity(intent)
                } else
                    UiUtils.showInfoToast(
                        getMContext(),
                        resources.getString(R.string.info_no_project_manager)
                    )
            }
            // The project heads are filtered and sorted the same way as the managers before this
            // branch reads them.
            R.id.edtProjectHead -> {
                CommonFunction.preventDoubleClick(v)
                if (projectHeadList.isNotEmpty()) {
                    setBundle(Bundle())
                    getBundle()?.putSerializable("INSPECT_PROJECT_PROJECT_HEAD_LIST", projectHeadList)
                    setIntent(Intent(getMContext(), ProjectHeadListActivity::class.java))
                    intent.putExtra("INSPECT_PROJECT_PROJECT_HEAD_BUNDLE", getBundle())
                    startActivity(intent)
                } else
                    UiUtils.showInfoToast(
                        getMContext(),
                        resources.getString(R.string.info_no_project_head)
                    )
            }
        }
    }

    /**
     * Sets the static header texts and disables the View files button; setProjectDetails enables
     * it again only when at least one attachment was loaded.
     */
    override fun initView() {
        findViewById<AppCompatTextView>(R.id.txtHeading).text =
            getString(R.string.hd_projects_details)
        findViewById<AppCompatTextView>(R.id.txtCompanyName).text =
            getLocalSharedStorage().getCompanyTitle()

        findViewById<RippleView>(R.id.rpvViewFiles).isEnabled = false
    }

    /**
     * Creates every list empty so that onClick and setProjectDetails can use them before or
     * without any response.
     */
    override fun initObject() {
        inspectProjectVm = ViewModelProvider(this)[InspectProjectVm::class.java]
        projectDetail = ArrayList()
        fieldVisibilityList = ArrayList()
        projectHeadList = ArrayList()
        managersList = ArrayList()
        costCenterList = ArrayList()
        outSourcedVendorList = ArrayList()
        timeSheetFrequencyList =
            ArrayList()
        frequencyList = ArrayList()
        notificationReportsList =
            ArrayList()
        notificationEmailList = ArrayList()
        employeeList = ArrayList()

        // attachmentList lives in InspectImagesListActivity's companion object and is shared
        // across screens, so it is cleared here to keep attachments from an earlier inspection out
        // of this project's count and list.
        attachmentList.clear()
    }

    /**
     * All nine list fields share onClick as their listener, which tells them apart by view id.
     */
    override fun initClicks() {

        findViewById<AppCompatEditText>(R.id.edtMapEmployee).setOnClickListener(this)
        findViewById<AppCompatEditText>(R.id.edtNotificationEmail).setOnClickListener(this)
        findViewById<AppCompatEditText>(R.id.edtSentNotification).setOnClickListener(this)
        findViewById<AppCompatEditText>(R.id.edtFrequency).setOnClickListener(this)
        findViewById<AppCompatEditText>(R.id.edtTimeSheetReportingFrequency).setOnClickListener(this)
        findViewById<AppCompatEditText>(R.id.edtVendor).setOnClickListener(this)
        findViewById<AppCompatEditText>(R.id.edtCostCenter).setOnClickListener(this)
        findViewById<AppCompatEditText>(R.id.edtProjectManager).setOnClickListener(this)
        findViewById<AppCompatEditText>(R.id.edtProjectHead).setOnClickListener(this)

    }

    /**
     * Sets up listeners that need no list data: switch company, back, the Show more toggle and
     * View files.
     */
    override fun monitorClicks() {

        findViewById<RippleView>(R.id.rpvSwitchCompany).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            switchCompany(getMContext())
        }

        findViewById<RippleView>(R.id.rpvBack).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            finish()
        }
        // Toggles the extra-information block between GONE and VISIBLE and swaps the label to
        // match; if the block is INVISIBLE, neither branch matches and the tap does nothing.
        findViewById<AppCompatTextView>(R.id.txtShowMore).setOnClickListener {
            if (findViewById<ConstraintLayout>(R.id.ll_additional_info).visibility == View.GONE) {
                findViewById<ConstraintLayout>(R.id.ll_additional_info).visibility =
                    View.VISIBLE
                findViewById<AppCompatTextView>(R.id.txtShowMore).text =
                    getString(R.string.txt_show_less)
            } else if (findViewById<ConstraintLayout>(R.id.ll_additional_info).visibility == View.VISIBLE) {
                findViewById<ConstraintLayout>(R.id.ll_additional_info).visibility =
                    View.GONE
                findViewById<AppCompatTextView>(R.id.txtShowMore).text =
                    getString(R.string.txt_show_more)
            }
        }

        // Opens the image list only when the shared attachment list has entries, on top of the
        // button being disabled until setProjectDetails enables it.
        findViewById<RippleView>(R.id.rpvViewFiles).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(findViewById(R.id.rpvViewFiles))
            if (InspectImagesListActivity.attachmentList.isNotEmpty()) {
                setIntent(Intent(getMContext(), InspectImagesListActivity::class.java))
                startActivity(intent)
            }
        }

    }

    /**
     * Lets the base class decide whether the switch-company button is shown.
     */
    override fun checkSwitchCompany() {
        checkSwitchCompanyVisibility(findViewById(R.id.rpvSwitchCompany))
    }

    /**
     * Runs only when both the visibility options and the details response are non-empty; otherwise
     * it shows the empty view and hides the scroll content. Project name and customer are always
     * shown. Each option is then matched by its string id against a fixed set of widgets, and
     * renderView applies the option's visible flag to the field and, where there is one, to its
     * icon. Ids that match no branch are ignored. Options for start date, end date, project head,
     * cost centre, attachments and approval status do not touch isShowMoreShouldVisible; every
     * other matched option that is visible sets it. For example, options where only the start date
     * and attachments are visible leave the Show more label hidden.
     */
    private fun setViewVisibility() {
        if (fieldVisibilityList.isNotEmpty() && projectDetail.isNotEmpty()) {
            findViewById<AppCompatEditText>(R.id.edtProjectName).renderView(true)
            findViewById<AppCompatEditText>(R.id.edtCustomer).renderView(true)
            for (i in fieldVisibilityList.indices) {
                val id = fieldVisibilityList[i].id ?: ""
                val visible = fieldVisibilityList[i].visible
                if (id == "is_project_start_date_visible") {
                    findViewById<TextInputLayout>(R.id.tilStartDate).renderView(visible)
                    findViewById<AppCompatImageView>(R.id.imgStartDate).renderView(visible)
                }
                if (id == "is_project_end_date_visible") {
                    findViewById<TextInputLayout>(R.id.tilEndDate).renderView(visible)
                    findViewById<AppCompatImageView>(R.id.imgEndDate).renderView(visible)
                }
                if (id == "is_project_head_visible") {
                    findViewById<TextInputLayout>(R.id.tilProjectHead).renderView(visible)
                    findViewById<AppCompatImageView>(R.id.imgProjectHead).renderView(visible)
                }
                if (id == "is_cost_center_visible") {
                    findViewById<TextInputLayout>(R.id.tilCostCenter).renderView(visible)
                    findViewById<AppCompatImageView>(R.id.imgCostCenter).renderView(visible)
                }
                // From here the address fields and the other extra fields set
                // isShowMoreShouldVisible when visible, because they belong to the block that Show
                // more expands.
                if (id == "is_country_visible") {
                    findViewById<TextInputLayout>(R.id.tilCountry).renderView(visible)
                    if (visible) isShowMoreShouldVisible = true
                }
                if (id == "is_state_visible") {
                    findViewById<TextInputLayout>(R.id.tilState).renderView(visible)
                    if (visible) isShowMoreShouldVisible = true
                }
                if (id == "is_city_visible") {
                    findViewById<TextInputLayout>(R.id.tilCity).renderView(visible)
                    if (visible) isShowMoreShouldVisible = true
                }
                if (id == "is_project_address_visible") {
                    findViewById<TextInputLayout>(R.id.tilProjectAddress).renderView(visible)
                    if (visible) isShowMoreShouldVisible = true
                }
                if (id == "is_pin_code_visible") {
                    findViewById<TextInputLayout>(R.id.tilPinCode).renderView(visible)
                    if (visible) isShowMoreShouldVisible = true
                }
                if (id == "is_outsourced_task_visible") {
                    findViewById<CheckBox>(R.id.chkOutsourcedTask).renderView(visible)
                    if (visible) isShowMoreShouldVisible = true
                }
                if (id == "is_significant_development_visible") {
                    findViewById<CheckBox>(R.id.chkSignificantDevelopment).renderView(visible)
                    if (visible) isShowMoreShouldVisible = true
                }
                if (id == "is_margin_on_cost_visible") {
                    findViewById<TextInputLayout>(R.id.tilMarginOnCost).renderView(visible)
                    if (visible) isShowMoreShouldVisible = true
                }
                if (id == "is_assign_all_employee_visible") {
                    findViewById<SwitchCompat>(R.id.swtAssignAllEmployee).renderView(visible)
                    if (visible) isShowMoreShouldVisible = true
                }
                if (id == "is_leave_applicable_visible") {
                    findViewById<CheckBox>(R.id.chkLeaveApplicable).renderView(visible)
                    if (visible) isShowMoreShouldVisible = true
                }
                if (id == "is_time_sheet_report_frequency_visible") {
                    findViewById<TextInputLayout>(R.id.tilTimeSheetReportingFrequency).renderView(
                        visible
                    )
                    findViewById<AppCompatImageView>(R.id.imgTimeSheetReportingFrequency).renderView(
                        visible
                    )
                    if (visible) isShowMoreShouldVisible = true
                }
                if (id == "is_total_employee_cost_visible") {
                    findViewById<TextInputLayout>(R.id.tilTotalEmployeeCost).renderView(visible)
                    if (visible) isShowMoreShouldVisible = true
                }
                if (id == "is_total_other_cost_visible") {
                    findViewById<TextInputLayout>(R.id.tilTotalOtherCost).renderView(visible)
                    if (visible) isShowMoreShouldVisible = true
                }
                if (id == "is_frequency_visible") {
                    findViewById<TextInputLayout>(R.id.tilFrequency).renderView(visible)
                    findViewById<AppCompatImageView>(R.id.imgFrequency).renderView(visible)
                    if (visible) isShowMoreShouldVisible = true
                }
                if (id == "is_send_notification_report_visible") {
                    findViewById<TextInputLayout>(R.id.tilSentNotification).renderView(visible)
                    findViewById<AppCompatImageView>(R.id.imgSentNotification).renderView(visible)
                    if (visible) isShowMoreShouldVisible = true
                }
                if (id == "is_expected_out_of_pocket_expenses_visible") {
                    findViewById<TextInputLayout>(R.id.tilExpectOutOfPockExpenses).renderView(
                        visible
                    )
                    if (visible) isShowMoreShouldVisible = true
                }
                if (id == "is_charge_out_method_visible") {
                    findViewById<TextInputLayout>(R.id.tilChargedOutMethod).renderView(visible)
                    if (visible) isShowMoreShouldVisible = true
                }
                if (id == "is_notification_email_visible") {
                    findViewById<TextInputLayout>(R.id.tilNotificationEmail).renderView(visible)
                    findViewById<AppCompatImageView>(R.id.imgNotificationEmail).renderView(visible)
                    if (visible) isShowMoreShouldVisible = true
                }
                if (id == "is_charges_nearing_%_revenue_visible") {
                    findViewById<TextInputLayout>(R.id.tilChargesNearPerRevenue).renderView(visible)
                    findViewById<AppCompatImageView>(R.id.imgChargesNearPerRevenue).renderView(
                        visible
                    )
                    if (visible) isShowMoreShouldVisible = true
                }
                if (id == "is_expected_project_revenue_visible") {
                    findViewById<TextInputLayout>(R.id.tilExpProjectRevenue).renderView(visible)
                    if (visible) isShowMoreShouldVisible = true
                }
                if (id == "is_expected_total_nos_of_hours_visible") {
                    findViewById<TextInputLayout>(R.id.tilExpTotalNumberOfHours).renderView(visible)
                    if (visible) isShowMoreShouldVisible = true
                }
                if (id == "is_total_expected_standard_cost_visible") {
                    findViewById<TextInputLayout>(R.id.tilExpExpectedStandardCost).renderView(
                        visible
                    )
                    if (visible) isShowMoreShouldVisible = true
                }
                if (id == "is_map_employee_visible") {
                    findViewById<TextInputLayout>(R.id.tilMapEmployee).renderView(visible)
                    findViewById<AppCompatImageView>(R.id.imgMapEmployee).renderView(visible)
                    if (visible) isShowMoreShouldVisible = true
                }
                if (id == "is_add_milestone_visible") {
                    findViewById<CheckBox>(R.id.chkAddMilestone).renderView(visible)
                    if (visible) isShowMoreShouldVisible = true
                }
                if (id == "is_number_of_milestone_visible") {
                    findViewById<TextInputLayout>(R.id.tilNumberOfMilestone).renderView(visible)
                    if (visible) isShowMoreShouldVisible = true
                }
                if (id == "is_total_expected_cost_visible") {
                    findViewById<TextInputLayout>(R.id.tilTotalExpCost).renderView(visible)
                    if (visible) isShowMoreShouldVisible = true
                }
                if (id == "is_trigger_for_%_hours_visible") {
                    findViewById<TextInputLayout>(R.id.tilTriggerForPerHours).renderView(visible)
                    if (visible) isShowMoreShouldVisible = true
                }
                if (id == "is_trigger_for_%_cost_visible") {
                    findViewById<TextInputLayout>(R.id.tilTriggerForPerCost).renderView(
                        visible
                    )
                    if (visible) isShowMoreShouldVisible = true
                }
                if (id == "is_project_status_visible") {
                    findViewById<TextInputLayout>(R.id.tilProjectStatus).renderView(visible)
                    if (visible) isShowMoreShouldVisible = true
                }
                if (id == "is_project_description_visible") {
                    findViewById<TextInputLayout>(R.id.tilProjectDescription).renderView(
                        visible
                    )
                    if (visible) isShowMoreShouldVisible = true
                }
                // Attachments only control the View files button's visibility; whether it can be
                // tapped is decided in setProjectDetails.
                if (id == "is_attachements_visible") {
                    findViewById<RippleView>(R.id.rpvViewFiles).renderView(visible)
                }
                // Project manager visibility drives the manager field and its icon, and it also
                // counts toward the Show more label.
                if (id == "is_project_manager_visible") {
                    findViewById<TextInputLayout>(R.id.tilProjectManager).renderView(visible)
                    findViewById<AppCompatImageView>(R.id.imgProjectManager).renderView(visible)
                }
                if (id == "is_project_manager_visible") if (visible) isShowMoreShouldVisible =
                    true
                // The approval list is only ever shown here, never hidden, so a false flag leaves
                // the RecyclerView as the layout defines it.
                if (id == "approval_status_visible") {
                    if (visible) {
                        findViewById<RecyclerView>(R.id.rpvApprovalStatus).renderView(visible)
                    }
                }
            }
            // The toggle's visibility is applied once after all options have been looked at, so
            // its outcome does not depend on the order of the options.
            findViewById<AppCompatTextView>(R.id.txtShowMore).renderView(isShowMoreShouldVisible)

            // Filling the fields comes after visibility because it reads fieldVisibilityList again
            // for the vendor field and projectDetail[0], which the guard above has confirmed
            // exists.
            setProjectDetails()
        }
        else {
            displayEmptyView(findViewById<ScrollView>(R.id.svInspectProject),
                findViewById<LinearLayout>(
                    R.id.llEmpty
                )
            )
        }
    }

    /**
     * Adds the Task list and Create task actions to the speed dial when asked, then installs one
     * listener for them. Each action collapses the dial and starts its screen with the values
     * setProjectDetails stored in the ToIntent fields. The listener returns true for the two known
     * ids and false for anything else.
     */
    private fun initFab(addActionItems: Boolean) {
        if (addActionItems) {
            findViewById<SpeedDialView>(R.id.speedDialView).addActionItem(
                SpeedDialActionItem.Builder(
                    R.id.fab_task_list,
                    R.drawable.ic_list_task_white_24
                )
                    .setFabSize(1)
                    .setLabel("Task List")
                    .create()
            )


            findViewById<SpeedDialView>(R.id.speedDialView).addActionItem(
                SpeedDialActionItem.Builder(
                    R.id.fab_create_task,
                    R.drawable.ic_add_task_white_24
                )
                    .setFabSize(1)
                    .setLabel("Create Task")
                    .create()
            )
        }

        findViewById<SpeedDialView>(R.id.speedDialView).setOnActionSelectedListener(object :
            SpeedDialView.OnActionSelectedListener {
            override fun onActionSelected(actionItem: SpeedDialActionItem?): Boolean {
                when (actionItem?.id) {
                    // The task list gets the project id, the composed item id and text, the unique
                    // id and the company id, code and title, all tagged with the PROJECT_BASED
                    // flow.
                    R.id.fab_task_list -> {
                        findViewById<SpeedDialView>(R.id.speedDialView).close()
                        val intent = Intent(getMContext(), AllTaskMasterActivity::class.java)
                        intent.putExtra("FLOW_CHANGE", "PROJECT_BASED")
                        intent.putExtra("INSPECT_PROJECT_PROJECT_ID", projectIDToIntent)
                        intent.putExtra("INSPECT_PROJECT_ITEM_ID", itemIdToIntent)
                        intent.putExtra("INSPECT_PROJECT_ITEM_TEXT", itemtextToIntent)
                        intent.putExtra(
                            "INSPECT_PROJECT_UNIQUE_PROJECT_ID",
                            uniqueProjectIDToIntent
                        )
                        intent.putExtra("INSPECT_PROJECT_COMPANY_ID", projectCompanyIDToIntent)
                        intent.putExtra("INSPECT_PROJECT_COMPANY_CODE", projectCompanyCodeToIntent)
                        intent.putExtra("INSPECT_PROJECT_COMPANY_TITLE", projectCompanyTitleToIntent)
                        startActivity(intent)
                        return true
                    }
                    // Create task only needs the project id and the project company id, the latter
                    // under its own TASK_ key.
                    R.id.fab_create_task -> {
                        findViewById<SpeedDialView>(R.id.speedDialView).close()
                        val intent = Intent(getMContext(), CreateTaskActivity::class.java)
                        intent.putExtra("FLOW_CHANGE", "PROJECT_BASED")
                        intent.putExtra("INSPECT_PROJECT_PROJECT_ID", projectIDToIntent)
                        intent.putExtra("TASK_PROJECT_COMPANY_ID", projectCompanyIDToIntent)
                        startActivity(intent)
                        return true
                    }
                    else -> return false
                }
            }
        })
    }

    /**
     * Copies the first project from the response into the UI and into the lists behind the
     * clickable fields, stores the values the speed dial passes on, loads attachments into the
     * shared list and sets up approvals. Multi-value fields use one summary format: the first
     * entry's first and last name, its code in brackets when present, and when there are more
     * entries " + (n)", where n is the full list size. For example, three project heads with the
     * first coded E1 show "First Last (E1) + (3)". The list kept for the dialog may be shorter,
     * because entries with an empty first name are dropped.
     */
    private fun setProjectDetails() {
        var approvedCount = 0
        var rejectedCount = 0
        var pendingCount = 0

        val data = projectDetail[0]

        //Used for other Activity
        projectIDToIntent = projectIDFromIntent
        projectCompanyIDToIntent = projectCompanyIdFromIntent
        projectCompanyCodeToIntent = projectCompanyCodeFromIntent
        projectCompanyTitleToIntent = data.company_title ?: ""

        // Item id and unique project id are built the same way, project id then underscore then
        // company id; project "12" in company "4" gives "12_4".
        itemIdToIntent = StringBuilder().append(projectIDFromIntent).append("_")
            .append(projectCompanyIdFromIntent).toString()
        uniqueProjectIDToIntent = StringBuilder().append(projectIDFromIntent).append("_")
            .append(projectCompanyIdFromIntent).toString()
        // Item text appends code and company title in brackets only when each is non-empty; name
        // Alpha, code P1 and company X give "Alpha (P1) (X)".
        itemtextToIntent = StringBuilder().append(data.project_name ?: "")
            .append(if (data.project_code.isNullOrEmpty()) "" else " (${data.project_code})")
            .append(if (data.company_title.isNullOrEmpty()) "" else " (${data.company_title})")
            .toString()

        // The shared builder from the base class is replaced with a fresh one before each summary,
        // so no text carries over from one field to the next.
        setStringBuilder(StringBuilder())
        getStringBuilder()?.append(data.project_name ?: "")
        // A project code that is non-null but empty still adds " ()", because only null is checked
        // here, unlike the item text above.
        data.project_code?.let {
            getStringBuilder()?.append(" ($it)")
        }

        findViewById<AppCompatEditText>(R.id.edtProjectName).setText(getStringBuilder().toString())

        // Dates are reformatted for display by the common helper; a missing date is passed in as
        // an empty string.
        findViewById<AppCompatEditText>(R.id.edtStartDate).setText(
            CommonFunction.convertDateFormatForUI(
                data.project_start_date ?: ""
            )
        )
        findViewById<AppCompatEditText>(R.id.edtEndDate).setText(
            CommonFunction.convertDateFormatForUI(
                data.project_end_date ?: ""
            )
        )
        findViewById<AppCompatEditText>(R.id.edtCountry).setText(data.country_name ?: "")
        findViewById<AppCompatEditText>(R.id.edtState).setText(data.state_name ?: "")
        findViewById<AppCompatEditText>(R.id.edtCity).setText(data.city_name ?: "")
        findViewById<AppCompatEditText>(R.id.edtProjectAddress).setText(
            data.project_location ?: ""
        )
        findViewById<AppCompatEditText>(R.id.edtPinCode).setText(data.pincode ?: "")
        findViewById<AppCompatEditText>(R.id.edtTotalEmployeeCost).setText(
            data.total_employee_cost ?: ""
        )
        findViewById<AppCompatEditText>(R.id.edtTotalOtherCost).setText(
            data.total_other_cost ?: ""
        )
        findViewById<AppCompatEditText>(R.id.edtExpectOutOfPockExpenses).setText(
            data.expected_out_of_pocket_expenses ?: ""
        )
        findViewById<AppCompatEditText>(R.id.edtExpProjectRevenue).setText(
            data.expected_project_revenue ?: ""
        )
        findViewById<AppCompatEditText>(R.id.edtExpExpectedStandardCost).setText(
            data.total_expected_standard_cost ?: ""
        )
        findViewById<AppCompatEditText>(R.id.edtNumberOfMilestone).setText(
            data.number_of_milestone ?: ""
        )
        findViewById<AppCompatEditText>(R.id.edtTotalExpCost).setText(
            data.total_expected_cost ?: ""
        )
        findViewById<AppCompatEditText>(R.id.edtTriggerForPerHours).setText(
            data.trigger_for_hours ?: ""
        )
        findViewById<AppCompatEditText>(R.id.edtTriggerForPerCost).setText(
            data.trigger_for_cost ?: ""
        )
        findViewById<AppCompatEditText>(R.id.edtProjectDescription).setText(
            data.project_description ?: ""
        )
        findViewById<AppCompatEditText>(R.id.edtChargesNearPerRevenue).setText(
            data.overuse_budget_limit ?: ""
        )
        findViewById<AppCompatEditText>(R.id.edtExpTotalNumberOfHours).setText(
            data.expected_hours ?: ""
        )
        findViewById<AppCompatEditText>(R.id.edtProjectStatus).setText(
            data.status_value ?: ""
        )
        // The raw charged_out value is shown first and stays in place for any value other than
        // "0", "1" or "2", which replace it with a readable label.
        findViewById<AppCompatEditText>(R.id.edtChargedOutMethod).setText(data.charged_out ?: "")

        // The margin field and its hint depend on the charge-out method: "0" keeps the layout's
        // hint and shows margin_on_cost, "1" relabels it and shows discount_standard_rate, and "2"
        // relabels it and shows margin_actual_cost. Any other value leaves the margin field unset.
        when (data.charged_out ?: "") {
            "0" -> {
                findViewById<AppCompatEditText>(R.id.edtChargedOutMethod).setText("Margin on Cost")
                findViewById<AppCompatEditText>(R.id.edtMarginOnCost).setText(
                    data.margin_on_cost ?: ""
                )
            }
            "1" -> {
                findViewById<AppCompatEditText>(R.id.edtChargedOutMethod).setText("Standard cost")
                findViewById<TextInputLayout>(R.id.tilMarginOnCost).hint =
                    "Discount to Standard Rate"
                findViewById<AppCompatEditText>(R.id.edtMarginOnCost).setText(
                    data.discount_standard_rate ?: ""
                )
            }
            "2" -> {
                findViewById<AppCompatEditText>(R.id.edtChargedOutMethod).setText("Actual Cost")
                findViewById<TextInputLayout>(R.id.tilMarginOnCost).hint =
                    "Margin on Actual Cost"
                findViewById<AppCompatEditText>(R.id.edtMarginOnCost).setText(
                    data.margin_actual_cost ?: ""
                )
            }
        }


        // The customer is shown as first name, a space and last name, then " (code)" whenever
        // customer_code is non-null, so missing names still leave the space.
        setStringBuilder(StringBuilder())
        getStringBuilder()?.append(data.customer_first_name ?: "")
        getStringBuilder()?.append(" ")?.append(data.customer_last_name ?: "")

        data.customer_code?.let { getStringBuilder()?.append(" ($it)") }

        findViewById<AppCompatEditText>(R.id.edtCustomer).setText(getStringBuilder().toString())

        // These flags are checked for any non-null value other than "0", so an empty string also
        // ticks the box; a null flag leaves the widget as it was.
        data.assign_all_employees?.let {
            findViewById<SwitchCompat>(R.id.swtAssignAllEmployee).isChecked = it != "0"
        }
        data.is_add_milestone?.let { findViewById<CheckBox>(R.id.chkAddMilestone).isChecked = it != "0" }
        data.is_this_leave?.let { findViewById<CheckBox>(R.id.chkLeaveApplicable).isChecked = it != "0" }
        data.is_this_significant_development?.let {
            findViewById<CheckBox>(R.id.chkSignificantDevelopment).isChecked = it != "0" }

        // Builds the project head summary from the first entry, then keeps only the heads with a
        // first name and sorts them for the list screen opened from edtProjectHead.
        data.project_head?.let {
            if (it.isNotEmpty()) {
                setStringBuilder(StringBuilder())
                getStringBuilder()?.append(it[0].project_employee_first_name ?: "")
                    ?.append(" ")
                getStringBuilder()?.append(it[0].project_employee_last_name ?: "")
                if (it[0].employee_code.isNullOrEmpty().not()) {
                    getStringBuilder()?.append(" (")?.append(it[0].employee_code)?.append(")")
                }
                if (it.size > 1) {
                    getStringBuilder()?.append(" + ")?.append("(")?.append(it.size)?.append(")")
                }

                for (element in it) {
                    if (element.project_employee_first_name.isNullOrEmpty().not()) {
                        projectHeadList.add(element)
                    }
                }
                projectHeadList.sortWith(InspectProjectProjectHeadComparator())
                findViewById<AppCompatEditText>(R.id.edtProjectHead).setText(
                    getStringBuilder().toString()
                )
            }
        }

        // Project managers follow the same steps as the heads, with their own comparator.
        data.project_manager?.let {
            if (it.isNotEmpty()) {
                setStringBuilder(StringBuilder())
                getStringBuilder()?.append(it[0].project_employee_first_name ?: "")
                    ?.append(" ")
                getStringBuilder()?.append(it[0].project_employee_last_name ?: "")
                if (it[0].employee_code.isNullOrEmpty().not()) {
                    getStringBuilder()?.append(" (")?.append(it[0].employee_code)?.append(")")
                }
                if (it.size > 1) {
                    getStringBuilder()?.append(" + ")?.append("(")?.append(it.size)?.append(")")
                }

                for (element in it) {
                    if (element.project_employee_first_name.isNullOrEmpty().not()) {
                        managersList.add(element)
                    }
                }
                managersList.sortWith(InspectProjectProjectManagerComparator())
                findViewById<AppCompatEditText>(R.id.edtProjectManager).setText(
                    getStringBuilder().toString()
                )
            }
        }

        // The cost centre summary joins the first entry's nick_name and location code with a
        // space; all entries are kept, without filtering or sorting.
        data.costcentre?.let {
            if (it.isNotEmpty()) {
                setStringBuilder(StringBuilder())
                getStringBuilder()?.append(it[0].nick_name ?: "")
                    ?.append(" ")
                getStringBuilder()?.append(it[0].location_9_digit_code ?: "")

                if (it.size > 1) {
                    getStringBuilder()?.append(" + ")?.append("(")?.append(it.size)?.append(")")
                }

                costCenterList.addAll(it)
                findViewById<AppCompatEditText>(R.id.edtCostCenter).setText(
                    getStringBuilder().toString()
                )
            }
        }

        // Only the value "1" ticks the outsourced box and brings in the vendor field, whose
        // visibility is then taken from a visibility option; any other value leaves the vendor
        // field as the layout defines it.
        data.is_it_outsourced_project?.let {
            if (it.isNotEmpty() && it == "1") {
                findViewById<CheckBox>(R.id.chkOutsourcedTask).isChecked = true
                for (i in fieldVisibilityList.indices) {
                    val id = fieldVisibilityList[i].id ?: ""
                    if (id == "is_project_manager_visible") {
                        findViewById<TextInputLayout>(R.id.tilVendor).renderView(
                            fieldVisibilityList[i].visible
                        )
                        findViewById<AppCompatImageView>(R.id.imgVendor).renderView(
                            fieldVisibilityList[i].visible
                        )
                    }
                }
            }
        }

        // The vendor summary puts the code right after the last name with no space, so a first
        // entry coded V1 gives "First Last(V1)"; every vendor entry is kept.
        data.outsourced_project_vendor_details?.let {
            if (it.isNotEmpty()) {
                setStringBuilder(StringBuilder())
                getStringBuilder()?.append(it[0].vendor_first_name ?: "")
                    ?.append(" ")
                getStringBuilder()?.append(it[0].vendor_last_name ?: "")
                if (it[0].vendor_code.isNullOrEmpty().not()) {
                    getStringBuilder()?.append("(")?.append(it[0].vendor_code)?.append(")")
                }
                if (it.size > 1) {
                    getStringBuilder()?.append(" + ")?.append("(")?.append(it.size)?.append(")")
                }
                outSourcedVendorList.addAll(it)
                findViewById<AppCompatEditText>(R.id.edtVendor).setText(
                    getStringBuilder().toString()
                )
            }
        }

        // Timesheet frequencies show the first entry's text plus the " + (n)" suffix, and the
        // whole list is kept.
        data.project_timesheet_report_frequency?.let {
            if (it.isNotEmpty()) {
                setStringBuilder(StringBuilder())
                getStringBuilder()?.append(it[0].project_timesheet_frequency ?: "")

                if (it.size > 1) {
                    getStringBuilder()?.append(" + ")?.append("(")?.append(it.size)?.append(")")
                }
                timeSheetFrequencyList.addAll(it)
                findViewById<AppCompatEditText>(R.id.edtTimeSheetReportingFrequency).setText(
                    getStringBuilder().toString()
                )
            }
        }

        // Project frequencies are summarised and kept the same way as the timesheet frequencies.
        data.project_frequency?.let {
            if (it.isNotEmpty()) {
                setStringBuilder(StringBuilder())
                getStringBuilder()?.append(it[0].project_frequency ?: "")

                if (it.size > 1) {
                    getStringBuilder()?.append(" + ")?.append("(")?.append(it.size)?.append(")")
                }
                frequencyList.addAll(it)
                findViewById<AppCompatEditText>(R.id.edtFrequency).setText(
                    getStringBuilder().toString()
                )
            }
        }

        // Notification report recipients are summarised from the first entry, then filtered on
        // first name and sorted.
        data.sent_notification_report?.let {
            if (it.isNotEmpty()) {
                setStringBuilder(StringBuilder())
                getStringBuilder()?.append(it[0].employee_first_name ?: "")
                    ?.append(" ")
                getStringBuilder()?.append(it[0].employee_last_name ?: "")
                if (it[0].employee_code.isNullOrEmpty().not()) {
                    getStringBuilder()?.append(" (")?.append(it[0].employee_code)?.append(")")
                }
                if (it.size > 1) {
                    getStringBuilder()?.append(" + ")?.append("(")?.append(it.size)?.append(")")
                }

                for (element in it) {
                    if (element.employee_first_name.isNullOrEmpty().not()) {
                        notificationReportsList.add(element)
                    }
                }
                notificationReportsList.sortWith(InspectProjectSentNotificationReportComparator())
                findViewById<AppCompatEditText>(R.id.edtSentNotification).setText(
                    getStringBuilder().toString()
                )
            }
        }

        // Notification emails use the email_employee_ name and code fields but otherwise follow
        // the same summary, filter and sort steps.
        data.employee_email?.let {
            if (it.isNotEmpty()) {
                setStringBuilder(StringBuilder())
                getStringBuilder()?.append(it[0].email_employee_first_name ?: "")
                    ?.append(" ")
                getStringBuilder()?.append(it[0].email_employee_last_name ?: "")
                if (it[0].email_employee_code.isNullOrEmpty().not()) {
                    getStringBuilder()?.append(" (")?.append(it[0].email_employee_code)
                        ?.append(")")
                }
                if (it.size > 1) {
                    getStringBuilder()?.append(" + ")?.append("(")?.append(it.size)?.append(")")
                }

                for (element in it) {
                    if (element.email_employee_first_name.isNullOrEmpty().not()) {
                        notificationEmailList.add(element)
                    }
                }
                notificationEmailList.sortWith(InspectProjectNotificationEmailComparator())
                findViewById<AppCompatEditText>(R.id.edtNotificationEmail).setText(
                    getStringBuilder().toString()
                )
            }
        }

        // Assigned employees are summarised, filtered on first name and sorted; edtMapEmployee
        // opens this list.
        data.assigned_employee?.let {
            if (it.isNotEmpty()) {
                setStringBuilder(StringBuilder())
                getStringBuilder()?.append(it[0].project_employee_first_name ?: "")
                    ?.append(" ")
                getStringBuilder()?.append(it[0].project_employee_last_name ?: "")
                if (it[0].employee_code.isNullOrEmpty().not()) {
                    getStringBuilder()?.append(" (")?.append(it[0].employee_code)?.append(")")
                }
                if (it.size > 1) {
                    getStringBuilder()?.append(" + ")?.append("(")?.append(it.size)?.append(")")
                }

                for (element in it) {
                    if (element.project_employee_first_name.isNullOrEmpty().not()) {
                        employeeList.add(element)
                    }
                }
                employeeList.sortWith(InspectProjectAssignEmployeeComparator())
                findViewById<AppCompatEditText>(R.id.edtMapEmployee).setText(
                    getStringBuilder().toString()
                )
            }
        }

        // Each attachment becomes a CommonImageModel whose image-or-not type is worked out from
        // attachments_url, while attachment and attachment_name provide the stored path and name.
        // The models go into the shared list that InspectImagesListActivity displays.
        data.attachment?.let {
            if (it.isNotEmpty()) {
                for (i in it.indices) {
                    val mDoc = CommonImageModel()
                    mDoc.setTypeImage(CommonFunction.checkIsImageFile(it[i].attachments_url))
                    mDoc.setAttachment(
                        it[i].attachment
                    )
                    mDoc.setPath(it[i].attachment)
                    mDoc.setName(it[i].attachment_name)
                    attachmentList.add(mDoc)
                }
            }
        }

        // The label shows the count as "+(n)"; for two attachments it reads the View files text
        // followed by " +(2)", and the button becomes tappable.
        if (attachmentList.isNotEmpty()) {
            findViewById<TextView>(R.id.txtViewFiles).text =
                getString(R.string.txt_view_files) + " +(${attachmentList.size})"
            findViewById<RippleView>(R.id.rpvViewFiles).isEnabled = true
        }

        // Approval statuses "0", "1" and "2" count as pending, approved and rejected, and any
        // other value is not counted. The counters are locals of this method, captured both by the
        // adapter callback and by the first count below. With statuses "1", "1" and "0",
        // approvedCount is 2 against a size of 3, so the speed dial is hidden; it appears only
        // when the count equals the list size. When the list is null or empty, this method leaves
        // the speed dial's visibility unchanged.
        data.project_approvals?.let { it ->
            if (it.isNotEmpty()) {
                // The adapter callback recounts over the same list when it fires. It resets the
                // counters captured by the closure before counting again.
                findViewById<RecyclerView>(R.id.rpvApprovalStatus).apply {
                    // The adapter gets the same list instance that is counted here, so its
                    // callback sees the statuses as they are at the moment it fires.
                    layoutManager = LinearLayoutManager(this@InspectAllProjectActivity)
                    setHasFixedSize(true)
                    adapter = ApprovalStatusAd(
                        this@InspectAllProjectActivity,
                        it,
                        object : ApprovalStatusAd.CallBack {
                            override fun onAction() {
                                approvedCount = 0
                                rejectedCount = 0
                                pendingCount = 0
                                for (element in it) {
                                    when (element.approval_status) {
                                        "0" -> {
                                            pendingCount += 1
                                        }
                                        "1" -> {
                                            approvedCount += 1
                                        }
                                        "2" -> {
                                            rejectedCount += 1
                                        }
                                    }
                                }
                                if (it.size == approvedCount)
                                    findViewById<SpeedDialView>(R.id.speedDialView).showOrInvisible(
                                        true
                                    )
                                else
                                    findViewById<SpeedDialView>(R.id.speedDialView).showOrInvisible(
                                        false
                                    )
                            }

                        })
                }
                // The first count happens right after the adapter is attached and starts from
                // zero, because the callback has not reset anything yet.
                for (element in it) {
                    when (element.approval_status) {
                        "0" -> {
                            pendingCount += 1
                        }
                        "1" -> {
                            approvedCount += 1
                        }
                        "2" -> {
                            rejectedCount += 1
                        }
                    }
                }
                // The task actions are shown only when every approval is approved
                if (it.size == approvedCount)
                    findViewById<SpeedDialView>(R.id.speedDialView).showOrInvisible(
                        true
                    )
                else
                    findViewById<SpeedDialView>(R.id.speedDialView).showOrInvisible(
                        false
                    )
            }
        }
    }

    /**
     * Copies the three project ids out of the launching extras into fields before any request is
     * made; a missing key becomes an empty string. This has to run before onClick calls setIntent,
     * which replaces the intent these extras came from.
     */
    private fun getInitIntents() {
        if (intent.extras != null) {
            val bundle = intent.extras
            projectIDFromIntent = bundle!!.getString("MY_PROJECT_MASTER_PROJECT_ID") ?: ""
            projectCompanyIdFromIntent =
                bundle.getString("MY_PROJECT_MASTER_PROJECT_COMPANY_ID") ?: ""
            projectCompanyCodeFromIntent =
                bundle.getString("MY_PROJECT_MASTER_PROJECT_COMPANY_CODE") ?: ""
        }
    }

    /**
     * Starts the spinner and requests the field visibility options for the current company.
     * Whether or not the response is null, the observer goes on to request the project details, so
     * a null result only leaves fieldVisibilityList empty, and setViewVisibility then shows the
     * empty view. The company id is parsed with Integer.valueOf, which throws
     * NumberFormatException for a stored value that is not an integer.
     */
    private fun getFieldVisibility() {
        if (projectIDFromIntent.isNotEmpty() && projectCompanyIdFromIntent.isNotEmpty()) {
            inspectProjectVm.progressBar.value = true
            val params = JSONObject()
            params.put("company_id", Integer.valueOf(getLocalSharedStorage().getCompanyId()))
            params.put("device_info", getGetDeviceInfoJSON())
            inspectProjectVm.getViewVisibility(params, getAPIHeader())?.observe(this, Observer {
                if (it != null) {
                    fieldVisibilityList.clear()
                    fieldVisibilityList.addAll(it.options ?: ArrayList())
                }
                getProjectDetails()
            })
        } else {
            displayEmptyView(findViewById<ScrollView>(R.id.svInspectProject),
                findViewById<LinearLayout>(
                    R.id.llEmpty
                )
            )
        }
    }

    /**
     * Requests the details for the project and project company taken from the intent, along with
     * the user's company, user id and vendor flag. The observer appends the result to
     * projectDetail, stops the spinner and renders. A null result adds nothing, which ends in the
     * empty view.
     */
    private fun getProjectDetails() {
        val params = JSONObject()
        params.put("company_id", Integer.valueOf(getLocalSharedStorage().getCompanyId()))
        params.put("user_id", getLocalSharedStorage().getUserId())
        params.put("project_id", projectIDFromIntent)
        params.put("project_company_id", projectCompanyIdFromIntent)
        params.put("is_vendor", getLocalSharedStorage().isVendor())
        params.put("device_info", getGetDeviceInfoJSON())
        inspectProjectVm.getProjectDetails(params, getAPIHeader())?.observe(this, Observer {
            projectDetail.addAll(it ?: ArrayList())
            inspectProjectVm.progressBar.value = false
            setViewVisibility()
        })
    }

    /**
     * Shows or hides the progress overlay to follow the view model's flag. It is registered after
     * getFieldVisibility has already set the flag to true, but LiveData hands the latest value to
     * a new observer once the activity is started, so that value still reaches the spinner.
     */
    private fun getProgressBarVisibility() {
        inspectProjectVm.progressBar.observe(this, Observer {
            if (it)
                startProgress(
                    findViewById(R.id.cdProgressBar),
                    findViewById(R.id.rlProgressBar)
                )
            else
                stopProgress(
                    findViewById(R.id.cdProgressBar),
                    findViewById(R.id.rlProgressBar)
                )
        })
    }

}
