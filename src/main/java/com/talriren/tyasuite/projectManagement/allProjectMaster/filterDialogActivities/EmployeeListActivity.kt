/*
 * Shows a checkbox list of employees for a project filter, lets the user narrow it by keyword and
 * tick entries, then returns the picks to the caller. onCreate prepares empty lists, wires the
 * listeners and builds the EmployeeListAd adapter, and only then reads the incoming bundle,
 * because checkAndUpdateView pushes data into that adapter. Two lists are held. Search and a
 * cleared search box draw from employeeList. The select-all and unselect-all rows change
 * employeeListCopy, which also feeds the adapter at start. The chosen items come back through the
 * adapter's ClickedResult callback, which packs them into a result Intent and closes the screen.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.filterDialogActivities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.allProjectMaster.filterDialogAd.EmployeeListAd
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.employeeList.EmployeeListResponse
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import kotlinx.android.synthetic.main.layout_with_checkbox.*

import java.util.Locale

class EmployeeListActivity : AppCompatActivity() {

    private var bundle: Bundle? = null
    /**
     * Holds the list read from the intent and is searched by keyword. It is replaced by the chosen
     * items just before the result is sent.
     */
    var employeeList: ArrayList<EmployeeListResponse>? = null
    private var employeeListCopy: ArrayList<EmployeeListResponse>? = null
    private lateinit var employeeListAd: EmployeeListAd

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.layout_with_checkbox)
        super.onCreate(savedInstanceState)

        // Order matters here. initRecyclerView must run before getInitIntent, because
        // checkAndUpdateView uses the lateinit employeeListAd and would throw
        // UninitializedPropertyAccessException without it. initObject runs first, so the adapter
        // starts on the empty employeeListCopy.
        initObject()
        monitorClicks()
        initRecyclerView()
        getInitIntent()
    }

    private fun initObject() {
        employeeList = arrayListOf()
        employeeListCopy = arrayListOf()
    }

    private fun monitorClicks() {
        //on keyword search
        edtSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getSearchKeyWord()
                }
                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // still runs.
                return false
            }
        })

        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val searchKeyword =
                    CommonFunction.getTextFromEditText(edtSearch)
                // Clearing the box undoes a search: the adapter gets the full employeeList back
                // and Done is enabled again. Non-empty text does not filter here; filtering waits
                // for the search action.
                if (searchKeyword.isEmpty()) {
                    employeeListAd.setNotifyDataChanged(employeeList ?: arrayListOf())
                    imgDone.isEnabled = true
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        rpvSelectAll.setOnClickListener {
            // Ticks every entry in employeeListCopy, not employeeList, reloads the adapter with it
            // and passes the unselect-all row to CommonFunction.renderView.
            chkSelectAll.isChecked = true
            employeeListCopy?.forEach {
                it.isChecked = true
            }
            employeeListAd.setNotifyDataChanged(employeeListCopy ?: arrayListOf())
            CommonFunction.renderView(rpvUnSelectAll, true)
            chkUnSelectAll.isChecked = false
        }

        rpvUnSelectAll.setOnClickListener {
            chkUnSelectAll.isChecked = true
            employeeListCopy?.forEach {
                it.isChecked = false
            }
            employeeListAd.setNotifyDataChanged(employeeListCopy ?: arrayListOf())
            chkSelectAll.isChecked = false
        }

        imgCancel.setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            finish()
        }

        imgDone.setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            // The result Intent is built in the clickedItemsResult callback further down; this
            // handler only calls into the adapter.
            employeeListAd.triggerResult()
        }
    }

    private fun getInitIntent() {
        bundle = intent.getBundleExtra("ALL_PROJECT_FILTER_ASSIGN_EMP_BUNDLE")
        // finish() does not return, so with a null bundle the function returns right after it.
        if (bundle == null) { finish(); return }
        // Both lists are read from the same key. With no bundle the screen closes without calling
        // setResult, so the caller gets RESULT_CANCELED.
        employeeList =
            bundle?.getSerializable("ALL_PROJECT_FILTER_ASSIGN_EMP_LIST") as ArrayList<EmployeeListResponse>
        employeeListCopy =
            bundle?.getSerializable("ALL_PROJECT_FILTER_ASSIGN_EMP_LIST") as ArrayList<EmployeeListResponse>
        checkAndUpdateView()
    }

    private fun checkAndUpdateView() {
        employeeListCopy?.let {
            // Counts the ticked entries to set the header controls. With 3 of 5 ticked, select-all
            // is left alone and unselect-all is shown; with 5 of 5 both happen. An empty list
            // gives 0 == 0, so select-all is checked.
            val tempCount = it.filter { data ->
                data.isChecked
            }.size

            if (tempCount == it.size) {
                chkSelectAll.isChecked = true
            }

            if (tempCount > 0) {
                rpvUnSelectAll.visibility = View.VISIBLE
            }

            // Replaces the empty list the adapter was built with by the list read from the intent.
            employeeListAd.setNotifyDataChanged(employeeListCopy ?: arrayListOf())
        }
    }

    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)
        employeeListAd = EmployeeListAd(employeeListCopy ?: arrayListOf(), this,
            object : EmployeeListAd.ClickedResult {
                override fun clickedItemsResult(clickedItemsResult: ArrayList<EmployeeListResponse>) {
                    // The chosen items replace employeeList and go back under the same bundle and
                    // list keys the screen was opened with, so the caller reads them the way it
                    // sent them.
                    employeeList = arrayListOf()
                    employeeList?.addAll(clickedItemsResult)
                    bundle = Bundle()
                    bundle?.putSerializable(
                        "ALL_PROJECT_FILTER_ASSIGN_EMP_LIST",
                        employeeList
                    )
                    val intent = Intent()
                    intent.putExtra(
                        "ALL_PROJECT_FILTER_ASSIGN_EMP_BUNDLE",
                        bundle
                    )
                    // setResult has to come before finish for the caller to receive the data.
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

                override fun itemClick(clicked: Boolean) {
                    // When the adapter reports true, both header checkboxes are cleared and
                    // unselect-all is shown.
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
                    // This only moves select-all from unchecked to checked; a false status leaves
                    // the checkbox and its label as they are.
                    if (status && !chkSelectAll.isChecked) {
                        chkSelectAll.isChecked = true
                        txtSelectAll.text = resources.getString(R.string.txt_un_select_all)
                    }
                }
            })
        rvValues.adapter = employeeListAd
    }

    private fun getSearchKeyWord() {
        val searchKeyword =
            CommonFunction.getTextFromEditText(edtSearch)
        // An empty keyword only hides the keyboard and leaves the list unchanged.
        if (searchKeyword.isEmpty()) {
            CommonFunction.hideKeyboard(this, edtSearch)
            return
        }
        imgDone.isEnabled = true
        // The keyword is read again inside the worker, then lowercased with the default locale and
        // trimmed. The adapter and views are touched only inside Coroutine.mainWorker.
        Coroutine.iOWorker {
            val tempSearchKeyword =
                CommonFunction.getTextFromEditText(edtSearch).toLowerCase(Locale.getDefault()).trim()
            val tempSearchList = arrayListOf<EmployeeListResponse>()
            // exact match on first name, last name or employee code
            employeeList?.forEach { value ->
                val firstName = value.first_name ?: ""
                val lastName = value.last_name ?: ""
                val code = value.employee_code ?: ""

                // Each field is lowercased and trimmed like the keyword, and null fields become
                // empty strings. For example, the keyword " E01 " becomes "e01" and matches code
                // "E01" but not "E010".
                if (tempSearchKeyword == firstName.toLowerCase(Locale.getDefault()).trim()
                    || tempSearchKeyword == lastName.toLowerCase(Locale.getDefault()).trim()
                    || tempSearchKeyword == code.toLowerCase(Locale.getDefault()).trim()
                ) {
                    tempSearchList.add(value)
                }
            }

            Coroutine.mainWorker {
                employeeListAd.setNotifyDataChangedSort(tempSearchList)
                // With no hits the adapter shows the empty list, a toast names the keyword and
                // Done is disabled. It is enabled again when the box is cleared or another search
                // runs.
                if (tempSearchList.isEmpty()) {
                    UiUtils.showInfoToast(this, "Nothing found on $tempSearchKeyword")
                    imgDone.isEnabled = false
                }
            }
        }
    }
}
