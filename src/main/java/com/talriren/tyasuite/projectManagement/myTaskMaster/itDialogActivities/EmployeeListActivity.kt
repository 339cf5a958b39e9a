/*
 * Shows the employee list passed in through the intent bundle in a RecyclerView and lets the user
 * filter it from a search box. onCreate builds an empty list, wires the listeners, creates the
 * adapter, then loads the bundled list into that adapter. The keyboard's search action runs an
 * exact-match filter in the background and posts the result to the adapter on the main worker.
 * Clearing the box restores the full list, and the top cancel image closes the screen.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.itDialogActivities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.myTaskMaster.itDialogAd.EmployeeListAd
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.inspectTask.Task_assigned_employee_details
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils
import kotlinx.android.synthetic.main.dialog_inspect_list_with_checkbox.*
import java.util.Locale

class EmployeeListActivity : AppCompatActivity() {
    private var employeeList: ArrayList<Task_assigned_employee_details>? = null
    private var bundle: Bundle? = null
    private lateinit var employeeListAd: EmployeeListAd

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_inspect_list_with_checkbox)
        super.onCreate(savedInstanceState)
        // The adapter is a lateinit created in initRecyclerView, so that call must come before
        // getInitIntent, which uses the adapter straight away; the other order would throw an
        // uninitialized-property exception.
        initObject()
        monitorClicks()
        initRecyclerView()
        getInitIntent()

    }

    private fun initObject() {
        employeeList = ArrayList()


    }

    private fun monitorClicks() {
        edtSearch.setOnEditorActionListener { _, actionID, _ ->
            if (actionID == EditorInfo.IME_ACTION_SEARCH) {
                getSearchKeyWord()
            }
            // Returning false leaves the editor action unconsumed, so default handling still runs
            // after the search.
            false
        }
        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Emptying the box puts the full list back, so a filtered view never remains under
                // an empty query.
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
                    employeeListAd.setNotifyDataChanged(employeeList ?: arrayListOf())
                }
            }

        })
        imgCancelTop.setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            finish()
        }

    }

    private fun getInitIntent() {
        bundle = intent.getBundleExtra("INSPECT_TASK_ASSIGN_EMP_BUNDLE")
        // finish() does not end this method; with no bundle, the safe call below gives null and
        // the adapter receives an empty list.
        if (bundle == null) {
            finish()
        }
        employeeList =
            bundle?.getSerializable("INSPECT_TASK_ASSIGN_EMP_LIST") as? ArrayList<Task_assigned_employee_details>

        employeeListAd.setNotifyDataChanged(employeeList ?: arrayListOf())

    }

    private fun initRecyclerView() {

        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)
        // The adapter starts with the empty list from initObject; the real data arrives through
        // setNotifyDataChanged in getInitIntent.
        employeeListAd = EmployeeListAd(employeeList ?: arrayListOf(), this)
        rvValues.adapter = employeeListAd
    }

    // Filters employees whose first name, last name or code equals the search text
    private fun getSearchKeyWord() {
        // An empty query only hides the keyboard; the text watcher has already restored the full
        // list.
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this, edtSearch)
            return
        }

        // Matching runs on the IO worker, and the adapter update and toast are posted back through
        // mainWorker.
        Coroutine.iOWorker {
            val searchKeyWord =
                CommonFunction.getTextFromEditText(edtSearch).lowercase(Locale.getDefault()).trim()
            val matchedContentList = arrayListOf<Task_assigned_employee_details>()
            employeeList?.let {
                for (loc in it) {
                    val firstName = (loc.first_name ?: "")
                    val lastname = (loc.last_name ?: "")
                    val employeeCode = (loc.employee_code ?: "")
                    val firstNameText = firstName.lowercase(Locale.getDefault()).trim()
                    val lastNameText = lastname.lowercase(Locale.getDefault()).trim()
                    val locCodeText = employeeCode.lowercase(Locale.getDefault()).trim()
                    // Both sides are lowercased and trimmed, and the match must be whole:
                    // searching "ann" finds " Ann " but not "Anna". Null fields count as "".
                    val isMatch = ((searchKeyWord == firstNameText)
                            || (searchKeyWord == lastNameText)
                            || (searchKeyWord == locCodeText))
                    if (isMatch) {
                        matchedContentList.add(loc)
                    }
                }
            }

            Coroutine.mainWorker {
                employeeListAd.setNotifyDataChanged(matchedContentList)
                if (matchedContentList.isEmpty()) {
                    UiUtils.showInfoToast(
                        this,
                        "Nothing found on $searchKeyWord"
                    )
                }
            }
        }


    }


}
