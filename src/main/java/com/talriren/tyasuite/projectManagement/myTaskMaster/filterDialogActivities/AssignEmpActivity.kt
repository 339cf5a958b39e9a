/*
 * Shows a list of employees received in a bundle extra, lets the user tick them one by one or all
 * at once, filter by exact name or code, and returns the ticked list as the activity result. The
 * list comes in and goes out under the same key, MY_TASK_FILTER_ASSIGN_EMP_LIST, so a caller can
 * pass the returned bundle back in next time. Bulk actions change the copy list, while search and
 * clearing the search use the other list. Pressing Done asks the adapter for its selection, which
 * comes back through clickedApprovals; that callback sets the result and closes the screen.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.filterDialogActivities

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
import com.talriren.tyasuite.projectManagement.myTaskMaster.filterDialogAd.AssignEmployeeAd
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.assignEmployee.AssignEmployeeResponse
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import kotlinx.android.synthetic.main.layout_with_checkbox.*

import java.util.Locale

class AssignEmpActivity : AppCompatActivity() {

    /**
     * List searched by getSearchKeyWord, shown again when the search box is cleared, and replaced
     * by the adapter's result in clickedApprovals.
     */
    private lateinit var employeeResponseArrayList: ArrayList<AssignEmployeeResponse>
    /**
     * List that select-all and unselect-all change, and the one the adapter is first built on.
     */
    private lateinit var employeeResponseArrayListCopy: ArrayList<AssignEmployeeResponse>
    private lateinit var assignEmployeeAd: AssignEmployeeAd
    private var bundle: Bundle? = null

    /**
     * Setup order matters: initObject creates the list passed to the adapter, and initRecyclerView
     * must run before getInitIntent, because checkAndUpdateView calls the adapter.
     */
    override fun onCreate(savedInstanceBundle: Bundle?) {
        setContentView(R.layout.layout_with_checkbox)
        super.onCreate(savedInstanceBundle)
        initView()
        initObject()
        initRecyclerView()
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
            // Returning false leaves the editor's default handling of the action in place.
            false
        }

        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(input: Editable) {

                // Clearing the search restores the full list and enables Done again, which an
                // empty search result turned off.
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
                    assignEmployeeAd.setNotifyDataChanged(employeeResponseArrayList)
                    imgDone.isEnabled = true
                }
            }

            override fun beforeTextChanged(
                input: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(input: CharSequence, start: Int, before: Int, count: Int) {}
        })

        // Marks every item in the copy list as selected, pushes the list to the adapter and
        // unticks the opposite row.
        rpvSelectAll.setOnClickListener {
            chkSelectAll.isChecked = true
            employeeResponseArrayListCopy.forEach {
                it.isItemSelected = true
            }
            assignEmployeeAd.setNotifyDataChanged(employeeResponseArrayListCopy)
            CommonFunction.renderView(rpvUnSelectAll, true)
            chkUnSelectAll.isChecked = false
        }

        // Clears every item's selection; unlike select-all, it leaves the unselect row's
        // visibility unchanged.
        rpvUnSelectAll.setOnClickListener {
            chkUnSelectAll.isChecked = true
            employeeResponseArrayListCopy.forEach {
                it.isItemSelected = false
            }
            assignEmployeeAd.setNotifyDataChanged(employeeResponseArrayListCopy)
            chkSelectAll.isChecked = false
        }

        imgCancel.setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            finish()
        }
        imgDone.setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            // Done returns no data itself; the adapter's triggerResult reports the selection
            // through clickedApprovals below.
            assignEmployeeAd.triggerResult()
        }
    }

    /**
     * Counts the selected items. With 3 of 3 selected, select-all is ticked and the unselect row
     * is shown. With 0 of 3, neither changes. With an empty list, 0 equals size, so select-all is
     * ticked.
     */
    private fun checkAndUpdateView() {
        var checkCount = 0
        employeeResponseArrayListCopy.forEach {
            if (it.isItemSelected)
                checkCount ++
        }

        if(checkCount == employeeResponseArrayListCopy.size)
            chkSelectAll.isChecked = true

        if(checkCount > 0) {
            rpvUnSelectAll.visibility = View.VISIBLE
        }

        assignEmployeeAd.setNotifyDataChanged(employeeResponseArrayListCopy)
    }

    private fun getInitIntent() {
        bundle = Bundle()
        // Without the bundle extra, the screen closes and returns early, leaving the empty lists
        // from initObject and skipping checkAndUpdateView.
        bundle = intent.getBundleExtra("MY_TASK_FILTER_ASSIGN_EMP_LIST") ?: kotlin.run {
            finish()
            return
        }
        // Both lists are read under the same key as the bundle itself and cast to non-null lists,
        // so a missing value throws here.
        employeeResponseArrayListCopy =
            bundle?.getSerializable("MY_TASK_FILTER_ASSIGN_EMP_LIST") as ArrayList<AssignEmployeeResponse>
        employeeResponseArrayList =
            bundle?.getSerializable("MY_TASK_FILTER_ASSIGN_EMP_LIST") as ArrayList<AssignEmployeeResponse>
        checkAndUpdateView()
    }

    private fun initRecyclerView() {

        rvValues.layoutManager = LinearLayoutManager(this@AssignEmpActivity)
        rvValues.setHasFixedSize(true)
        assignEmployeeAd = AssignEmployeeAd(
            employeeResponseArrayListCopy,
            this@AssignEmpActivity,
            object : AssignEmployeeAd.ClickedView {
                // A null result becomes an empty list. The result is stored under the key
                // getInitIntent reads, so the caller gets back a bundle in the same shape it sent.
                override fun clickedApprovals(result: ArrayList<AssignEmployeeResponse>?) {

                    employeeResponseArrayList = ArrayList()
                    employeeResponseArrayList.addAll(result ?: ArrayList())

                    bundle = Bundle()
                    bundle!!.putSerializable(
                        "MY_TASK_FILTER_ASSIGN_EMP_LIST", employeeResponseArrayList
                    )
                    val intent = Intent()
                    intent.putExtra("MY_TASK_FILTER_ASSIGN_EMP_LIST", bundle)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

                // A tick on a single item means the list may be neither fully selected nor fully
                // cleared, so both bulk boxes are unticked and the unselect row is shown.
                override fun itemClick(clicked: Boolean) {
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

                    // Only true is acted on: select-all is ticked and its label switches to the
                    // un-select text. False leaves both unchanged.
                    if (status) {
                        if (!chkSelectAll.isChecked) {
                            chkSelectAll.isChecked = true
                            txtSelectAll.text = resources.getString(R.string.txt_un_select_all)
                        }
                    }
                }

            })
        rvValues.adapter = assignEmployeeAd

    }

    private fun getSearchKeyWord() {

        // An empty search filters nothing and only hides the keyboard.
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this, edtSearch)
            return
        }

        imgDone.isEnabled = true
        // Matching runs on the IO worker. The adapter and views are updated inside mainWorker,
        // because Android views may only be touched on the main thread.
        Coroutine.iOWorker {

            // The keyword and each field are lowercased with the default locale and trimmed, so "
            // Anna " matches first name "anna", but "ann" does not.
            val keyWord = CommonFunction.getTextFromEditText(edtSearch).lowercase(Locale.getDefault()).trim()
            val assignEmployeeSearch: ArrayList<AssignEmployeeResponse> = ArrayList()

            // Exact, case-insensitive match on first name, last name or employee code
            employeeResponseArrayList.forEach {

                // Null names or codes compare as empty strings, so they never equal a non-empty
                // keyword.
                val firstName = it.firstName ?: ""
                val lastName = it.lastName ?: ""
                val code = it.employeeCode ?: ""

                if (keyWord == firstName.lowercase(Locale.getDefault())
                        .trim() || keyWord == lastName.lowercase(Locale.getDefault())
                        .trim() || keyWord == code.lowercase(Locale.getDefault()).trim()
                ) {
                    assignEmployeeSearch.add(it)
                }
            }

            Coroutine.mainWorker {
                // Search results go through the sort variant of the adapter update; every other
                // path uses setNotifyDataChanged.
                assignEmployeeAd.setNotifyDataChangedSort(assignEmployeeSearch)
                if (assignEmployeeSearch.isEmpty()) {
                    UiUtils.showInfoToast(this@AssignEmpActivity, "Nothing found on $keyWord")
                    // Done stays disabled after an empty result until the next search or a cleared
                    // search box enables it again.
                    imgDone.isEnabled = false
                }
            }
        }
    }
}
