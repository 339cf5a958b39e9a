/*
 * Collects project filter choices and hands them back as one JSON string. onCreate starts a chain
 * of view-model loads: each observer fills its list and only then requests the next, while a
 * progressBar LiveData drives the spinner. Each list field round-trips through a picker screen as
 * a Serializable ArrayList. The returned copy, with its isChecked flags, replaces the field, so
 * the same flags feed both the summary text and getRequestPayload. Dates and the significant and
 * outsourced choices stay as strings until the payload is built.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster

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
import com.talriren.tyasuite.projectManagement.myProjectMaster.filterDialogActivities.CostCenterListActivity
import com.talriren.tyasuite.projectManagement.myProjectMaster.filterDialogActivities.CustomerListActivity
import com.talriren.tyasuite.projectManagement.myProjectMaster.filterDialogActivities.EmployeeListActivity
import com.talriren.tyasuite.projectManagement.myProjectMaster.filterDialogActivities.ManagersListActivity
import com.talriren.tyasuite.projectManagement.myProjectMaster.filterDialogActivities.OutSourcedProjectActivity
import com.talriren.tyasuite.projectManagement.myProjectMaster.filterDialogActivities.ProjectHeadListActivity
import com.talriren.tyasuite.projectManagement.myProjectMaster.filterDialogActivities.ProjectListActivity
import com.talriren.tyasuite.projectManagement.myProjectMaster.filterDialogActivities.SignificantListActivity
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.costCenterList.CostCenterResponse
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.customerList.CustomerListResponse
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.employeeList.EmployeeListResponse
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.managersList.ManagersListResponse
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.projectHeadList.ProjectHeadResponse
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.projectsList.ProjectsListResponse
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.requestPayload.MyProjectMasterRqPayload
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.requestPayload.ProjectIdItem
import com.talriren.tyasuite.projectManagement.myProjectMaster.sort.CustomerListComparator
import com.talriren.tyasuite.projectManagement.myProjectMaster.sort.EmployeeComparator
import com.talriren.tyasuite.projectManagement.myProjectMaster.sort.ManagersComparator
import com.talriren.tyasuite.projectManagement.myProjectMaster.sort.ProjectHeadComparator
import com.talriren.tyasuite.projectManagement.myProjectMaster.vm.MyProjectMasterFilterVm
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.UiUtils
import com.victor.loading.rotate.RotateLoading

import java.util.Calendar

import org.json.JSONObject

/**
 * Filter of my projects, after MyTaskMasterFilterActivity: projects, managers, heads, employees,
 * customers and cost centers are picked from lists loaded one after another, significant and
 * outsourced from their choice screens, and the dates from pickers. Apply returns the request
 * payload to MyProjectMasterActivity; Clear closes the screen without one.
 */
class MyProjectMasterFilterActivity : BaseActivity(), View.OnClickListener {

    /**
     * lateinit: reading it before initObject assigns it throws
     * UninitializedPropertyAccessException, so the loaders started in onCreate depend on
     * initObject having run first.
     */
    private lateinit var myProjectMasterFilterVm: MyProjectMasterFilterVm

    /**
     * Each list holds every loaded item, not only the picked ones; the selection lives in each
     * item's isChecked flag.
     */
    private var projectsList: ArrayList<ProjectsListResponse>? = null
    private var managersList: ArrayList<ManagersListResponse>? = null
    private var projectHeadList: ArrayList<ProjectHeadResponse>? = null
    private var employeeList: ArrayList<EmployeeListResponse>? = null
    private var customerList: ArrayList<CustomerListResponse>? = null
    private var costCenterList: ArrayList<CostCenterResponse>? = null

    /**
     * Today's date, captured once in initObject and used as the opening date of every picker. The
     * month is zero-based, as Calendar.MONTH gives it and as DatePickerDialog expects.
     */
    private var startDay = 0
    private var startMonth = 0
    private var startYear = 0

    /**
     * Rebuilt on every date tap; only the latest dialog is kept here.
     */
    private var projectDatePicker: DatePickerDialog? = null

    /**
     * Dates in the display format that getFormatedDate returns. An empty string means not chosen,
     * and showDateDialog checks for it before limiting the end picker.
     */
    private var selectedStartDate = ""
    private var selectedEndDate = ""
    /**
     * Code strings from the significant and outsourced screens, sent in the payload unchanged; the
     * words shown in those fields are not stored here.
     */
    private var selectedSignificantNo = ""
    private var selectedOutSourcedNo = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_project_filter)
        super.onCreate(savedInstanceState)
        // Starts the six-step load chain, which needs the view model that initObject assigns.
        getProjects()
        // Attached after getProjects has already set progressBar to true. LiveData still hands a
        // new observer its latest value once the screen is started, so the spinner shows.
        getProgressBarVisibility()
    }

    override fun initView() {
        // The company title is read from shared storage once, when the views are set up.
        findViewById<AppCompatTextView>(R.id.txtHeading).text = resources.getString(R.string.hd_project_filter)
        findViewById<AppCompatTextView>(R.id.txtCompanyName).text = localSharedStorage.companyTitle
    }

    override fun initObject() {
        // Scoped to this activity, so the same view model instance survives a configuration
        // change.
        myProjectMasterFilterVm = ViewModelProvider(this).get(MyProjectMasterFilterVm::class.java)
        // Empty rather than null until the loaders answer, so a tap made too early gets the
        // no-items toast instead of an empty picker.
        projectsList = ArrayList()
        managersList = ArrayList()
        projectHeadList = ArrayList()
        employeeList = ArrayList()
        customerList = ArrayList()
        costCenterList = ArrayList()

        val calendar = Calendar.getInstance()
        startYear = calendar.get(Calendar.YEAR)
        startMonth = calendar.get(Calendar.MONTH)
        startDay = calendar.get(Calendar.DAY_OF_MONTH)
    }

    override fun initClicks() {
        // All twelve views route to onClick, which dispatches on the view id.
        findViewById<AppCompatButton>(R.id.btnProjectFilterPositive).setOnClickListener(this)
        findViewById<AppCompatButton>(R.id.btnProjectFilterNegative).setOnClickListener(this)
        findViewById<AppCompatEditText>(R.id.edtProjects).setOnClickListener(this)
        findViewById<AppCompatEditText>(R.id.edtProjectManagers).setOnClickListener(this)
        findViewById<AppCompatEditText>(R.id.edtProjectHeads).setOnClickListener(this)
        findViewById<AppCompatEditText>(R.id.edtEmployees).setOnClickListener(this)
        findViewById<AppCompatEditText>(R.id.edtCustomers).setOnClickListener(this)
        findViewById<AppCompatEditText>(R.id.edtCostCenters).setOnClickListener(this)
        findViewById<AppCompatEditText>(R.id.edtSignificant).setOnClickListener(this)
        findViewById<AppCompatEditText>(R.id.edtOutsourced).setOnClickListener(this)
        findViewById<AppCompatEditText>(R.id.edtStartDate).setOnClickListener(this)
        findViewById<AppCompatEditText>(R.id.edtEndDate).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        CommonFunction.preventDoubleClick(v)
        when (v.id) {
            // Finishing without setResult gives the caller RESULT_CANCELED and no data.
            R.id.btnProjectFilterNegative -> finish()
            R.id.btnProjectFilterPositive -> {
                // The payload JSON travels as a string inside a nested bundle, so the caller must
                // read MY_PROJECT_FILTER_BUNDLE and then RQ_PAYLOAD_MY_PROJECT_FILTER from it.
                bundle = Bundle()
                bundle?.putString("RQ_PAYLOAD_MY_PROJECT_FILTER", getRequestPayload())
                // The result intent only carries the extras back to the caller.
                val intent = Intent(mContext, MyProjectMasterFilterActivity::class.java)
                intent.putExtra("MY_PROJECT_FILTER_BUNDLE", bundle)
                // setResult has to come before finish for the result to reach the caller.
                setResult(RESULT_OK, intent)
                finish()
            }
            // The bundle and list keys here must match the ones onActivityResult reads for the
            // same request code. The customer and cost-center pickers share one list key, but each
            // sits in its own bundle under its own request code.
            R.id.edtProjects -> openList(projectsList, R.string.info_no_projects, ProjectListActivity::class.java,
                "MY_PROJECT_FILTER_PROJECTS_BUNDLE", "MY_PROJECT_FILTER_PROJECTS_LIST", RequestCodeConstants.MY_PROJECT_FILTER_PROJECTS_REQ)
            R.id.edtProjectManagers -> openList(managersList, R.string.info_no_project_manager, ManagersListActivity::class.java,
                "MY_PROJECT_FILTER_MANAGERS_BUNDLE", "MY_PROJECT_FILTER_MANAGERS_LIST", RequestCodeConstants.MY_PROJECT_FILTER_MANAGERS_REQ)
            R.id.edtProjectHeads -> openList(projectHeadList, R.string.info_no_project_head, ProjectHeadListActivity::class.java,
                "MY_PROJECT_FILTER_PROJECT_HEAD_BUNDLE", "MY_PROJECT_FILTER_PROJECT_HEAD_LIST", RequestCodeConstants.MY_PROJECT_FILTER_PROJECT_HEAD_REQ)
            R.id.edtEmployees -> openList(employeeList, R.string.info_no_assign_emp, EmployeeListActivity::class.java,
                "MY_PROJECT_FILTER_ASSIGN_EMP_BUNDLE", "MY_PROJECT_FILTER_ASSIGN_EMP_LIST", RequestCodeConstants.MY_PROJECT_FILTER_ASSIGN_EMP_REQ)
            R.id.edtCustomers -> openList(customerList, R.string.info_no_customers, CustomerListActivity::class.java,
                "MY_PROJECT_FILTER_CUSTOMER_BUNDLE", "MY_PROJECT_FILTER_CUSTOMER_HEAD_LIST", RequestCodeConstants.MY_PROJECT_FILTER_CUSTOMER_REQ)
            R.id.edtCostCenters -> openList(costCenterList, R.string.info_no_cost_center, CostCenterListActivity::class.java,
                "MY_PROJECT_FILTER_COST_CENTER_BUNDLE", "MY_PROJECT_FILTER_CUSTOMER_HEAD_LIST", RequestCodeConstants.MY_PROJECT_FILTER_COST_CENTER_REQ)
            // These two screens receive no list; they return a code and a display word, both read
            // in onActivityResult.
            R.id.edtSignificant -> startActivityForResult(Intent(mContext, SignificantListActivity::class.java), RequestCodeConstants.MY_PROJECT_FILTER_SIGNIFICANT_REQ)
            R.id.edtOutsourced -> startActivityForResult(Intent(mContext, OutSourcedProjectActivity::class.java), RequestCodeConstants.MY_PROJECT_FILTER_OUT_SOURCED_REQ)
            R.id.edtStartDate -> showDateDialog(true)
            R.id.edtEndDate -> showDateDialog(false)
        }
    }

    /**
     * Opens a picker with the whole list; without a loaded list a toast is shown instead.
     */
    private fun openList(list: ArrayList<*>?, emptyInfo: Int, screen: Class<*>, bundleKey: String, listKey: String, requestCode: Int) {
        // isNullOrEmpty covers both the empty lists from initObject and a null left behind by a
        // result that lacked its list key.
        if (list.isNullOrEmpty()) {
            UiUtils.showInfoToast(mContext, resources.getString(emptyInfo))
            return
        }
        bundle = Bundle()
        // Passed as Serializable, so the picker works on a serialized copy, and its changes reach
        // this screen only through its result.
        bundle?.putSerializable(listKey, list)
        val intent = Intent(mContext, screen)
        intent.putExtra(bundleKey, bundle)
        // This request code is the value onActivityResult dispatches on.
        startActivityForResult(intent, requestCode)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or missing data returns here, leaving the previous list and field text
        // untouched.
        if (resultCode != RESULT_OK || data == null) return
        // Each picker returns the whole list with its isChecked flags, which replaces the list
        // here, so the next pick opens with the same ticks and the payload reads them.
        when (requestCode) {
            // A result without its bundle skips the branch. One whose bundle lacks the list key
            // sets the list to null, which the unchecked cast allows; the payload then treats that
            // category as empty.
            RequestCodeConstants.MY_PROJECT_FILTER_PROJECTS_REQ -> data.getBundleExtra("MY_PROJECT_FILTER_PROJECTS_BUNDLE")?.let {
                // Example: three projects come back with the first and third checked, named Alpha
                // and Gamma, so the field reads Alpha + (1).
                projectsList = it.getSerializable("MY_PROJECT_FILTER_PROJECTS_LIST") as ArrayList<ProjectsListResponse>?
                setSelectedText(R.id.edtProjects, projectsList?.filter { p -> p.isChecked }?.map { p -> p.projectName ?: "" })
            }
            RequestCodeConstants.MY_PROJECT_FILTER_MANAGERS_REQ -> data.getBundleExtra("MY_PROJECT_FILTER_MANAGERS_BUNDLE")?.let {
                // People fields use the label from name, such as Ann Lee (E7), for the first
                // checked person.
                managersList = it.getSerializable("MY_PROJECT_FILTER_MANAGERS_LIST") as ArrayList<ManagersListResponse>?
                setSelectedText(R.id.edtProjectManagers, managersList?.filter { m -> m.isChecked }
                    ?.map { m -> name(m.first_name, m.last_name, m.employee_code) })
            }
            RequestCodeConstants.MY_PROJECT_FILTER_PROJECT_HEAD_REQ -> data.getBundleExtra("MY_PROJECT_FILTER_PROJECT_HEAD_BUNDLE")?.let {
                projectHeadList = it.getSerializable("MY_PROJECT_FILTER_PROJECT_HEAD_LIST") as ArrayList<ProjectHeadResponse>?
                setSelectedText(R.id.edtProjectHeads, projectHeadList?.filter { h -> h.isChecked }
                    ?.map { h -> name(h.first_name, h.last_name, h.employee_code) })
            }
            RequestCodeConstants.MY_PROJECT_FILTER_ASSIGN_EMP_REQ -> data.getBundleExtra("MY_PROJECT_FILTER_ASSIGN_EMP_BUNDLE")?.let {
                employeeList = it.getSerializable("MY_PROJECT_FILTER_ASSIGN_EMP_LIST") as ArrayList<EmployeeListResponse>?
                setSelectedText(R.id.edtEmployees, employeeList?.filter { e -> e.isChecked }
                    ?.map { e -> name(e.first_name, e.last_name, e.employee_code) })
            }
            RequestCodeConstants.MY_PROJECT_FILTER_CUSTOMER_REQ -> data.getBundleExtra("MY_PROJECT_FILTER_CUSTOMER_BUNDLE")?.let {
                // Customer labels put customer_code in the brackets instead of an employee code.
                customerList = it.getSerializable("MY_PROJECT_FILTER_CUSTOMER_HEAD_LIST") as ArrayList<CustomerListResponse>?
                setSelectedText(R.id.edtCustomers, customerList?.filter { c -> c.isChecked }
                    ?.map { c -> name(c.first_name, c.last_name, c.customer_code) })
            }
            RequestCodeConstants.MY_PROJECT_FILTER_COST_CENTER_REQ -> data.getBundleExtra("MY_PROJECT_FILTER_COST_CENTER_BUNDLE")?.let {
                // Cost centers show the cost_center value itself, with no name or code.
                costCenterList = it.getSerializable("MY_PROJECT_FILTER_CUSTOMER_HEAD_LIST") as ArrayList<CostCenterResponse>?
                setSelectedText(R.id.edtCostCenters, costCenterList?.filter { c -> c.isChecked }?.map { c -> c.cost_center ?: "" })
            }
            RequestCodeConstants.MY_PROJECT_FILTER_SIGNIFICANT_REQ -> data.getBundleExtra("MY_PROJECT_FILTER_SIGNIFICANT_BUNDLE")?.let {
                // The number string is what the payload sends. An absent key leaves an empty
                // string, which the payload passes on as unset.
                selectedSignificantNo = it.getString("MY_PROJECT_FILTER_SIGNIFICANT_IN_NUMBER_STRING") ?: ""
                // The word form is only displayed and is not kept in a field.
                findViewById<AppCompatEditText>(R.id.edtSignificant).setText(it.getString("MY_PROJECT_FILTER_SIGNIFICANT_IN_WORD_STRING") ?: "")
            }
            RequestCodeConstants.MY_PROJECT_FILTER_OUT_SOURCED_REQ -> data.getBundleExtra("MY_PROJECT_FILTER_OUTSOURCED_BUNDLE")?.let {
                selectedOutSourcedNo = it.getString("MY_PROJECT_FILTER_OUTSOURCED_IN_NUMBER_STRING") ?: ""
                findViewById<AppCompatEditText>(R.id.edtOutsourced).setText(it.getString("MY_PROJECT_FILTER_OUTSOURCED_IN_WORD_STRING") ?: "")
            }
            else -> Log.d(TAG, "Unknown request code : $requestCode")
        }
    }

    /**
     * Builds a person's label: first and last name joined by a space, then the code in brackets
     * when it is present. Example: Ann, Lee and E7 give Ann Lee (E7); with an empty code the
     * result is Ann Lee. A null name part becomes an empty string, not the word null.
     */
    private fun name(first: String?, last: String?, code: String?): String =
        (first ?: "") + " " + (last ?: "") + if (code.isNullOrEmpty()) "" else " ($code)"

    /**
     * Shows the first selected item, followed by the count of the other selected ones.
     */
    private fun setSelectedText(id: Int, selected: List<String>?) {
        // A fresh builder for each call, so text from an earlier field never carries over.
        // Example: Alpha, Beta and Gamma give Alpha + (2), and a single item gives just Alpha.
        stringBuilder = StringBuilder()
        // A null or empty selection leaves the builder empty, so the field is cleared when nothing
        // is ticked.
        if (!selected.isNullOrEmpty()) {
            stringBuilder?.append(selected[0])
            if (selected.size > 1) stringBuilder?.append(" + ")?.append("(")?.append(selected.size - 1)?.append(")")
        }
        findViewById<AppCompatEditText>(id).setText(stringBuilder.toString())
    }

    /**
     * Builds the filter JSON passed back to the caller; unset filters stay empty.
     */
    private fun getRequestPayload(): String {
        val payload = MyProjectMasterRqPayload().apply {
            // Converted to Int for the payload; the other identity fields are copied as they are
            // stored.
            companyId = localSharedStorage.companyId.toInt()
            userId = localSharedStorage.userId
            // The employee filter uses the signed-in user's id, the same value as userId.
            employeeId = localSharedStorage.userId
            isVendor = localSharedStorage.isVendor
            // Fixed to page 0 with 100 records per page.
            pageNo = "0"
            recordPerPage = 100
            // Each checked project becomes an item whose unique id joins the project id and the
            // project company id with an underscore. Example: project 12 of company 3 gives 12_3.
            // Null text fields become empty strings.
            projectId = (projectsList ?: arrayListOf()).filter { it.isChecked }.map {
                ProjectIdItem(
                    uniqueProjectId = "${it.projectId}_${it.projectCompanyId}",
                    projectCompanyId = it.projectCompanyId ?: "",
                    projectCompanyTitle = it.projectCompanyTitle ?: "",
                    itemId = it.projectId ?: "",
                    projectId = it.projectId ?: "",
                    itemText = it.projectName ?: "",
                    projectCompanyCode = it.projectCompanyCode ?: ""
                )
            }
            // The id lists hold only checked items, in list order. A null id becomes an empty
            // string instead of being dropped, so each list's size equals the number of ticks.
            projectManager = (managersList ?: arrayListOf()).filter { it.isChecked }.map { it.employee_id ?: "" }
            projectHead = (projectHeadList ?: arrayListOf()).filter { it.isChecked }.map { it.employee_id ?: "" }
            mapEmployee = (employeeList ?: arrayListOf()).filter { it.isChecked }.map { it.employee_id ?: "" }
            customerId = (customerList ?: arrayListOf()).filter { it.isChecked }.map { it.customer_id ?: "" }
            // Cost centers are sent by their cost_center value.
            costCenter = (costCenterList ?: arrayListOf()).filter { it.isChecked }.map { it.cost_center ?: "" }
            // Empty when the choice screen was never used or returned no number.
            isThisSignificantDevelopment = selectedSignificantNo
            isItOutsourcedProject = selectedOutSourcedNo
            // Display dates are converted for the server here, and a null conversion result
            // becomes an empty string.
            startDate = CommonFunction.convertDateFormatForServer(selectedStartDate) ?: ""
            endDate = CommonFunction.convertDateFormatForServer(selectedEndDate) ?: ""
        }
        return CommonFunction.getJSONStringRequest(payload)
    }

    private fun showDateDialog(isStartDate: Boolean) {
        // Each tap builds a new dialog that opens at today's date from initObject, not at a date
        // already chosen.
        projectDatePicker = DatePickerDialog(
            mContext, { _, year, month, dayOfMonth ->
                val date = CommonFunction.getFormatedDate(dayOfMonth, month, year)
                // One listener serves both fields; isStartDate decides which string and which view
                // receive the formatted date.
                if (isStartDate) selectedStartDate = date else selectedEndDate = date
                findViewById<AppCompatEditText>(if (isStartDate) R.id.edtStartDate else R.id.edtEndDate).setText(date)
            }, startYear, startMonth, startDay
        )
        // Once a start date has been chosen, the end picker cannot go earlier than it.
        if (!isStartDate && !CommonFunction.checkEmptyString(selectedStartDate))
            // The chosen start date, in milliseconds, becomes the earliest date the end picker
            // allows. The start picker gets no limit from the end date.
            projectDatePicker!!.datePicker.minDate = CommonFunction.milliseconds(selectedStartDate)
        projectDatePicker?.show()
    }

    override fun monitorClicks() {
        // Back finishes without a result, just as the Clear button does.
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
        checkSwitchCompanyVisibility(findViewById<RippleView>(R.id.rpvSwitchCompany))
    }

    /**
     * Built fresh on every call, so each load reads the current company, user and vendor flag from
     * shared storage, together with the device info.
     */
    private fun getRequest(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("company_id", localSharedStorage.companyId)
        jsonObject.put("user_id", localSharedStorage.userId)
        jsonObject.put("is_vendor", localSharedStorage.isVendor)
        jsonObject.put("device_info", getDeviceInfoJSON)
        return jsonObject
    }

    /**
     * The six lists load one after another; the last one turns the progress bar off. Entries
     * without a name are dropped, and the people lists are sorted by name.
     */
    private fun getProjects() {
        // Turned on once here and off only when the cost-center list answers, so it spans all six
        // loads.
        myProjectMasterFilterVm.progressBar.value = true
        // If the view model returns a null LiveData, nothing is observed: the later lists are
        // never requested and the spinner stays on. A null list keeps the earlier empty list, but
        // the chain still moves on.
        myProjectMasterFilterVm.getProjectsList(getRequest(), apiHeader)?.observe(this, Observer { list ->
            list?.let { projectsList = ArrayList(it.filter { p -> !p.projectName.isNullOrEmpty() }) }
            // Called inside the callback, so the next request starts only after this one has
            // answered.
            getManagers()
        })
    }

    private fun getManagers() {
        // Wrapped in ArrayList because filter and sortedWith return a List, while the field, later
        // put in a bundle, is an ArrayList.
        myProjectMasterFilterVm.getManagersList(getRequest(), apiHeader)?.observe(this, Observer { list ->
            list?.let { managersList = ArrayList(it.filter { m -> !m.first_name.isNullOrEmpty() }.sortedWith(ManagersComparator())) }
            getProjectHeads()
        })
    }

    private fun getProjectHeads() {
        myProjectMasterFilterVm.getProjectHeadsList(getRequest(), apiHeader)?.observe(this, Observer { list ->
            list?.let { projectHeadList = ArrayList(it.filter { h -> !h.first_name.isNullOrEmpty() }.sortedWith(ProjectHeadComparator())) }
            getEmployees()
        })
    }

    private fun getEmployees() {
        myProjectMasterFilterVm.getEmployeeList(getRequest(), apiHeader)?.observe(this, Observer { list ->
            list?.let { employeeList = ArrayList(it.filter { e -> !e.first_name.isNullOrEmpty() }.sortedWith(EmployeeComparator())) }
            getCustomers()
        })
    }

    private fun getCustomers() {
        // Customers are kept or dropped by first_name, as the staff lists are, even though their
        // labels use customer_code.
        myProjectMasterFilterVm.getCustomerList(getRequest(), apiHeader)?.observe(this, Observer { list ->
            list?.let { customerList = ArrayList(it.filter { c -> !c.first_name.isNullOrEmpty() }.sortedWith(CustomerListComparator())) }
            getCostCenters()
        })
    }

    private fun getCostCenters() {
        // Last step: the spinner is switched off before the list is stored, even when the list is
        // null.
        myProjectMasterFilterVm.getConstCenterList(getRequest(), apiHeader)?.observe(this, Observer { list ->
            myProjectMasterFilterVm.progressBar.value = false
            list?.let { costCenterList = ArrayList(it.filter { c -> !c.cost_center.isNullOrEmpty() }) }
        })
    }

    private fun getProgressBarVisibility() {
        myProjectMasterFilterVm.progressBar.observe(this, Observer {
            // Only true shows the spinner; false or null hides it.
            if (it == true) {
                startProgress(findViewById(R.id.cdProgressBar), findViewById<RotateLoading>(R.id.rlProgressBar))
            } else {
                stopProgress(findViewById(R.id.cdProgressBar), findViewById<RotateLoading>(R.id.rlProgressBar))
            }
        })
    }
}
