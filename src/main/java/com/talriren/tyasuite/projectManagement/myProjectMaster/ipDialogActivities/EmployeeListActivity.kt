/*
 * Shows a list of assigned employees passed in through an intent bundle and lets the user filter
 * it by exact match. onCreate sets up the listeners, builds the adapter over an empty list, then
 * reads the bundle and hands the real list to the adapter. Searching matches on an IO coroutine
 * and posts the results back on the main thread. Clearing the search field restores the full list.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.ipDialogActivities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.myProjectMaster.ipDialogAd.EmployeeListAd
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject.Assigned_employee
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import java.util.ArrayList
import java.util.Locale

import kotlinx.android.synthetic.main.dialog_inspect_list_with_checkbox.*

class EmployeeListActivity : AppCompatActivity() {

    // Created in initRecyclerView; the listeners and getInitIntent all use it, so it must be
    // initialized before any of them runs.
    private lateinit var employeeListAd: EmployeeListAd

    private var bundle: Bundle? = null

    // Holds the full unfiltered list; search results go into new lists, so this list can be shown
    // again when the field is cleared.
    private var employeeList: ArrayList<Assigned_employee>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_inspect_list_with_checkbox)
        super.onCreate(savedInstanceState)
        initObject()
        monitorClicks()
        initRecyclerView()
        // Runs after initRecyclerView because it calls employeeListAd; reversing the order would
        // throw on the uninitialized lateinit.
        getInitIntent()
    }

    private fun initObject() {
        employeeList = arrayListOf()
    }

    private fun monitorClicks() {
        edtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getSearchKeyWord()
            }
            // Returning false means the listener does not mark the action as consumed.
            false
        }
        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Filtering happens only on the search action, so emptying the field is what
                // restores the full list.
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
        bundle = intent.getBundleExtra("INSPECT_PROJECT_ASSIGN_EMP_BUNDLE")
        // Without the bundle the activity closes before reading any list.
        if (bundle == null) {
            finish()
            return
        }
        employeeList = bundle?.getSerializable("INSPECT_PROJECT_ASSIGN_EMP_LIST") as ArrayList<Assigned_employee>
        employeeListAd.setNotifyDataChanged(employeeList ?: arrayListOf())
    }

    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this@EmployeeListActivity)
        rvValues.setHasFixedSize(true)
        employeeListAd = EmployeeListAd(
            employeeArrayList = employeeList ?: arrayListOf(),
            mContext = this@EmployeeListActivity
        )
        rvValues.adapter = employeeListAd
    }

    private fun getSearchKeyWord() {
        // An empty query only hides the keyboard and leaves the shown list as it is.
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this, edtSearch)
            return
        }
        Coroutine.iOWorker {
            val searchKeyWord = CommonFunction.getTextFromEditText(edtSearch).toLowerCase(Locale.getDefault()).trim()
            val tempArray: ArrayList<Assigned_employee> = arrayListOf()
            // Exact match against first name, last name or employee code
            employeeList?.forEach {
                val employeeFirstName =
                    (it.project_employee_first_name ?: "").toLowerCase(Locale.getDefault()).trim()
                val employeeLastName =
                    (it.project_employee_last_name ?: "").toLowerCase(Locale.getDefault()).trim()
                val employeeCode = (it.employee_code ?: "").toLowerCase(Locale.getDefault()).trim()
                // The match is whole-field equality after lowercasing and trimming. For example, "
                // E12 " becomes "e12", which matches code "E12" but not "E123". The else-if chain
                // adds each employee at most once.
                if (searchKeyWord == employeeFirstName) {
                    tempArray.add(it)
                } else if (searchKeyWord == employeeLastName) {
                    tempArray.add(it)
                } else if (searchKeyWord == employeeCode) {
                    tempArray.add(it)
                }
            }
            // The adapter update and the toast are posted through the main worker.
            Coroutine.mainWorker {
                employeeListAd.setNotifyDataChanged(tempArray)
                if (tempArray.isEmpty()) {
                    UiUtils.showInfoToast(this@EmployeeListActivity, "Nothing found on $searchKeyWord")
                }
            }
        }
    }

}
