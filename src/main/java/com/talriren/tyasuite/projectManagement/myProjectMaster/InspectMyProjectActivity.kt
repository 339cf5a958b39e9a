/*
 * Shows a read-only view of one project. The project and company ids come from the launching
 * intent. With them, it asks InspectProjectVm for field-visibility options and then for the
 * project details, applies each option to its view, and fills the fields from the first project
 * returned. The steps are chained: the visibility observer calls getProjectDetails, whose observer
 * calls setViewVisibility, which calls setProjectDetails. The view model's progressBar LiveData
 * drives the spinner throughout. setProjectDetails also fills the lists that onClick hands to the
 * list screens, the shared attachmentList behind the view-files button, and the ids the speed-dial
 * task actions send on.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster

import android.annotation.SuppressLint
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
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.andexert.library.RippleView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputLayout
import com.leinardi.android.speeddial.SpeedDialActionItem
import com.leinardi.android.speeddial.SpeedDialView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.commonImage.CommonImageModel
import com.talriren.tyasuite.commonImage.InspectImagesListActivity
import com.talriren.tyasuite.commonImage.InspectImagesListActivity.Companion.attachmentList
import com.talriren.tyasuite.projectManagement.allTaskMaster.AllTaskMasterActivity
import com.talriren.tyasuite.projectManagement.createTask.CreateTaskActivity
import com.talriren.tyasuite.projectManagement.myProjectMaster.ipDialogActivities.CostCenterListActivity
import com.talriren.tyasuite.projectManagement.myProjectMaster.ipDialogActivities.EmployeeListActivity
import com.talriren.tyasuite.projectManagement.myProjectMaster.ipDialogActivities.FrequencyListActivity
import com.talriren.tyasuite.projectManagement.myProjectMaster.ipDialogActivities.ManagersListActivity
import com.talriren.tyasuite.projectManagement.myProjectMaster.ipDialogActivities.NotificationEmailListActivity
import com.talriren.tyasuite.projectManagement.myProjectMaster.ipDialogActivities.NotificationReportsListActivity
import com.talriren.tyasuite.projectManagement.myProjectMaster.ipDialogActivities.OutSourcedVendorListActivity
import com.talriren.tyasuite.projectManagement.myProjectMaster.ipDialogActivities.ProjectHeadListActivity
import com.talriren.tyasuite.projectManagement.myProjectMaster.ipDialogActivities.TimeSheetFrequencyListActivity
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject.Assigned_employee
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject.Costcentre
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject.Employee_email
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject.InspectProjectResponse
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject.Outsourced_project_vendor_details
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject.Project_frequency
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject.Project_head
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject.Project_manager
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject.Project_timesheet_report_frequency
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject.Sent_notification_report
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.viewVisibility.Options
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.viewVisibility.ProjectViewVisibilityResponse
import com.talriren.tyasuite.projectManagement.myProjectMaster.sort.InspectProjectAssignEmployeeComparator
import com.talriren.tyasuite.projectManagement.myProjectMaster.sort.InspectProjectNotificationEmailComparator
import com.talriren.tyasuite.projectManagement.myProjectMaster.sort.InspectProjectProjectHeadComparator
import com.talriren.tyasuite.projectManagement.myProjectMaster.sort.InspectProjectProjectManagerComparator
import com.talriren.tyasuite.projectManagement.myProjectMaster.sort.InspectProjectSentNotificationReportComparator
import com.talriren.tyasuite.projectManagement.myProjectMaster.vm.InspectProjectVm
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction.checkIsImageFile
import com.talriren.tyasuite.utility.CommonFunction.convertDateFormatForUI
import com.talriren.tyasuite.utility.CommonFunction.preventDoubleClick
import com.talriren.tyasuite.utility.UiUtils.showInfoToast
import com.victor.loading.rotate.RotateLoading
import org.json.JSONObject
import java.util.ArrayList

/**
 * Acts as the View.OnClickListener for the nine summary fields registered in initClicks. Other
 * controls use lambdas set in monitorClicks and initFab.
 */
class InspectMyProjectActivity : BaseActivity(), View.OnClickListener {

    /**
     * Starts false and is only ever set true, inside setViewVisibility, when an additional-info
     * option is visible. After the loop it decides whether the show-more label appears.
     */
    private var isShowMoreShouldVisible = false
    /**
     * Holds the details response. Only index 0 is ever read, in setProjectDetails, and any further
     * entries are ignored.
     */
    private lateinit var projectDetail: ArrayList<InspectProjectResponse>
    /**
     * Options from the visibility request, each pairing a key string in id with a visible flag.
     * setViewVisibility and the vendor check in setProjectDetails match on that key.
     */
    private lateinit var fieldVisibilityList: ArrayList<Options>
    /**
     * This list and the manager, notification and employee lists keep only entries with a
     * non-empty first name, so they can be shorter than the count shown in their summary field.
     * onClick passes each list in a Bundle to its list screen, or shows a toast when it is empty.
     */
    private lateinit var projectHeadList: ArrayList<Project_head>
    private lateinit var managersList: ArrayList<Project_manager>
    /**
     * Cost centers, vendors and both frequency lists receive every entry from the response as it
     * comes, with no filtering or sorting.
     */
    private lateinit var costCenterList: ArrayList<Costcentre>
    private lateinit var outSourcedVendorList: ArrayList<Outsourced_project_vendor_details>
    private lateinit var timeSheetFrequencyList: ArrayList<Project_timesheet_report_frequency>
    private lateinit var frequencyList: ArrayList<Project_frequency>
    private lateinit var notificationReportsList: ArrayList<Sent_notification_report>
    private lateinit var notificationEmailList: ArrayList<Employee_email>
    private lateinit var employeeList: ArrayList<Assigned_employee>
    /**
     * Created in initObject, as are all the lists above. Any method that touches them needs
     * initObject to have run first.
     */
    private lateinit var viewModel: InspectProjectVm

    /**
     * Filled by setProjectDetails and sent as extras by the speed-dial actions. Until the project
     * details arrive they are empty strings.
     */
    private var itemIdToIntent = ""
    private var itemtextToIntent = ""
    private var uniqueProjectIDToIntent = ""
    private var projectCompanyIDToIntent = ""
    private var projectCompanyCodeToIntent = ""
    private var projectCompanyTitleToIntent = ""
    private var projectIDToIntent = ""
    /**
     * Read once from the launching intent in getInitIntents. The project and company ids gate the
     * visibility request and are sent again in the details request.
     */
    private var projectIDFromIntent = ""
    private var projectCompanyIdFromIntent = ""
    private var projectCompanyCodeFromIntent = ""

    /**
     * getInitIntents must run before getFieldVisibility, because the request is made only when
     * both ids read from the intent are non-empty. getFieldVisibility and getProgressBarVisibility
     * use viewModel, which initObject creates, so it must exist by then.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, so findViewById already works for any lookup
        // made while super.onCreate runs.
        setContentView(R.layout.activity_project_inspect)
        super.onCreate(savedInstanceState)
        // Passing true adds the task-list and create-task items before the selection listener is
        // installed.
        initFab(true)
        getInitIntents()
        getFieldVisibility()
        getProgressBarVisibility()
    }

    /**
     * An open speed dial absorbs the back press and is closed. Only a back press with the menu
     * closed leaves the screen.
     */
    override fun onBackPressed() {
        if (findViewById<SpeedDialView>(R.id.speedDialView).isOpen)
            findViewById<SpeedDialView>(R.id.speedDialView).close()
        else
            super.onBackPressed()
    }

    /**
     * Every branch follows one pattern: block rapid repeat taps, then show a toast and stop if the
     * field's list is empty, else put the list in a fresh Bundle and start the list screen with
     * it. The list key and bundle key must match what the receiving screen reads. Assigning intent
     * goes through setIntent and replaces this activity's own intent. The launch extras were
     * already read once in onCreate.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.edtMapEmployee -> {
                preventDoubleClick(v)
                // employeeList keeps only assigned employees with a first name. A project whose
                // assigned employees all lack one therefore gets the toast, even though its
                // summary field shows a count.
                if (employeeList.isEmpty()) {
                    showInfoToast(mContext, resources.getString(R.string.info_no_assign_emp))
                    return
                }
                // bundle is a single field shared by every branch. Each click overwrites it with a
                // new Bundle before filling it.
                bundle = Bundle()
                // The list is stored as a Serializable, so its element type must be serializable
                // too when the bundle is parceled for the next screen.
                bundle?.putSerializable("INSPECT_PROJECT_ASSIGN_EMP_LIST", employeeList)
                intent = Intent(mContext, EmployeeListActivity::class.java)
                intent.putExtra("INSPECT_PROJECT_ASSIGN_EMP_BUNDLE", bundle)
                startActivity(intent)
            }

            // notificationEmailList holds only entries whose email_employee_first_name is
            // non-empty, sorted by InspectProjectNotificationEmailComparator.
            R.id.edtNotificationEmail -> {
                preventDoubleClick(v)
                if (notificationEmailList.isEmpty()) {
                    showInfoToast(mContext, resources.getString(R.string.info_no_notification_email))
                    return
                }
                bundle = Bundle()
                bundle?.putSerializable("INSPECT_PROJECT_NOTIFICATION_EMAIL_LIST", notificationEmailList)
                intent = Intent(mContext, NotificationEmailListActivity::class.java)
                intent.putExtra("INSPECT_PROJECT_NOTIFICATION_EMAIL_BUNDLE", bundle)
                startActivity(intent)
            }

            // notificationReportsList holds only entries whose employee_first_name is non-empty,
            // sorted by InspectProjectSentNotificationReportComparator.
            R.id.edtSentNotification -> {
                preventDoubleClick(v)
                if (notificationReportsList.isEmpty()) {
                    showInfoToast(mContext, resources.getString(R.string.info_no_notification_reports))
                    return
                }
                bundle = Bundle()
                bundle?.putSerializable("INSPECT_PROJECT_NOTIFICATION_REPORTS_LIST", notificationReportsList)
                intent = Intent(mContext, NotificationReportsListActivity::class.java)
                intent.putExtra("INSPECT_PROJECT_NOTIFICATION_REPORTS_BUNDLE", bundle)
                startActivity(intent)
            }

            // frequencyList holds every project_frequency entry from the response, so its size
            // matches the count shown in the field.
            R.id.edtFrequency -> {
                preventDoubleClick(v)
                if (frequencyList.isEmpty()) {
                    showInfoToast(mContext, resources.getString(R.string.info_no_frequency))
                    return
                }
                bundle = Bundle()
                bundle?.putSerializable("INSPECT_PROJECT_FREQUENCY_LIST", frequencyList)
                intent = Intent(mContext, FrequencyListActivity::class.java)
                intent.putExtra("INSPECT_PROJECT_FREQUENCY_BUNDLE", bundle)
                startActivity(intent)
            }

            // timeSheetFrequencyList also holds every entry unfiltered, and passes under its own
            // list and bundle keys.
            R.id.edtTimeSheetReportingFrequency -> {
                preventDoubleClick(v)
                if (timeSheetFrequencyList.isEmpty()) {
                    showInfoToast(mContext, resources.getString(R.string.info_no_time_sheet_reporting_frequency))
                    return
                }
                bundle = Bundle()
                bundle?.putSerializable(
                    "INSPECT_PROJECT_TIME_SHEET_FREQUENCY_LIST",
                    timeSheetFrequencyList
                )
                intent = Intent(mContext, TimeSheetFrequencyListActivity::class.java)
                intent.putExtra("INSPECT_PROJECT_TIME_SHEET_FREQUENCY_BUNDLE", bundle)
                startActivity(intent)
            }

            // The vendor list is filled from outsourced_project_vendor_details whatever the
            // outsourced flag is. Only the vendor field's visibility depends on that flag being
            // "1".
            R.id.edtVendor -> {
                preventDoubleClick(v)
                if (outSourcedVendorList.isEmpty()) {
                    showInfoToast(mContext, resources.getString(R.string.info_no_vendors))
                    return
                }
                bundle = Bundle()
                bundle?.putSerializable("INSPECT_PROJECT_OUT_SOURCED_VENDOR_LIST", outSourcedVendorList)
                intent = Intent(mContext, OutSourcedVendorListActivity::class.java)
                intent.putExtra("INSPECT_PROJECT_OUT_SOURCED_VENDOR_BUNDLE", bundle)
                startActivity(intent)
            }

            // costCenterList holds every cost center from the response, unsorted, in response
            // order.
            R.id.edtCostCenter -> {
                preventDoubleClick(v)
                if (costCenterList.isEmpty()) {
                    showInfoToast(mContext, resources.getString(R.string.info_no_cost_center))
                    return
                }
                bundle = Bundle()
                bundle?.putSerializable("INSPECT_PROJECT_COST_CENTER_LIST", costCenterList)
                intent = Intent(mContext, CostCenterListActivity::class.java)
                intent.putExtra("INSPECT_PROJECT_COST_CENTER_BUNDLE", bundle)
                startActivity(intent)
            }

            // managersList keeps only managers with a first name, sorted by
            // InspectProjectProjectManagerComparator.
            R.id.edtProjectManager -> {
                preventDoubleClick(v)
                if (managersList.isEmpty()) {
                    showInfoToast(mContext, resources.getString(R.string.info_no_project_manager))
                    return
                }
                bundle = Bundle()
                bundle?.putSerializable("INSPECT_PROJECT_MANAGERS_LIST", managersList)
                intent = Intent(mContext, ManagersListActivity::class.java)
                intent.putExtra("INSPECT_PROJECT_MANAGERS_BUNDLE", bundle)
                startActivity(intent)
            }

            // projectHeadList keeps only heads with a first name, sorted by
            // InspectProjectProjectHeadComparator.
            R.id.edtProjectHead -> {
                preventDoubleClick(v)
                if (projectHeadList.isEmpty()) {
                    showInfoToast(mContext, resources.getString(R.string.info_no_project_head))
                    return
                }
                bundle = Bundle()
                bundle?.putSerializable("INSPECT_PROJECT_PROJECT_HEAD_LIST", projectHeadList)
                intent = Intent(mContext, ProjectHeadListActivity::class.java)
                intent.putExtra("INSPECT_PROJECT_PROJECT_HEAD_BUNDLE", bundle)
                startActivity(intent)
            }
        }
    }

    /**
     * The company name comes from local storage, not from the project response, so it reflects the
     * current company selection.
     */
    override fun initView() {
        findViewById<AppCompatTextView>(R.id.txtHeading).text = getString(R.string.hd_projects_details)
        findViewById<AppCompatTextView>(R.id.txtCompanyName).text = localSharedStorage.companyTitle
        // The view-files button starts disabled. setProjectDetails enables it only after at least
        // one attachment has been collected.
        findViewById<RippleView>(R.id.rpvViewFiles).isEnabled = false
    }

    /**
     * Every list starts empty here. setProjectDetails only appends to them, so their contents come
     * from the one details load that fills them.
     */
    override fun initObject() {
        viewModel = ViewModelProvider(this)[InspectProjectVm::class.java]
        projectDetail = ArrayList()
        fieldVisibilityList = ArrayList()
        projectHeadList = ArrayList()
        managersList = ArrayList()
        costCenterList = ArrayList()
        outSourcedVendorList = ArrayList()
        timeSheetFrequencyList = ArrayList()
        frequencyList = ArrayList()
        notificationReportsList = ArrayList()
        notificationEmailList = ArrayList()
        employeeList = ArrayList()
        // attachmentList lives in the companion object of InspectImagesListActivity and outlives
        // this screen. It is cleared here so attachments from an earlier project are not shown
        // with this one.
        attachmentList.clear()
    }

    /**
     * Only these nine fields route through onClick, and each id here has its own branch there.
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

    override fun monitorClicks() {
        // switchCompany and finish run only after the ripple animation completes, and
        // preventDoubleClick blocks a quick second tap.
        findViewById<RippleView>(R.id.rpvSwitchCompany).setOnRippleCompleteListener { preventDoubleClick(it); switchCompany(mContext) }
        findViewById<RippleView>(R.id.rpvBack).setOnRippleCompleteListener { preventDoubleClick(it); finish() }
        // Toggles the additional-info block and swaps the label between show-more and show-less
        // text. A visibility of INVISIBLE matches neither branch and leaves both unchanged.
        findViewById<AppCompatTextView>(R.id.txtShowMore).setOnClickListener {
            val constLayout = findViewById<ConstraintLayout>(R.id.ll_additional_info)
            when {
                constLayout.visibility == View.GONE -> {
                    constLayout.visibility = View.VISIBLE
                    findViewById<AppCompatTextView>(R.id.txtShowMore).text = getString(R.string.txt_show_less)
                }

                constLayout.visibility == View.VISIBLE -> {
                    constLayout.visibility = View.GONE
                    findViewById<AppCompatTextView>(R.id.txtShowMore).text = getString(R.string.txt_show_more)
                }
            }
        }
        // No extras are put on this intent; the attachments reach the list screen only through the
        // shared attachmentList. The early return covers taps when that list is empty.
        findViewById<RippleView>(R.id.rpvViewFiles).setOnRippleCompleteListener {
            preventDoubleClick(findViewById<RippleView>(R.id.rpvViewFiles))
            if (attachmentList.isEmpty()) return@setOnRippleCompleteListener
            intent = Intent(mContext, InspectImagesListActivity::class.java)
            startActivity(intent)
        }
    }

    override fun checkSwitchCompany() {
        checkSwitchCompanyVisibility(findViewById(R.id.rpvSwitchCompany))
    }

    /**
     * Runs after the details response and needs both the options and at least one project;
     * otherwise it stops the spinner and shows the empty view. Options are applied in list order
     * by matching id against fixed key strings. An unknown id does nothing, and a repeated id lets
     * the later entry decide. Visible options for the additional-info fields also set
     * isShowMoreShouldVisible, and the show-more label is rendered from that flag after the loop.
     */
    private fun setViewVisibility() {
        if (fieldVisibilityList.isNotEmpty()) {
            if (projectDetail.isNotEmpty()) {
                // Project name and customer are always shown once data exists; no option controls
                // them.
                renderView(findViewById<AppCompatEditText>(R.id.edtProjectName), true)
                renderView(findViewById<AppCompatEditText>(R.id.edtCustomer), true)

                for (i in fieldVisibilityList.indices) {
                    // A null id becomes an empty string, which matches none of the keys below.
                    val viewName = fieldVisibilityList[i].id ?: ""
                    // Each option must carry a non-null visible, since !! throws a
                    // NullPointerException otherwise.
                    val viewValue = fieldVisibilityList[i].visible!!

                    // Start date, end date, project head, cost center, attachments and approvals
                    // never affect the show-more flag. The fields from country through project
                    // description, plus project manager, do.
                    if (viewName == "is_project_start_date_visible") {
                        renderView(findViewById<TextInputLayout>(R.id.tilStartDate), viewValue)
                        renderView(findViewById<AppCompatImageView>(R.id.imgStartDate), viewValue)
                    }

                    if (viewName == "is_project_end_date_visible") {
                        renderView(findViewById<TextInputLayout>(R.id.tilEndDate), viewValue)
                        renderView(findViewById<AppCompatImageView>(R.id.imgEndDate), viewValue)
                    }

                    if (viewName == "is_project_head_visible") {
                        renderView(findViewById<TextInputLayout>(R.id.tilProjectHead), viewValue)
                        renderView(findViewById<AppCompatImageView>(R.id.imgProjectHead), viewValue)
                    }

                    if (viewName == "is_cost_center_visible") {
                        renderView(findViewById<TextInputLayout>(R.id.tilCostCenter), viewValue)
                        renderView(findViewById<AppCompatImageView>(R.id.imgCostCenter), viewValue)
                    }

                    // From here on, any one visible field is enough to show the toggle. Country
                    // false and state true still leaves the flag true, because nothing resets it
                    // to false.
                    if (viewName == "is_country_visible") {
                        renderView(findViewById<TextInputLayout>(R.id.tilCountry), viewValue)
                        if (viewName == "is_country_visible" && viewValue)
                            isShowMoreShouldVisible = true
                    }

                    if (viewName == "is_state_visible") {
                        renderView(findViewById<TextInputLayout>(R.id.tilState), viewValue)
                        if (viewName == "is_state_visible" && viewValue)
                            isShowMoreShouldVisible = true
                    }

                    if (viewName == "is_city_visible") {
                        renderView(findViewById<TextInputLayout>(R.id.tilCity), viewValue)
                        if (viewName == "is_city_visible" && viewValue)
                            isShowMoreShouldVisible = true
                    }

                    if (viewName == "is_project_address_visible") {
                        renderView(
                            findViewById<TextInputLayout>(R.id.tilProjectAddress),
                            viewValue
                        )
                        if (viewName == "is_project_address_visible" && viewValue)
                            isShowMoreShouldVisible = true
                    }

                    if (viewName == "is_pin_code_visible") {
                        renderView(findViewById<TextInputLayout>(R.id.tilPinCode), viewValue)
                        if (viewName == "is_pin_code_visible" && viewValue)
                            isShowMoreShouldVisible = true
                    }

                    if (viewName == "is_outsourced_task_visible") {
                        renderView(findViewById<CheckBox>(R.id.chkOutsourcedTask), viewValue)
                        if (viewName == "is_outsourced_task_visible" && viewValue)
                            isShowMoreShouldVisible = true
                    }

                    if (viewName == "is_significant_development_visible") {
                        renderView(
                            findViewById<CheckBox>(R.id.chkSignificantDevelopment),
                            viewValue
                        )
                        if (viewName == "is_significant_development_visible" && viewValue)
                            isShowMoreShouldVisible = true
                    }

                    if (viewName == "is_margin_on_cost_visible") {
                        renderView(findViewById<TextInputLayout>(R.id.tilMarginOnCost), viewValue)
                        if (viewName == "is_margin_on_cost_visible" && viewValue)
                            isShowMoreShouldVisible = true
                    }

                    if (viewName == "is_assign_all_employee_visible") {
                        renderView(findViewById<SwitchCompat>(R.id.swtAssignAllEmployee), viewValue)
                        if (viewName == "is_assign_all_employee_visible" && viewValue)
                            isShowMoreShouldVisible = true
                    }

                    if (viewName == "is_leave_applicable_visible") {
                        renderView(findViewById<CheckBox>(R.id.chkLeaveApplicable), viewValue)
                        if (viewName == "is_leave_applicable_visible" && viewValue)
                            isShowMoreShouldVisible = true
                    }

                    if (viewName == "is_time_sheet_report_frequency_visible") {
                        renderView(
                            findViewById<TextInputLayout>(R.id.tilTimeSheetReportingFrequency),
                            viewValue
                        )
                        renderView(
                            findViewById<AppCompatImageView>(R.id.imgTimeSheetReportingFrequency),
                            viewValue
                        )
                        if (viewName == "is_time_sheet_report_frequency_visible" && viewValue)
                            isShowMoreShouldVisible = true
                    }

                    if (viewName == "is_total_employee_cost_visible") {
                        renderView(findViewById<TextInputLayout>(R.id.tilTotalEmployeeCost), viewValue)
                        if (viewName == "is_total_employee_cost_visible" && viewValue)
                            isShowMoreShouldVisible = true
                    }

                    if (viewName == "is_total_other_cost_visible") {
                        renderView(findViewById<TextInputLayout>(R.id.tilTotalOtherCost), viewValue)
                        if (viewName == "is_total_other_cost_visible" && viewValue)
                            isShowMoreShouldVisible = true
                    }

                    if (viewName == "is_frequency_visible") {
                        renderView(findViewById<TextInputLayout>(R.id.tilFrequency), viewValue)
                        renderView(findViewById<AppCompatImageView>(R.id.imgFrequency), viewValue)
                        if (viewName == "is_frequency_visible" && viewValue)
                            isShowMoreShouldVisible = true
                    }

                    if (viewName == "is_send_notification_report_visible") {
                        renderView(findViewById<TextInputLayout>(R.id.tilSentNotification), viewValue)
                        renderView(findViewById<AppCompatImageView>(R.id.imgSentNotification), viewValue)
                        if (viewName == "is_send_notification_report_visible" && viewValue)
                            isShowMoreShouldVisible = true
                    }

                    if (viewName == "is_expected_out_of_pocket_expenses_visible") {
                        renderView(
                            findViewById<TextInputLayout>(R.id.tilExpectOutOfPockExpenses),
                            viewValue
                        )
                        if (viewName == "is_expected_out_of_pocket_expenses_visible" && viewValue)
                            isShowMoreShouldVisible = true
                    }

                    if (viewName == "is_charge_out_method_visible") {
                        renderView(findViewById<TextInputLayout>(R.id.tilChargedOutMethod), viewValue)
                        if (viewName == "is_charge_out_method_visible" && viewValue)
                            isShowMoreShouldVisible = true
                    }

                    if (viewName == "is_notification_email_visible") {
                        renderView(findViewById<TextInputLayout>(R.id.tilNotificationEmail), viewValue)
                        renderView(findViewById<AppCompatImageView>(R.id.imgNotificationEmail), viewValue)
                        if (viewName == "is_notification_email_visible" && viewValue)
                            isShowMoreShouldVisible = true
                    }

                    if (viewName == "is_charges_nearing_%_revenue_visible") {
                        renderView(
                            findViewById<TextInputLayout>(R.id.tilChargesNearPerRevenue),
                            viewValue
                        )
                        renderView(
                            findViewById<AppCompatImageView>(R.id.imgChargesNearPerRevenue),
                            viewValue
                        )
                        if (viewName == "is_charges_nearing_%_revenue_visible" && viewValue)
                            isShowMoreShouldVisible = true
                    }

                    if (viewName == "is_expected_project_revenue_visible") {
                        renderView(
                            findViewById<TextInputLayout>(R.id.tilExpProjectRevenue),
                            viewValue
                        )
                        if (viewName == "is_expected_project_revenue_visible" && viewValue)
                            isShowMoreShouldVisible = true
                    }

                    if (viewName == "is_expected_total_nos_of_hours_visible") {
                        renderView(
                            findViewById<TextInputLayout>(R.id.tilExpTotalNumberOfHours),
                            viewValue
                        )
                        if (viewName == "is_expected_total_nos_of_hours_visible" && viewValue)
                            isShowMoreShouldVisible = true
                    }

                    if (viewName == "is_total_expected_standard_cost_visible") {
                        renderView(
                            findViewById<TextInputLayout>(R.id.tilExpExpectedStandardCost),
                            viewValue
                        )
                        if (viewName == "is_total_expected_standard_cost_visible" && viewValue)
                            isShowMoreShouldVisible = true
                    }

                    if (viewName == "is_map_employee_visible") {
                        renderView(findViewById<TextInputLayout>(R.id.tilMapEmployee), viewValue)
                        renderView(findViewById<AppCompatImageView>(R.id.imgMapEmployee), viewValue)
                        if (viewName == "is_map_employee_visible" && viewValue)
                            isShowMoreShouldVisible = true
                    }

                    if (viewName == "is_add_milestone_visible") {
                        renderView(findViewById<CheckBox>(R.id.chkAddMilestone), viewValue)
                        if (viewName == "is_add_milestone_visible" && viewValue)
                            isShowMoreShouldVisible = true
                    }

                    if (viewName == "is_number_of_milestone_visible") {
                        renderView(findViewById<TextInputLayout>(R.id.tilNumberOfMilestone), viewValue)
                        if (viewName == "is_number_of_milestone_visible" && viewValue)
                            isShowMoreShouldVisible = true
                    }

                    if (viewName == "is_total_expected_cost_visible") {
                        renderView(findViewById<TextInputLayout>(R.id.tilTotalExpCost), viewValue)
                        if (viewName == "is_total_expected_cost_visible" && viewValue)
                            isShowMoreShouldVisible = true
                    }

                    if (viewName == "is_trigger_for_%_hours_visible") {
                        renderView(findViewById<TextInputLayout>(R.id.tilTriggerForPerHours), viewValue)
                        if (viewName == "is_trigger_for_%_hours_visible" && viewValue)
                            isShowMoreShouldVisible = true
                    }

                    if (viewName == "is_trigger_for_%_cost_visible") {
                        renderView(findViewById<TextInputLayout>(R.id.tilTriggerForPerCost), viewValue)
                        if (viewName == "is_trigger_for_%_cost_visible" && viewValue)
                            isShowMoreShouldVisible = true
                    }

                    if (viewName == "is_project_status_visible") {
                        renderView(findViewById<TextInputLayout>(R.id.tilProjectStatus), viewValue)
                        if (viewName == "is_project_status_visible" && viewValue)
                            isShowMoreShouldVisible = true
                    }

                    if (viewName == "is_project_description_visible") {
                        renderView(
                            findViewById<TextInputLayout>(R.id.tilProjectDescription),
                            viewValue
                        )
                        if (viewName == "is_project_description_visible" && viewValue)
                            isShowMoreShouldVisible = true
                    }

                    // Only the button's visibility is set here. Whether it is enabled depends on
                    // the attachments collected in setProjectDetails.
                    if (viewName == "is_attachements_visible") {
                        renderView(findViewById<RippleView>(R.id.rpvViewFiles), viewValue)
                    }

                    if (viewName == "is_project_manager_visible") {
                        renderView(findViewById<TextInputLayout>(R.id.tilProjectManager), viewValue)
                        renderView(findViewById<AppCompatImageView>(R.id.imgProjectManager), viewValue)
                    }

                    // This check sits outside the block above but tests the same key, so a visible
                    // project manager also turns on the show-more toggle.
                    if (viewName == "is_project_manager_visible" && viewValue)
                        isShowMoreShouldVisible = true

                    // approval_status is applied only when true, so a false option leaves the
                    // approvals list at its layout visibility.
                    if (viewName == "approval_status" && viewValue) {
                        renderView(findViewById<RecyclerView>(R.id.rpvApprovalStatus), viewValue)
                    }
                }
                // With no additional-info option visible, the flag is still false here and the
                // label is hidden.
                renderView(
                    findViewById<AppCompatTextView>(R.id.txtShowMore),
                    isShowMoreShouldVisible
                )
                // Fields are filled only after visibility has been applied. setProjectDetails also
                // sets progressBar to false at its end.
                setProjectDetails()
            } else {
                // Taken when the details response was null or empty. The spinner started in
                // getFieldVisibility is stopped before the scroll view gives way to the empty
                // layout.
                viewModel.progressBar.value = false
                displayEmptyView(
                    findViewById<ScrollView>(R.id.svInspectProject),
                    findViewById<LinearLayout>(R.id.llEmpty)
                )
            }
        } else {
            // Taken when the visibility response was null or had no options. projectDetail is not
            // consulted at all in that case.
            viewModel.progressBar.value = false
            displayEmptyView(
                findViewById<ScrollView>(R.id.svInspectProject),
                findViewById<LinearLayout>(R.id.llEmpty)
            )
        }
    }

    /**
     * With addActionItems false, only the selection listener is installed and no items are added.
     */
    private fun initFab(addActionItems: Boolean) {
        if (addActionItems) {
            // The item ids fab_task_list and fab_create_task are the ones the listener below
            // switches on.
            findViewById<SpeedDialView>(R.id.speedDialView).addActionItem(
                SpeedDialActionItem.Builder(R.id.fab_task_list, R.drawable.ic_list_task_white_24)
                    .setFabSize(FloatingActionButton.SIZE_MINI)
                    .setLabel("Task List")
                    .create()
            )
            findViewById<SpeedDialView>(R.id.speedDialView).addActionItem(
                SpeedDialActionItem.Builder(R.id.fab_create_task, R.drawable.ic_add_task_white_24)
                    .setFabSize(FloatingActionButton.SIZE_MINI)
                    .setLabel("Create Task")
                    .create()
            )
        }

        // Returning true marks the selection as handled; an unrecognised id returns false. Both
        // actions close the menu before starting the next screen.
        findViewById<SpeedDialView>(R.id.speedDialView).setOnActionSelectedListener { actionItem ->
            when (actionItem?.id) {
                R.id.fab_task_list -> {
                    findViewById<SpeedDialView>(R.id.speedDialView).close()
                    // The task-list screen receives the project id, the combined id_companyId item
                    // and unique ids, the display text and the company fields. All are empty
                    // strings if the details have not loaded yet.
                    val intent = Intent(mContext, AllTaskMasterActivity::class.java)
                    intent.putExtra(
                        "FLOW_CHANGE",
                        "PROJECT_BASED"
                    )
                    intent.putExtra(
                        "INSPECT_PROJECT_PROJECT_ID",
                        projectIDToIntent
                    )
                    intent.putExtra(
                        "INSPECT_PROJECT_ITEM_ID",
                        itemIdToIntent
                    )
                    intent.putExtra(
                        "INSPECT_PROJECT_ITEM_TEXT",
                        itemtextToIntent
                    )
                    intent.putExtra(
                        "INSPECT_PROJECT_UNIQUE_PROJECT_ID",
                        uniqueProjectIDToIntent
                    )
                    intent.putExtra(
                        "INSPECT_PROJECT_COMPANY_ID",
                        projectCompanyIDToIntent
                    )
                    intent.putExtra(
                        "INSPECT_PROJECT_COMPANY_CODE",
                        projectCompanyCodeToIntent
                    )
                    intent.putExtra(
                        "INSPECT_PROJECT_COMPANY_TITLE",
                        projectCompanyTitleToIntent
                    )
                    startActivity(intent)
                    return@setOnActionSelectedListener true
                }

                R.id.fab_create_task -> {
                    findViewById<SpeedDialView>(R.id.speedDialView).close()
                    // Create-task sends only the project id and the company id. The company id
                    // goes under a TASK_ key rather than the INSPECT_PROJECT_ prefix used above.
                    val createTaskIntent = Intent(mContext, CreateTaskActivity::class.java)
                    createTaskIntent.putExtra(
                        "FLOW_CHANGE",
                        "PROJECT_BASED"
                    )
                    createTaskIntent.putExtra(
                        "INSPECT_PROJECT_PROJECT_ID",
                        projectIDToIntent
                    )
                    createTaskIntent.putExtra(
                        "TASK_PROJECT_COMPANY_ID",
                        projectCompanyIDToIntent
                    )
                    startActivity(createTaskIntent)
                    return@setOnActionSelectedListener true
                }

                else -> return@setOnActionSelectedListener false
            }
        }

    }

    /**
     * Fills every field from projectDetail[0]; the caller makes sure projectDetail is non-empty.
     * Multi-value fields share one summary format: the first entry's first and last name, its code
     * in parentheses when non-empty, then " + (n)" with the full entry count when n exceeds 1. For
     * example, first name A, last name B and code E1 among 3 entries gives "A B (E1) + (3)". Ends
     * by setting progressBar false.
     */
    @SuppressLint("SetTextI18n")
    private fun setProjectDetails() {
        val project = projectDetail[0]

        // Tallied from project_approvals near the end to decide whether the task speed dial is
        // shown.
        var approveCount = 0
        var rejectCount = 0
        var pendingCount = 0
        projectIDToIntent = project.id ?: ""
        projectCompanyIDToIntent = project.project_company_id ?: ""
        projectCompanyCodeToIntent = project.project_company_code ?: ""
        projectCompanyTitleToIntent = project.company_title ?: ""
        // The item id and unique project id are built the same way from the launch ids, not the
        // response: project 12 in company 3 gives "12_3".
        itemIdToIntent = "${projectIDFromIntent}_${projectCompanyIdFromIntent}"
        uniqueProjectIDToIntent = "${projectIDFromIntent}_${projectCompanyIdFromIntent}"
        // The name comes first, then the code and the company title, each in parentheses only when
        // non-empty. Name Alpha, code P1 and title North give "Alpha (P1) (North)"; an empty code
        // gives "Alpha (North)".
        itemtextToIntent =
            (project.project_name
                ?: "") + (if (project.project_code.isNullOrEmpty()) "" else " (${project.project_code})") + (if (project.company_title.isNullOrEmpty()) "" else " (${project.company_title})")
        // Unlike the text above, only a null code is skipped here, so code "" shows as "Alpha ()".
        findViewById<AppCompatEditText>(R.id.edtProjectName).setText(
            "${project.project_name
                ?: ""}${
                if (project.project_code == null) "" else " (${project.project_code})"
            }"
        )
        // A missing date is passed to convertDateFormatForUI as an empty string rather than null.
        findViewById<AppCompatEditText>(R.id.edtStartDate).setText(
            convertDateFormatForUI(
                project.project_start_date ?: ""
            )
        )
        findViewById<AppCompatEditText>(R.id.edtEndDate).setText(
            convertDateFormatForUI(
                project.project_end_date ?: ""
            )
        )
        // Null text values become empty strings throughout, so each field is blank rather than
        // showing "null".
        findViewById<AppCompatEditText>(R.id.edtCountry).setText(project.country_name ?: "")
        findViewById<AppCompatEditText>(R.id.edtState).setText(project.state_name ?: "")
        findViewById<AppCompatEditText>(R.id.edtCity).setText(project.city_name ?: "")
        findViewById<AppCompatEditText>(R.id.edtProjectAddress).setText(
            project.project_location ?: ""
        )
        findViewById<AppCompatEditText>(R.id.edtPinCode).setText(project.pincode ?: "")
        findViewById<AppCompatEditText>(R.id.edtTotalEmployeeCost).setText(
            project.total_employee_cost ?: ""
        )
        findViewById<AppCompatEditText>(R.id.edtTotalOtherCost).setText(
            project.total_other_cost ?: ""
        )
        findViewById<AppCompatEditText>(R.id.edtExpectOutOfPockExpenses).setText(
            project.expected_out_of_pocket_expenses ?: ""
        )
        findViewById<AppCompatEditText>(R.id.edtExpProjectRevenue).setText(
            project.expected_project_revenue ?: ""
        )
        findViewById<AppCompatEditText>(R.id.edtExpExpectedStandardCost).setText(
            project.total_expected_standard_cost ?: ""
        )
        findViewById<AppCompatEditText>(R.id.edtNumberOfMilestone).setText(
            project.number_of_milestone ?: ""
        )
        findViewById<AppCompatEditText>(R.id.edtTotalExpCost).setText(
            project.total_expected_cost ?: ""
        )
        findViewById<AppCompatEditText>(R.id.edtTriggerForPerHours).setText(
            project.trigger_for_hours ?: ""
        )
        findViewById<AppCompatEditText>(R.id.edtTriggerForPerCost).setText(
            project.trigger_for_cost ?: ""
        )
        findViewById<AppCompatEditText>(R.id.edtProjectDescription).setText(
            project.project_description ?: ""
        )
        findViewById<AppCompatEditText>(R.id.edtChargesNearPerRevenue).setText(
            project.overuse_budget_limit ?: ""
        )
        findViewById<AppCompatEditText>(R.id.edtExpTotalNumberOfHours).setText(
            project.expected_hours ?: ""
        )
        findViewById<AppCompatEditText>(R.id.edtProjectStatus).setText(
            project.status_value ?: ""
        )
        // The raw code is written first and replaced below for "0", "1" and "2". Any other value,
        // such as "3", stays as written and leaves the margin field untouched. For "0" the margin
        // field keeps its layout hint.
        findViewById<AppCompatEditText>(R.id.edtChargedOutMethod).setText(
            project.charged_out ?: ""
        )
        when (project.charged_out ?: "") {
            "0" -> {
                findViewById<AppCompatEditText>(R.id.edtChargedOutMethod).setText("Margin on Cost")
                findViewById<AppCompatEditText>(R.id.edtMarginOnCost).setText(
                    project.margin_on_cost ?: ""
                )
            }

            "1" -> {
                findViewById<AppCompatEditText>(R.id.edtChargedOutMethod).setText("Standard cost")
                // The same margin field shows a different value per method: margin_on_cost for
                // "0", discount_standard_rate for "1" and margin_actual_cost for "2".
                findViewById<TextInputLayout>(R.id.tilMarginOnCost).hint = "Discount to Standard Rate"
                findViewById<AppCompatEditText>(R.id.edtMarginOnCost).setText(
                    project.discount_standard_rate ?: ""
                )
            }

            "2" -> {
                findViewById<AppCompatEditText>(R.id.edtChargedOutMethod).setText("Actual Cost")
                findViewById<TextInputLayout>(R.id.tilMarginOnCost).hint = "Margin on Actual Cost"
                findViewById<AppCompatEditText>(R.id.edtMarginOnCost).setText(
                    project.margin_actual_cost ?: ""
                )
            }
        }

        // The customer text is the first name, a space, the last name, then the code in
        // parentheses when non-null. First F, last L and code C7 give "F L (C7)". With no names
        // the text still starts with the space.
        stringBuilder = StringBuilder()
        stringBuilder?.append(if (project.customer_first_name.isNullOrEmpty()) "" else project.customer_first_name)
        stringBuilder?.append(" ")
        stringBuilder?.append(if (project.customer_last_name.isNullOrEmpty()) "" else project.customer_last_name)
        stringBuilder?.append(if (project.customer_code == null) "" else " (${project.customer_code})")
        findViewById<AppCompatEditText>(R.id.edtCustomer).setText(stringBuilder.toString())

        // These flags count as on for any non-null value other than "0", for example "1". A null
        // leaves the control's current state unchanged.
        if (project.assign_all_employees != null) {
            findViewById<SwitchCompat>(R.id.swtAssignAllEmployee).isChecked =
                project.assign_all_employees != "0"
        }

        if (project.is_add_milestone != null) {
            findViewById<CheckBox>(R.id.chkAddMilestone).isChecked =
                project.is_add_milestone != "0"
        }

        if (project.is_this_leave != null) {
            findViewById<CheckBox>(R.id.chkLeaveApplicable).isChecked =
                project.is_this_leave != "0"
        }

        if (project.is_this_significant_development != null) {
            findViewById<CheckBox>(R.id.chkSignificantDevelopment).isChecked =
                project.is_this_significant_development != "0"
        }

        // Only the first head is named, and the summary count uses every entry, while
        // projectHeadList keeps only entries with a first name. Three heads, one of them without a
        // first name, give a field ending in " + (3)", yet the list screen gets two.
        if (project.project_head != null && project.project_head.isNotEmpty()) {
            stringBuilder = StringBuilder()
            stringBuilder?.append(if (project.project_head[0].project_employee_first_name.isNullOrEmpty()) "" else project.project_head[0].project_employee_first_name)
            stringBuilder?.append(" ")
            stringBuilder?.append(if (project.project_head[0].project_employee_last_name.isNullOrEmpty()) "" else project.project_head[0].project_employee_last_name)
            if ((project.project_head[0].employee_code ?: "").isNotEmpty())
                stringBuilder?.append(" (")?.append(project.project_head[0].employee_code)?.append(")")
            if (project.project_head.size > 1)
                stringBuilder?.append(" + ")?.append("(")?.append(project.project_head.size)
                    ?.append(")")
            project.project_head.forEach {
                if (!it.project_employee_first_name.isNullOrEmpty()) {
                    projectHeadList.add(it)
                }
            }
            if (projectHeadList.isNotEmpty()) {
                projectHeadList.sortWith(InspectProjectProjectHeadComparator())
            }
            findViewById<AppCompatEditText>(R.id.edtProjectHead).setText(stringBuilder.toString())
        }

        // Managers follow the same summary and filtering rules as project heads, sorted with
        // InspectProjectProjectManagerComparator.
        if (project.project_manager != null && project.project_manager.isNotEmpty()) {
            stringBuilder = StringBuilder()
            stringBuilder?.append(if (project.project_manager[0].project_employee_first_name.isNullOrEmpty()) "" else project.project_manager[0].project_employee_first_name)
            stringBuilder?.append(" ")
            stringBuilder?.append(if (project.project_manager[0].project_employee_last_name.isNullOrEmpty()) "" else project.project_manager[0].project_employee_last_name)
            if ((project.project_manager[0].employee_code ?: "").isNotEmpty())
                stringBuilder?.append(" (")?.append(project.project_manager[0].employee_code)?.append(")")
            if (project.project_manager.size > 1)
                stringBuilder?.append(" + ")?.append("(")?.append(project.project_manager.size)
                    ?.append(")")
            project.project_manager.forEach {
                if (!it.project_employee_first_name.isNullOrEmpty()) {
                    managersList.add(it)
                }
            }

            if (managersList.isNotEmpty()) {
                managersList.sortWith(InspectProjectProjectManagerComparator())
            }
            findViewById<AppCompatEditText>(R.id.edtProjectManager).setText(stringBuilder.toString())
        }

        // Cost centers show nick_name and location_9_digit_code separated by a space, without
        // parentheses. Nick Ops and code X give "Ops X", or "Ops X + (2)" with two entries.
        if (project.costcentre != null && project.costcentre.isNotEmpty()) {
            stringBuilder = StringBuilder()
            stringBuilder?.append(if (project.costcentre[0].nick_name.isNullOrEmpty()) "" else project.costcentre[0].nick_name)
            stringBuilder?.append(" ")
            stringBuilder?.append(if (project.costcentre[0].location_9_digit_code.isNullOrEmpty()) "" else project.costcentre[0].location_9_digit_code)
            if (project.costcentre.size > 1)
                stringBuilder?.append(" + ")?.append("(")?.append(project.costcentre.size)
                    ?.append(")")
            costCenterList.addAll(project.costcentre)
            findViewById<AppCompatEditText>(R.id.edtCostCenter).setText(stringBuilder.toString())
        }

        // The vendor field's visibility is set only when is_it_outsourced_project is exactly "1";
        // otherwise it keeps its layout visibility.
        if (project.is_it_outsourced_project != null && project.is_it_outsourced_project
                .isNotEmpty() && project.is_it_outsourced_project == "1"
        ) {
            findViewById<CheckBox>(R.id.chkOutsourcedTask).isChecked = true
            // The vendor field follows the project manager's visibility setting
            for (i in fieldVisibilityList.indices) {
                // With no is_project_manager_visible option, the vendor field is left untouched.
                // visible must be non-null here as well.
                val viewName = fieldVisibilityList[i].id ?: ""
                if (viewName == "is_project_manager_visible") {
                    renderView(
                        findViewById<TextInputLayout>(R.id.tilVendor),
                        fieldVisibilityList[i].visible!!
                    )
                    renderView(
                        findViewById<AppCompatImageView>(R.id.imgVendor),
                        fieldVisibilityList[i].visible!!
                    )
                }
            }
        }

        // The vendor code is appended without a leading space, so first V, last W and code K1 give
        // "V W(K1)". Every vendor entry is kept in outSourcedVendorList.
        if (project.outsourced_project_vendor_details != null && project.outsourced_project_vendor_details.isNotEmpty()) {
            stringBuilder = StringBuilder()
            stringBuilder?.append(if (project.outsourced_project_vendor_details[0].vendor_first_name.isNullOrEmpty()) "" else project.outsourced_project_vendor_details[0].vendor_first_name)
            stringBuilder?.append(" ")
            stringBuilder?.append(if (project.outsourced_project_vendor_details[0].vendor_last_name.isNullOrEmpty()) "" else project.outsourced_project_vendor_details[0].vendor_last_name)
            if ((project.outsourced_project_vendor_details[0].vendor_code ?: "").isNotEmpty())
                stringBuilder?.append("(")?.append(project.outsourced_project_vendor_details[0].vendor_code)?.append(")")
            if (project.outsourced_project_vendor_details.size > 1)
                stringBuilder?.append(" + ")?.append("(")
                    ?.append(project.outsourced_project_vendor_details.size)?.append(")")
            outSourcedVendorList.addAll(project.outsourced_project_vendor_details)
            findViewById<AppCompatEditText>(R.id.edtVendor).setText(stringBuilder.toString())
        }

        // Frequency summaries show only the first entry's text plus the count: Weekly among two
        // entries reads "Weekly + (2)".
        if (project.project_timesheet_report_frequency != null && project.project_timesheet_report_frequency.isNotEmpty()) {
            stringBuilder = StringBuilder()
            stringBuilder?.append(if (project.project_timesheet_report_frequency[0].project_timesheet_frequency.isNullOrEmpty()) "" else project.project_timesheet_report_frequency[0].project_timesheet_frequency)
            if (project.project_timesheet_report_frequency.size > 1)
                stringBuilder?.append(" + ")?.append("(")
                    ?.append(project.project_timesheet_report_frequency.size)?.append(")")
            timeSheetFrequencyList.addAll(project.project_timesheet_report_frequency)
            findViewById<AppCompatEditText>(R.id.edtTimeSheetReportingFrequency).setText(
                stringBuilder.toString()
            )
        }

        // project_frequency uses the same first-entry-plus-count format, and every entry goes into
        // frequencyList.
        if (project.project_frequency != null && project.project_frequency.isNotEmpty()) {
            stringBuilder = StringBuilder()
            stringBuilder?.append(if (project.project_frequency[0].project_frequency.isNullOrEmpty()) "" else project.project_frequency[0].project_frequency)
            if (project.project_frequency.size > 1)
                stringBuilder?.append(" + ")?.append("(")?.append(project.project_frequency.size)
                    ?.append(")")
            frequencyList.addAll(project.project_frequency)
            findViewById<AppCompatEditText>(R.id.edtFrequency).setText(stringBuilder.toString())
        }

        // Sent-notification reports follow the head and manager pattern, filtered on
        // employee_first_name.
        if (project.sent_notification_report != null && project.sent_notification_report.isNotEmpty()) {
            stringBuilder = StringBuilder()
            stringBuilder?.append(if (project.sent_notification_report[0].employee_first_name.isNullOrEmpty()) "" else project.sent_notification_report[0].employee_first_name)
            stringBuilder?.append(" ")
            stringBuilder?.append(if (project.sent_notification_report[0].employee_last_name.isNullOrEmpty()) "" else project.sent_notification_report[0].employee_last_name)
            if ((project.sent_notification_report[0].employee_code ?: "").isNotEmpty())
                stringBuilder?.append(" (")?.append(project.sent_notification_report[0].employee_code)
                    ?.append(")")
            if (project.sent_notification_report.size > 1)
                stringBuilder?.append(" + ")?.append("(")
                    ?.append(project.sent_notification_report.size)?.append(")")

            project.sent_notification_report.forEach {
                if (!it.employee_first_name.isNullOrEmpty()) {
                    notificationReportsList.add(it)
                }
            }
            if (notificationReportsList.isNotEmpty()) {
                notificationReportsList.sortWith(InspectProjectSentNotificationReportComparator())
            }

            findViewById<AppCompatEditText>(R.id.edtSentNotification).setText(
                stringBuilder.toString()
            )
        }

        // Notification emails read the email_employee_* fields and filter on
        // email_employee_first_name before sorting.
        if (project.employee_email != null && project.employee_email.isNotEmpty()) {
            stringBuilder = StringBuilder()
            stringBuilder?.append(if (project.employee_email[0].email_employee_first_name.isNullOrEmpty()) "" else project.employee_email[0].email_employee_first_name)
            stringBuilder?.append(" ")
            stringBuilder?.append(if (project.employee_email[0].email_employee_last_name.isNullOrEmpty()) "" else project.employee_email[0].email_employee_last_name)
            if ((project.employee_email[0].email_employee_code ?: "").isNotEmpty())
                stringBuilder?.append(" (")?.append(project.employee_email[0].email_employee_code)
                    ?.append(")")
            if (project.employee_email.size > 1)
                stringBuilder?.append(" + ")?.append("(")?.append(project.employee_email.size)
                    ?.append(")")

            project.employee_email.forEach {
                if (!it.email_employee_first_name.isNullOrEmpty()) {
                    notificationEmailList.add(it)
                }
            }
            if (notificationEmailList.isNotEmpty()) {
                notificationEmailList.sortWith(InspectProjectNotificationEmailComparator())
            }
            findViewById<AppCompatEditText>(R.id.edtNotificationEmail).setText(
                stringBuilder.toString()
            )
        }

        // Assigned employees feed employeeList, which the map-employee field opens. Entries
        // without a first name are counted in the summary but left out of the list.
        if (project.assigned_employee != null && project.assigned_employee.isNotEmpty()) {
            stringBuilder = StringBuilder()
            stringBuilder?.append(if (project.assigned_employee[0].project_employee_first_name.isNullOrEmpty()) "" else project.assigned_employee[0].project_employee_first_name)
            stringBuilder?.append(" ")
            stringBuilder?.append(if (project.assigned_employee[0].project_employee_last_name.isNullOrEmpty()) "" else project.assigned_employee[0].project_employee_last_name)
            if ((project.assigned_employee[0].employee_code ?: "").isNotEmpty())
                stringBuilder?.append(" (")?.append(project.assigned_employee[0].employee_code)
                    ?.append(")")
            if (project.assigned_employee.size > 1)
                stringBuilder?.append(" + ")?.append("(")?.append(project.assigned_employee.size)
                    ?.append(")")

            project.assigned_employee.forEach {
                if (!it.project_employee_first_name.isNullOrEmpty()) {
                    employeeList.add(it)
                }
            }
            if (employeeList.isNotEmpty()) {
                employeeList.sortWith(InspectProjectAssignEmployeeComparator())
            }
            findViewById<AppCompatEditText>(R.id.edtMapEmployee).setText(stringBuilder.toString())
        }

        // Each attachment becomes a CommonImageModel appended to the shared attachmentList, which
        // initObject cleared. The image check reads attachments_url, while the attachment value
        // fills both attachment and path.
        if (project.attachment != null && project.attachment.isNotEmpty()) {
            for (i in project.attachment.indices) {
                val commonModel = CommonImageModel()
                commonModel.typeImage =
                    checkIsImageFile(project.attachment[i].attachments_url)
                commonModel.attachment = project.attachment[i].attachment
                commonModel.path = project.attachment[i].attachment
                commonModel.name = project.attachment[i].attachment_name
                attachmentList.add(commonModel)
            }
        }
        // With attachments, the label shows their count: four attachments give the view-files text
        // followed by " (4)", and the button is enabled. With none, it stays disabled from
        // initView.
        if (attachmentList.isNotEmpty()) {
            findViewById<TextView>(R.id.txtViewFiles).text = getString(R.string.txt_view_files) + " (${attachmentList.size})"
            findViewById<RippleView>(R.id.rpvViewFiles).isEnabled = true
        }

        // Approvals feed both the status list adapter and the tally. Status "0" counts as pending,
        // "1" as approved and "2" as rejected; any other value or null counts in none.
        if (project.project_approvals != null && project.project_approvals.isNotEmpty()) {
            findViewById<RecyclerView>(R.id.rpvApprovalStatus).layoutManager =
                LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.rpvApprovalStatus).setHasFixedSize(true)
            val approvalStatusAd =
                ApprovalStatusAd(this, project.project_approvals, object : ApprovalStatusAd.CallBack {
                    override fun onItemClick(position: Int) {
                    }
                })
            findViewById<RecyclerView>(R.id.rpvApprovalStatus).adapter = approvalStatusAd
            // With 3 approved, 1 pending and 2 rejected, the speed dial is shown. With 2 approved
            // and 2 pending, the tie hides it.
            for (i in project.project_approvals.indices) {
                when (project.project_approvals[i].approval_status ?: "") {
                    "0" -> pendingCount++
                    "1" -> approveCount++
                    "2" -> rejectCount++
                }
            }

            // Task actions are offered only when approvals outnumber pending and rejected ones
            if (approveCount > pendingCount && approveCount > rejectCount) {
                renderView(findViewById<SpeedDialView>(R.id.speedDialView), true)
            } else {
                renderView(findViewById<SpeedDialView>(R.id.speedDialView), false)
            }
        }
        // The spinner is stopped at the end whether or not approvals exist. Without approvals, the
        // speed dial's visibility is left as it was.
        viewModel.progressBar.value = false
    }

    /**
     * Missing extras or keys leave the ids as empty strings, which getFieldVisibility treats as
     * having no project.
     */
    private fun getInitIntents() {
        val intentExtras = intent.extras
        if (intentExtras != null) {
            projectIDFromIntent = intentExtras.getString("MY_PROJECT_MASTER_PROJECT_ID") ?: ""
            projectCompanyIdFromIntent = intentExtras.getString("MY_PROJECT_MASTER_PROJECT_COMPANY_ID") ?: ""
            projectCompanyCodeFromIntent = intentExtras.getString("MY_PROJECT_MASTER_PROJECT_COMPANY_CODE") ?: ""
        }
    }

    /**
     * Requires both launch ids. The spinner starts before the request and is stopped later by
     * setViewVisibility or setProjectDetails. Without the ids, the empty view is shown at once and
     * no request is made.
     */
    private fun getFieldVisibility() {
        if (projectIDFromIntent.isNotEmpty() && projectCompanyIdFromIntent.isNotEmpty()) {
            viewModel.progressBar.value = true
            val obj = JSONObject()
            // company_id is sent as an integer here, while the project ids in getProjectDetails
            // are sent as strings.
            obj.put("company_id", Integer.valueOf(localSharedStorage.companyId))
            obj.put("device_info", getDeviceInfoJSON)
            viewModel.getViewVisibility(obj, getAPIHeader())?.observe(
                this,
                object : Observer<ProjectViewVisibilityResponse?> {
                    override fun onChanged(fieldsVisibility: ProjectViewVisibilityResponse?) {
                        if (fieldsVisibility != null) {
                            // Cleared before adding, so a repeated emission replaces the options
                            // instead of extending them. Null options become an empty list.
                            fieldVisibilityList.clear()
                            fieldVisibilityList.addAll(
                                fieldsVisibility.options ?: ArrayList()
                            )
                        }
                        // Called even for a null response. The options then stay empty, and
                        // setViewVisibility shows the empty view.
                        getProjectDetails()
                    }
                })
        } else displayEmptyView(
            findViewById<ScrollView>(R.id.svInspectProject),
            findViewById<LinearLayout>(R.id.llEmpty)
        )
    }

    /**
     * Runs only from the visibility observer, so the options are in place when the details arrive.
     * The request identifies the user, the project and its company, and whether the user is a
     * vendor.
     */
    private fun getProjectDetails() {
        val obj = JSONObject()
        obj.put("company_id", Integer.valueOf(localSharedStorage.companyId))
        obj.put("user_id", localSharedStorage.userId)
        obj.put("project_id", projectIDFromIntent)
        obj.put("project_company_id", projectCompanyIdFromIntent)
        obj.put("is_vendor", localSharedStorage.isVendor)
        obj.put("device_info", getDeviceInfoJSON)
        viewModel.getProjectDetails(obj, getAPIHeader())?.observe(
            this,
            object : Observer<ArrayList<InspectProjectResponse>?> {
                override fun onChanged(projects: ArrayList<InspectProjectResponse>?) {
                    if (projects != null) {
                        // A null response keeps projectDetail as it was, empty on first load, so
                        // setViewVisibility falls through to the empty view.
                        projectDetail.clear()
                        projectDetail.addAll(projects)
                    }
                    setViewVisibility()
                }
            })
    }

    /**
     * Any value other than true, including null, stops the progress view. setViewVisibility and
     * setProjectDetails are the places that set it back to false.
     */
    private fun getProgressBarVisibility() {
        viewModel.progressBar.observe(this) {
            if (it == true)
                startProgress(
                    findViewById<CardView>(R.id.cdProgressBar),
                    findViewById<RotateLoading>(R.id.rlProgressBar)
                )
            else stopProgress(
                findViewById<CardView>(R.id.cdProgressBar),
                findViewById<RotateLoading>(R.id.rlProgressBar)
            )
        }
    }

}
