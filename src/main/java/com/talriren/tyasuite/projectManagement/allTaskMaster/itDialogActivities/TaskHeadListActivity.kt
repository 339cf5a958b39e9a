/*
 * Shows a searchable list of task head entries that arrives in an intent bundle, on a screen laid
 * out as a dialog. onCreate makes an empty list, wires the search box and close icon, builds the
 * adapter over that empty list, and then loads the bundle's list into the adapter. A search
 * filters the full list on an IO worker and gives the matches to the adapter on the main worker.
 * Clearing the search box shows the full list again.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.itDialogActivities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.allTaskMaster.itDialogAd.TaskHeadListAd
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask.Task_head_details
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils
import kotlinx.android.synthetic.main.dialog_inspect_list_with_checkbox.*
import java.util.ArrayList
import java.util.Locale

class TaskHeadListActivity : AppCompatActivity() {

    private var bundle: Bundle? = null
    /**
     * Full, unfiltered list; searches read it but never change it, so it can always be shown
     * again.
     */
    var taskHeadList: ArrayList<Task_head_details>? = null
    lateinit var taskHeadListAd: TaskHeadListAd

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_inspect_list_with_checkbox)
        super.onCreate(savedInstanceState)

        initObject()
        monitorClicks()
        // Must run before getInitIntent, which calls the lateinit adapter and would throw if the
        // adapter were not yet set.
        initRecyclerView()
        getInitIntent()
    }

    private fun initObject() {
        taskHeadList = ArrayList()

    }

    private fun monitorClicks() {
        edtSearch.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    getSearchKeyWord()
                    // Returning false leaves the action unconsumed, so the editor's default
                    // handling still runs after the search.
                    return@OnEditorActionListener false
                }
            }
            false
        })

        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Any edit that leaves the box empty restores the full list, undoing an earlier
                // filter.
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty())
                    taskHeadListAd.setNotifyDataChanged(taskHeadList ?: arrayListOf())
            }
        })

        imgCancelTop.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Guards the icon against a second tap before the screen closes.
                CommonFunction.preventDoubleClick(v)
                finish()
            }
        })
    }

    /**
     * get Initial Intent values
     */
    private fun getInitIntent() {

        bundle = intent.getBundleExtra("INSPECT_TASK_APPROVALS_BUNDLE")
        // With no bundle, the screen closes at once and nothing is loaded.
        if (bundle == null) {
            finish()
            return
        }

        taskHeadList =
            bundle?.getSerializable("INSPECT_TASK_APPROVALS_LIST") as ArrayList<Task_head_details>

        // Replaces the adapter's empty starting data with the received list.
        taskHeadListAd.setNotifyDataChanged(taskHeadList ?: arrayListOf())

    }

    /**
     * *********** Initialize RecyclerView *********
     */
    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)
        // At this point taskHeadList is still the empty list from initObject, so the list starts
        // blank.
        taskHeadListAd = TaskHeadListAd(taskHeadList ?: arrayListOf(), this)
        rvValues.adapter = taskHeadListAd
    }

    private fun getSearchKeyWord() {
        // An empty query only hides the keyboard; the text watcher handles restoring the full
        // list.
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this, edtSearch)
            return
        }

        Coroutine.iOWorker {
            val searchKeyWord =
                CommonFunction.getTextFromEditText(edtSearch).toLowerCase(Locale.getDefault())
                    .trim()

            val filteredList: ArrayList<Task_head_details> = ArrayList()

            // exact, case-insensitive match on first name, last name or employee code
            taskHeadList?.forEach { details ->
                val firstName: String = details.first_name ?: ""
                val employeeCode: String = details.employeecode ?: ""
                val lastName: String = details.last_name ?: ""

                // Whole-field match only: the query "ravi" matches a first name of " Ravi " but
                // not "Ravindra".
                if (searchKeyWord == firstName.lowercase(Locale.getDefault()).trim() ||
                    searchKeyWord == lastName.lowercase(Locale.getDefault()).trim() ||
                    searchKeyWord == employeeCode.lowercase(Locale.getDefault()).trim()
                ) {
                    filteredList.add(details)
                }
            }

            // The adapter is updated on the main worker because views may only be changed on the
            // UI thread.
            Coroutine.mainWorker {
                taskHeadListAd.setNotifyDataChangedSort(filteredList)
                if (filteredList.isEmpty())
                    // The message shows the lowercased, trimmed keyword, not the text exactly as
                    // typed.
                    UiUtils.showInfoToast(this, "Nothing found on $searchKeyWord")
            }
        }
    }
}
