/*
 * Shows a searchable list of employees passed in through the launching intent's bundle. onCreate
 * wires the listeners, builds the adapter over an empty list, then loads the bundle's list and
 * pushes it into the adapter. A search filters on a background worker and posts the matches back
 * on the main worker. Clearing the search box restores the full list, and the close icon finishes
 * the activity.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval.itDialogActivities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.itDialogAd.EmployeeListAd
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask.Task_assigned_employee_details
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import kotlinx.android.synthetic.main.dialog_inspect_list_with_checkbox.*

import java.util.ArrayList
import java.util.Locale

class EmployeeListActivity : AppCompatActivity() {
    private var bundle: Bundle? = null
    private var employeeList: ArrayList<Task_assigned_employee_details>? = null
    private lateinit var employeeListAd: EmployeeListAd

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_inspect_list_with_checkbox)
        super.onCreate(savedInstanceState)
        // The order matters: initRecyclerView must run before getInitIntent, because getInitIntent
        // uses the lateinit adapter and would throw if it were not yet assigned. The listeners
        // only touch the adapter when they fire, so they can be set up earlier.
        initObject()
        monitorClicks()
        initRecyclerView()
        getInitIntent()
    }

    private fun initObject() {
        employeeList = ArrayList<Task_assigned_employee_details>()
    }

    private fun monitorClicks() {
        edtSearch.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getSearchKeyWord()
            }
            // Returning false reports the action as not consumed, so the editor's default handling
            // still runs after the search starts.
            return@setOnEditorActionListener false
        }
        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Emptying the box undoes any filter by handing the adapter the full list again.
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
                    employeeListAd.setNotifyDataChanged(employeeList ?: ArrayList())
                }
            }
        })
        imgCancelTop.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                CommonFunction.preventDoubleClick(v!!)
                finish()
            }
        })
    }

    private fun getInitIntent() {
        // Without this bundle there is nothing to show, so the activity closes straight away.
        bundle = intent.getBundleExtra("INSPECT_TASK_ASSIGN_EMP_BUNDLE")
        if (bundle == null) {
            finish()
            return
        }
        employeeList =
            bundle?.getSerializable("INSPECT_TASK_ASSIGN_EMP_LIST") as ArrayList<Task_assigned_employee_details>
        employeeListAd.setNotifyDataChanged(employeeList ?: ArrayList())
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        rvValues.layoutManager = layoutManager
        rvValues.setHasFixedSize(true)
        // At this point the adapter only holds the empty list from initObject. The real data
        // reaches it later through setNotifyDataChanged in getInitIntent.
        employeeListAd = EmployeeListAd(employeeList ?: ArrayList(), this)
        rvValues.adapter = employeeListAd
    }

    private fun getSearchKeyWord() {
        // An empty search only hides the keyboard; the text watcher has already restored the full
        // list.
        if(CommonFunction.getTextFromEditText(edtSearch).isEmpty()){
            CommonFunction.hideKeyboard(this, edtSearch)
            return
        }
        // Exact match on first name, last name or employee code, ignoring case
        Coroutine.iOWorker {
            // The keyword is lowercased and trimmed, as is each field. For example, "EMP7 "
            // becomes "emp7" and matches a code of "Emp7", but "emp" does not, because this is not
            // a prefix match.
            val keyWord =
                CommonFunction.getTextFromEditText(edtSearch).lowercase(Locale.getDefault()).trim()
            val resultList = ArrayList<Task_assigned_employee_details>()
            employeeList?.forEach {
                // Null fields become empty strings, so they match only an empty keyword.
                val firstName = it.first_name ?: ""
                val lastName = it.last_name ?: ""
                val employeeCode = it.employee_code ?: ""
                if (
                    keyWord == firstName.lowercase(Locale.getDefault()).trim() ||
                    keyWord == lastName.lowercase(Locale.getDefault()).trim() ||
                    keyWord == employeeCode.lowercase(Locale.getDefault()).trim()
                ) {
                    resultList.add(it)
                }
            }
            // The adapter and the toast are touched only here, back on the main worker.
            Coroutine.mainWorker {
                employeeListAd.setNotifyDataChanged(resultList)
                if (resultList.isEmpty()) {
                    UiUtils.showInfoToast(this, "Nothing found on $keyWord")
                }
            }
        }
    }
}
