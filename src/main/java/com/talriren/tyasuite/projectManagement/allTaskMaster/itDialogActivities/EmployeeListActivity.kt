/*
 * Shows a searchable list of task-assigned employees that arrives in the launching intent's
 * bundle, and closes the screen when that bundle is missing. The adapter is first built over an
 * empty list, and the received list is pushed into it afterwards. A search action filters the list
 * on a background worker and hands the result to the adapter on the main worker. Clearing the
 * search box pushes the full list back, and the top cancel icon closes the screen.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.itDialogActivities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.allTaskMaster.itDialogAd.EmployeeListAd
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask.Task_assigned_employee_details
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import java.util.Locale

import kotlinx.android.synthetic.main.dialog_inspect_list_with_checkbox.*

class EmployeeListActivity : AppCompatActivity() {

    private var bundle: Bundle? = null
    var employeeList: ArrayList<Task_assigned_employee_details>? = null
    lateinit var employeeListAd: EmployeeListAd

    // initRecyclerView must run before getInitIntent, because getInitIntent uses the lateinit
    // employeeListAd, which would throw if it were not yet assigned.
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_inspect_list_with_checkbox)
        super.onCreate(savedInstanceState)
        initObject()
        monitorClicks()
        initRecyclerView()
        getInitIntent()
    }

    private fun initObject() {
        employeeList = arrayListOf()
    }


    private fun monitorClicks() {

        edtSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getSearchKeyWord()
            }
            // Returning false leaves the action unconsumed, so the editor's default handling of
            // the search key still runs.
            return@setOnEditorActionListener false
        }

        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // An emptied search box restores the full list
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
                    employeeListAd.setNotifyDataChanged(employeeList ?: arrayListOf())
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })


        imgCancelTop.setOnClickListener {


            CommonFunction.preventDoubleClick(it)
            finish()

        }

    }

    private fun getInitIntent() {
        bundle =
            this.intent.getBundleExtra("INSPECT_TASK_ASSIGN_EMP_BUNDLE") // getting bundle from intent
        // finish() does not stop this method, so the return is what keeps the list read below from
        // running.
        if (bundle == null) {
            finish()
            return
        }
        employeeList =
            bundle?.getSerializable("INSPECT_TASK_ASSIGN_EMP_LIST") as ArrayList<Task_assigned_employee_details>
        employeeListAd.setNotifyDataChanged(employeeList ?: arrayListOf())
    }


    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)
        employeeListAd =
            EmployeeListAd(employeeList ?: arrayListOf(), this)
        rvValues.adapter = employeeListAd
    }


    private fun getSearchKeyWord() {
        // An empty keyword only hides the keyboard and leaves the shown list as it is.
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this, edtSearch)
            return
        }
        Coroutine.iOWorker {

            // The keyword is lowercased with the default locale and trimmed, like each compared
            // field, so "  Ravi " matches a first_name of "ravi".
            var valueLabel =
                CommonFunction.getTextFromEditText(edtSearch).lowercase(Locale.getDefault()).trim()

            // Keep employees whose first name, last name or code equals the keyword
            val tempList: ArrayList<Task_assigned_employee_details> = arrayListOf()
            employeeList?.forEach { v ->
                var fName = v.first_name ?: ""
                var lName = v.last_name ?: ""
                var empCode = v.employee_code ?: ""
                // The comparisons need whole-value equality, so the keyword "ra" does not match
                // "ravi".
                if (valueLabel == fName.lowercase(Locale.getDefault()).trim() ||
                    valueLabel == lName.lowercase(Locale.getDefault()).trim() ||
                    valueLabel == empCode.lowercase(Locale.getDefault()).trim()
                ) {
                    tempList.add(v)
                }
            }
            // The adapter update and the toast are posted through mainWorker, so they run on the
            // main worker rather than the background one that built tempList.
            Coroutine.mainWorker {
                employeeListAd.setNotifyDataChangedSort(tempList)
                if (tempList.isEmpty()) {
                    UiUtils.showInfoToast(this@EmployeeListActivity, "Nothing found on ${valueLabel}")
                }
            }
        }
    }

}
