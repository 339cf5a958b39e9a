/*
 * Lets the user pick employees from a list passed in through the launching intent, and returns the
 * chosen list as the activity result. initObject runs before the adapter is built, so the adapter
 * starts with the empty copy list. getInitIntent then loads both lists and pushes the copy into
 * the adapter through checkAndUpdateView. Search, select-all and unselect-all push filtered or
 * re-flagged lists into the adapter, and the adapter reports back through the ClickedView
 * callbacks. The result is packed the same way as the input, so the caller can read it with the
 * same key.
 */
package com.talriren.tyasuite.projectManagement.createTask.dialogActivities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.createTask.dialogAd.AssignEmployeeAd
import com.talriren.tyasuite.projectManagement.createTask.model.assignEmployee.AssignEmployeeResponse
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils
import kotlinx.android.synthetic.main.layout_with_checkbox.*
import java.util.Locale

class AssignEmpActivity : AppCompatActivity() {

    /**
     * Full list from the intent. Search matches against it, an empty search box restores it in the
     * adapter, and clickedApprovals replaces it with the adapter's result.
     */
    var employeeResponseArrayList: ArrayList<AssignEmployeeResponse>? = null
    /**
     * List that the bulk select handlers and checkAndUpdateView flag and hand to the adapter.
     * Those handlers dereference it with !!, so they rely on initObject or getInitIntent having
     * set it.
     */
    private var employeeResponseArrayListCopy: ArrayList<AssignEmployeeResponse>? = null

    var assignEmployeeAd: AssignEmployeeAd? = null
    private var bundle: Bundle? = null
    /**
     * Call order matters: initObject must come before initRecyclerView so the adapter gets a
     * non-null list. getInitIntent must come after initRecyclerView because checkAndUpdateView
     * dereferences assignEmployeeAd with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        this.setContentView(R.layout.layout_with_checkbox)
        super.onCreate(savedInstanceState)
        initView()
        initObject()
        initRecyclerView()
        getInitIntent()
        monitorClicks()
    }

    fun initObject() {
        employeeResponseArrayList = ArrayList()
        employeeResponseArrayListCopy = ArrayList()
    }

    fun initView() {

    }

    fun monitorClicks() {
        // Only the keyboard's search action starts a search. Returning false leaves the event to
        // the editor's default handling.
        edtSearch.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    getSearchKeyWord()
                }
            }
            false
        }

        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Clearing the box restores the unfiltered list and re-enables Done, which
                // getSearchKeyWord disables when a search finds nothing.
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
                    assignEmployeeAd?.setNotifyDataChanged(employeeResponseArrayList ?: ArrayList())
                    imgDone.isEnabled = true
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        // Flags every entry of the copy list as selected, ticks only the select-all box, toggles
        // the unselect-all row's visibility and redraws the adapter.
        rpvSelectAll.setOnClickListener {
            chkSelectAll.isChecked = true
            chkUnSelectAll.isChecked = false
            CommonFunction.toggleVisibility(rpvUnSelectAll)
            for (ser in employeeResponseArrayListCopy!!) {
                ser.isItemSelected = true
            }
            assignEmployeeAd!!.setNotifyDataChanged(employeeResponseArrayListCopy ?: ArrayList())
        }

        // Mirror of select-all: clears every flag and ticks only the unselect-all box, but leaves
        // the row's visibility unchanged.
        rpvUnSelectAll.setOnClickListener {
            chkUnSelectAll.isChecked = true
            chkSelectAll.isChecked = false
            for (ser in employeeResponseArrayListCopy!!) {
                ser.isItemSelected = false
            }
            assignEmployeeAd!!.setNotifyDataChanged(employeeResponseArrayListCopy ?: ArrayList())
        }

        imgCancel.setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            finish()
        }

        imgDone.setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            assignEmployeeAd!!.triggerResult()
        }
    }

    /**
     * Ticks select-all when the selected count equals the list size, and shows the unselect-all
     * row when any entry is selected. For example, 5 of 5 selected does both, while 3 of 5 only
     * shows the row. An empty list gives 0 == 0, so select-all is ticked.
     */
    private fun checkAndUpdateView() {
        var noOfSelectedItem = 0
        for (ser in employeeResponseArrayListCopy!!) {
            if (ser.isItemSelected) noOfSelectedItem++
        }
        if (noOfSelectedItem == employeeResponseArrayListCopy!!.size) chkSelectAll.isChecked =
            true

        if (noOfSelectedItem > 0)
            rpvUnSelectAll.visibility = View.VISIBLE

        assignEmployeeAd!!.setNotifyDataChanged(
            employeeResponseArrayListCopy
                ?: ArrayList()
        )
    }

    /**
     * The list arrives as a Serializable inside a Bundle extra, and both use the key
     * CREATE_TASK_ASSIGN_EMP_LIST.
     */
    private fun getInitIntent() {
        bundle = Bundle()
        bundle = intent.getBundleExtra(
            "CREATE_TASK_ASSIGN_EMP_LIST"
        )
        // With no bundle there is nothing to choose from, so the activity closes and returns
        // before the casts and the view update.
        if (bundle == null) {
            finish()
            return
        }

        employeeResponseArrayList =
            bundle?.getSerializable("CREATE_TASK_ASSIGN_EMP_LIST")
                    as ArrayList<AssignEmployeeResponse>

        employeeResponseArrayListCopy =
            bundle?.getSerializable("CREATE_TASK_ASSIGN_EMP_LIST")
                    as ArrayList<AssignEmployeeResponse>

        checkAndUpdateView()
    }


    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)

        assignEmployeeAd =
            AssignEmployeeAd(
                employeeResponseArrayListCopy
                    ?: ArrayList(), this,
                object : AssignEmployeeAd.ClickedView {
                    // Builds the result in the same shape as the input: a Bundle holding the list
                    // under CREATE_TASK_ASSIGN_EMP_LIST, put into the intent under that same key.
                    // A null result becomes an empty list.
                    override fun clickedApprovals(result: java.util.ArrayList<AssignEmployeeResponse>?) {
                        employeeResponseArrayList = ArrayList()
                        employeeResponseArrayList!!.addAll(result ?: ArrayList())
                        bundle = Bundle()
                        bundle!!.putSerializable(
                            "CREATE_TASK_ASSIGN_EMP_LIST",
                            employeeResponseArrayList
                        )
                        val intent = Intent()
                        intent.putExtra(
                            "CREATE_TASK_ASSIGN_EMP_LIST",
                            bundle
                        )
                        setResult(RESULT_OK, intent)
                        finish()
                    }

                    // After a single item is toggled on, neither bulk checkbox stays ticked, and
                    // the unselect-all row is shown.
                    override fun itemClick(clicked: Boolean) {
                        if (clicked) {
                            rpvUnSelectAll.visibility = View.VISIBLE
                            if (chkSelectAll.isChecked) chkSelectAll.isChecked = false
                            if (chkUnSelectAll.isChecked) chkUnSelectAll.isChecked = false
                        }
                    }

                    // When the adapter reports that every item is on, select-all is ticked and its
                    // label changes. The guard prevents repeating this while the box is already
                    // ticked.
                    override fun allItemClicked(status: Boolean) {
                        if (status && !chkSelectAll.isChecked) {
                            chkSelectAll.isChecked = true
                            txtSelectAll.text = resources.getString(R.string.txt_un_select_all)
                        }

                    }
                })
        rvValues.adapter = assignEmployeeAd
    }


    /**
     * An empty query only hides the keyboard. Otherwise the matching runs on the IO worker and the
     * adapter update runs on the main worker.
     */
    private fun getSearchKeyWord() {
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this, edtSearch)
            return
        }

        // Every non-empty search re-enables Done first, and only an empty result disables it
        // again.
        imgDone.isEnabled = true

        Coroutine.iOWorker {
            // The key is lowercased with the default locale and trimmed, and each compared field
            // gets the same treatment. For example, " E12 " matches employee code "e12", but "e1"
            // does not, because only whole-value equality counts.
            val searchKey: String = CommonFunction.getTextFromEditText(edtSearch)
                .lowercase(Locale.getDefault()).trim()
            // This local list shadows the field of the same name, so the search result never
            // replaces the list that the select handlers use.
            val employeeResponseArrayListCopy = ArrayList<AssignEmployeeResponse>()
            employeeResponseArrayList?.forEach {

                // Exact match against first name, last name or employee code
                val firstName = if (it.firstName.isNullOrEmpty()) "" else it.firstName!!
                val lastName = if (it.lastName.isNullOrEmpty()) "" else it.lastName!!
                val employeeCode = if (it.employeecode.isNullOrEmpty()) "" else it.employeecode!!

                if (searchKey == (firstName).lowercase(Locale.getDefault()).trim() ||
                    searchKey == (lastName).lowercase(Locale.getDefault()).trim() ||
                    searchKey == (employeeCode).lowercase(Locale.getDefault()).trim()
                )
                    employeeResponseArrayListCopy.add(it)
            }

            Coroutine.mainWorker {
                assignEmployeeAd?.setNotifyDataChangedSort(employeeResponseArrayListCopy)
                when {
                    // No match shows a toast naming the key and disables Done. Done is enabled
                    // again by clearing the box or by running a new search.
                    employeeResponseArrayListCopy.isEmpty() -> {
                        UiUtils.showInfoToast(
                            this@AssignEmpActivity,
                            "Nothing found on $searchKey"
                        )
                        imgDone.isEnabled = false
                    }

                }
            }
        }
    }

}
