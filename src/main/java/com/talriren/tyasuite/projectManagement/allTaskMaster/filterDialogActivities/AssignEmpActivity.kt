/*
 * Shows a checkable list of employees handed in through an intent bundle, lets the user search it
 * and select or clear all rows, and returns the chosen list as an activity result. Two list fields
 * are filled from the same bundle key. The plain list feeds the search filter and the reset after
 * the search is cleared. The copy list backs the adapter and the select-all and unselect-all rows.
 * onCreate builds empty lists and the adapter before reading the intent, so the received data
 * reaches the adapter only when checkAndUpdateView pushes it.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.filterDialogActivities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.allTaskMaster.filterDialogAd.AssignEmployeeAd
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.assignEmployee.AssignEmployeeResponse
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import kotlinx.android.synthetic.main.layout_with_checkbox.*

import java.io.Serializable

class AssignEmpActivity : AppCompatActivity() {

    private var bundle: Bundle? = null
    /**
     * Holds the list as received; search results are drawn from it, and it is replaced by the
     * adapter's result just before returning.
     */
    var employeeResponseArrayList: ArrayList<AssignEmployeeResponse>? = null
    /**
     * Backs the adapter and both select actions, which change isItemSelected on its items in
     * place.
     */
    private var employeeResponseArrayListCopy: ArrayList<AssignEmployeeResponse>? = null
    private var assignEmployeeAd: AssignEmployeeAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.layout_with_checkbox)
        super.onCreate(savedInstanceState)
        initView()
        initObject()
        initRecyclerView()
        // Must run after initRecyclerView, because checkAndUpdateView dereferences the adapter
        // with !!.
        getInitIntent()
        monitorClicks()
    }

    fun initView() {
    }

    fun initObject() {
        employeeResponseArrayList = ArrayList()
        employeeResponseArrayListCopy = ArrayList()
    }

    fun monitorClicks() {
        edtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getSearchKeyWord()
            }
            // Returning false leaves the editor action unconsumed, so the keyboard's default
            // handling still runs.
            false
        }
        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Clearing the box restores the full received list to the adapter; non-empty text
                // is filtered only when the search action fires.
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
                    assignEmployeeAd?.setNotifyDataChanged(employeeResponseArrayList ?: ArrayList())
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        rpvSelectAll.setOnClickListener {
            chkSelectAll.isChecked = true
            // Marks every item selected, then shows the unselect-all row and unticks it so only
            // one of the two boxes stays ticked.
            employeeResponseArrayListCopy!!.forEach { employeeResponse -> employeeResponse.isItemSelected = true }
            assignEmployeeAd!!.setNotifyDataChanged(employeeResponseArrayListCopy ?: ArrayList())
            CommonFunction.renderView(rpvUnSelectAll, true)
            chkUnSelectAll.isChecked = false
        }
        rpvUnSelectAll.setOnClickListener {
            chkUnSelectAll.isChecked = true
            employeeResponseArrayListCopy!!.forEach { employeeResponse -> employeeResponse.isItemSelected = false }
            assignEmployeeAd!!.setNotifyDataChanged(employeeResponseArrayListCopy ?: ArrayList())
            chkSelectAll.isChecked = false
        }
        imgCancel.setOnClickListener { view ->
            CommonFunction.preventDoubleClick(view)
            finish()
        }
        imgDone.setOnClickListener { view ->
            CommonFunction.preventDoubleClick(view)
            assignEmployeeAd!!.triggerResult()
        }
    }

    private fun checkAndUpdateView() {
        // Counts selected items. With 5 of 5 selected, select-all is ticked; an empty list also
        // gives 0 == 0 and ticks it. With 3 of 5, only the unselect-all row is shown.
        var selectedAll = 0
        employeeResponseArrayListCopy!!.forEach { if (it.isItemSelected) selectedAll++ }
        if (selectedAll == employeeResponseArrayListCopy!!.size) {
            chkSelectAll.isChecked = true
        }
        if (selectedAll > 0) {
            rpvUnSelectAll.visibility = View.VISIBLE
        }
        assignEmployeeAd!!.setNotifyDataChanged(employeeResponseArrayListCopy ?: ArrayList())
    }

    private fun getInitIntent() {
        bundle = Bundle()
        bundle = intent.getBundleExtra("MY_TASK_FILTER_ASSIGN_EMP_LIST")
        if (bundle == null) {
            finish()
            return
        }
        // finish() does not stop this method, so a missing bundle returns before these casts.
        employeeResponseArrayList = bundle?.getSerializable("MY_TASK_FILTER_ASSIGN_EMP_LIST") as ArrayList<AssignEmployeeResponse>
        employeeResponseArrayListCopy = bundle?.getSerializable("MY_TASK_FILTER_ASSIGN_EMP_LIST") as ArrayList<AssignEmployeeResponse>
        checkAndUpdateView()
    }

    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)
        // The adapter receives the empty copy made in initObject; getInitIntent later replaces the
        // field, so the new data reaches the adapter only through setNotifyDataChanged.
        assignEmployeeAd = AssignEmployeeAd(employeeResponseArrayListCopy
                ?: ArrayList(), this, object : AssignEmployeeAd.ClickedView {
            override fun clickedApprovals(result: ArrayList<AssignEmployeeResponse>?) {
                // Replaces the held list with a new one containing the adapter's result, treating
                // null as empty, and sends it back with RESULT_OK under the same key used for
                // input.
                employeeResponseArrayList = ArrayList()
                employeeResponseArrayList!!.addAll(result ?: ArrayList())
                bundle = Bundle()
                bundle!!.putSerializable("MY_TASK_FILTER_ASSIGN_EMP_LIST", employeeResponseArrayList as Serializable?)
                val returnIntent = Intent()
                returnIntent.putExtra("MY_TASK_FILTER_ASSIGN_EMP_LIST", bundle)
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            }

            override fun itemClick(clicked: Boolean) {
                // A row click shows the unselect-all row and unticks both master boxes, since the
                // selection has changed.
                if (clicked) {
                    rpvUnSelectAll.visibility = View.VISIBLE
                    if (chkSelectAll.isChecked) {
                        chkSelectAll.isChecked = false
                    }
                    if (chkUnSelectAll.isChecked) {
                        chkUnSelectAll.isChecked = false
                    }
                }
            }

            override fun allItemClicked(status: Boolean) {
                if (status) {
                    // When the adapter reports every item selected, ticks select-all once and
                    // relabels its text.
                    if (!chkSelectAll.isChecked) {
                        chkSelectAll.isChecked = true
                        txtSelectAll.text = resources.getString(R.string.txt_un_select_all)
                    }
                }
            }

        })
        rvValues.adapter = assignEmployeeAd
    }

    // Keeps employees whose first name, last name or employee code equals the search text
    private fun getSearchKeyWord() {
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this, edtSearch)
            return
        }
        // Re-enabled before each search because an empty result disables the done button.
        imgDone.isEnabled = true

        // Filtering runs on the IO worker; adapter and toast updates are posted back through
        // mainWorker because views must be touched on the main thread.
        Coroutine.iOWorker {
            // Matching is exact after lowercasing and trimming both sides: searching ann finds a
            // first name of " Ann " but not Anna. Null or empty fields compare as empty strings.
            val searchText = CommonFunction.getTextFromEditText(edtSearch).toLowerCase().trim()

            val employees = ArrayList<AssignEmployeeResponse>()

            employeeResponseArrayList?.forEach { employee ->
                val firstName = if (employee.firstName.isNullOrEmpty()) "" else employee.firstName.toString()
                val lastName = if (employee.lastName.isNullOrEmpty()) "" else employee.lastName.toString()
                val employeeCode = if (employee.employeeCode.isNullOrEmpty()) "" else employee.employeeCode.toString()
                if (searchText == firstName.toLowerCase().trim() || searchText == lastName.toLowerCase().trim() || searchText == employeeCode.toLowerCase().trim()) {
                    employees.add(employee)
                }
            }

            Coroutine.mainWorker {
                // The filtered list goes to the adapter's sorting update; an empty result leaves
                // the list empty, shows a toast and disables done.
                assignEmployeeAd?.setNotifyDataChangedSort(employees)
                if (employees.isEmpty()) {
                    UiUtils.showInfoToast(this, "Nothing found on $searchText")
                    imgDone.isEnabled = false
                }
            }
        }
    }
}
