/*
 * Lets the user pick employees for a project filter from a checkbox list and returns the chosen
 * list to the calling screen. The list arrives in the intent bundle and is shown through
 * EmployeeListAd. Select-all and unselect-all rows flip every item's isChecked flag, and a search
 * box narrows the list to exact matches. The adapter's ClickedResult callbacks keep the two bulk
 * checkboxes in step and send the result back under the same keys the list arrived with.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.filterDialogActivities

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
import com.talriren.tyasuite.projectManagement.myProjectMaster.filterDialogAd.EmployeeListAd
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.employeeList.EmployeeListResponse
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils
import kotlinx.android.synthetic.main.layout_with_checkbox.*

class EmployeeListActivity : AppCompatActivity() {

    // Source for search and for restoring the full list when the search box is emptied; replaced
    // by the adapter's result just before returning.
    var employeeList: ArrayList<EmployeeListResponse>? = null
    // List handed to the adapter and changed in place by the select-all and unselect-all rows.
    private var employeeListCopy: ArrayList<EmployeeListResponse>? = null
    // Holds the incoming bundle first, then the outgoing one built in clickedItemsResult.
    private var bundle: Bundle? = null
    private lateinit var employeeListAd: EmployeeListAd

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.layout_with_checkbox)
        super.onCreate(savedInstanceState)
        initObject()
        monitorClicks()
        initRecyclerView()
        // Must stay after initRecyclerView, because checkAndUpdateView uses the lateinit adapter,
        // which throws if it is read before it is set.
        getInitIntent()
    }

    private fun initObject() {
        employeeList = ArrayList()
        employeeListCopy = ArrayList()
    }

    private fun monitorClicks() {
        edtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH)
                getSearchKeyWord()
            // Returning false leaves the action unconsumed, so default editor handling still runs
            // after the search.
            false
        }

        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Clearing the search restores the full employeeList and re-enables Done, which an
                // empty search result may have disabled.
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
                    employeeListAd.setNotifyDataChanged(employeeList ?: ArrayList())
                    imgDone.isEnabled = true
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        rpvSelectAll.setOnClickListener {
            chkSelectAll.isChecked = true
            // map is used only for its side effect: each item is marked checked and the mapped
            // result is discarded.
            employeeListCopy?.map {
                it.isChecked = true
            }
            employeeListAd.setNotifyDataChanged(employeeListCopy ?: ArrayList())
            CommonFunction.renderView(rpvUnSelectAll, true)
            chkUnSelectAll.isChecked = false
        }

        rpvUnSelectAll.setOnClickListener {
            chkUnSelectAll.isChecked = true
            employeeListCopy?.map {
                it.isChecked = false
            }
            employeeListAd.setNotifyDataChanged(employeeListCopy ?: ArrayList())
            chkSelectAll.isChecked = false
        }

        imgCancel.setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            finish()
        }

        imgDone.setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            // The chosen list comes back through the adapter's clickedItemsResult callback below,
            // which sets the result and finishes.
            employeeListAd.triggerResult()
        }
    }

    private fun getInitIntent() {
        bundle = intent.getBundleExtra("MY_PROJECT_FILTER_ASSIGN_EMP_BUNDLE")
        // Without the bundle there is nothing to show, so the screen closes at once.
        if (bundle == null) {
            finish()
            return
        }
        employeeList = bundle?.getSerializable("MY_PROJECT_FILTER_ASSIGN_EMP_LIST") as ArrayList<EmployeeListResponse>
        employeeListCopy = bundle?.getSerializable("MY_PROJECT_FILTER_ASSIGN_EMP_LIST") as ArrayList<EmployeeListResponse>
        checkAndUpdateView()
    }

    // With 3 of 3 items checked, select-all is ticked and unselect-all shown; with 1 of 3, only
    // unselect-all is shown. An empty list gives 0 == 0, so select-all is ticked but unselect-all
    // stays hidden.
    private fun checkAndUpdateView() {
        employeeListCopy?.let { list ->
            val checkedCount = list.count { it.isChecked }

            if (checkedCount == list.size)
                chkSelectAll.isChecked = true

            if (checkedCount > 0)
                rpvUnSelectAll.visibility = View.VISIBLE

            employeeListAd.setNotifyDataChanged(list)
        }
    }

    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)
        // The adapter starts with the empty list from initObject, and getInitIntent later pushes
        // the real items through setNotifyDataChanged.
        employeeListAd = EmployeeListAd(employeeListCopy ?: ArrayList(), this, object : EmployeeListAd.ClickedResult {
            override fun clickedItemsResult(clickedItemsResult: ArrayList<EmployeeListResponse>) {
                // employeeList becomes a new list holding the adapter's result, packed under the
                // same keys the screen was opened with.
                employeeList = ArrayList()
                employeeList?.addAll(clickedItemsResult)
                bundle = Bundle()
                bundle?.putSerializable("MY_PROJECT_FILTER_ASSIGN_EMP_LIST", employeeList)
                val returnIntent = Intent()
                returnIntent.putExtra("MY_PROJECT_FILTER_ASSIGN_EMP_BUNDLE", bundle)
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            }

            override fun itemClick(clicked: Boolean) {
                // A single tap breaks any bulk selection, so both bulk checkboxes are cleared and
                // unselect-all is shown.
                if (clicked) {
                    rpvUnSelectAll.visibility = View.VISIBLE
                    if (chkSelectAll.isChecked)
                        chkSelectAll.isChecked = false
                    if (chkUnSelectAll.isChecked)
                        chkUnSelectAll.isChecked = false
                }
            }

            override fun allItemClicked(status: Boolean) {
                if (status) {
                    if (!chkSelectAll.isChecked) {
                        chkSelectAll.isChecked = true
                        // The label switches only when select-all was not already ticked.
                        txtSelectAll.text = resources.getString(R.string.txt_un_select_all)
                    }
                }
            }
        })
        rvValues.adapter = employeeListAd
    }

    private fun getSearchKeyWord() {
        // An empty query only hides the keyboard; the list reset happens in the TextWatcher.
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this, edtSearch)
            return
        }

        imgDone.isEnabled = true
        Coroutine.iOWorker {
            // Typing "  Ann " gives "ann", which matches a first_name of "Ann" or "ANN " but not
            // "Anna", since only whole-value equality counts.
            val query = CommonFunction.getTextFromEditText(edtSearch).toLowerCase().trim()
            val data: ArrayList<EmployeeListResponse> = ArrayList()

            // Exact match on first name, last name or employee code
            employeeList?.forEach {
                val firstName = it.first_name ?: ""
                val lastName = it.last_name ?: ""
                val employeeCode = it.employee_code ?: ""
                if (query == firstName.toLowerCase().trim() ||
                    query == lastName.toLowerCase().trim() ||
                    query == employeeCode.toLowerCase().trim()
                )
                    data.add(it)
            }
            Coroutine.mainWorker {
                // Matches come from employeeList, not the adapter's own list, and replace what the
                // adapter shows.
                employeeListAd.setNotifyDataChangedSort(data)
                if (data.isEmpty()) {
                    UiUtils.showInfoToast(this, "Nothing found on $query")
                    // Done stays disabled after an empty search until a later search is run
                    // or the search box is cleared.
                    imgDone.isEnabled = false
                }
            }
        }
    }
}
