/*
 * Shows a searchable list of task head details that arrives in the launching intent's bundle.
 * onCreate sets up an empty list, wires the search field and cancel button, builds the adapter,
 * and then loads the bundle's list into it. A search keeps only the entries whose first name, last
 * name or employee code equals the query, ignoring case and surrounding spaces. The filtering runs
 * on a background worker, and the result is handed to the adapter on the main worker.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval.itDialogActivities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.itDialogAd.TaskHeadListAd
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask.Task_head_details
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils
import kotlinx.android.synthetic.main.dialog_inspect_list_with_checkbox.*
import java.util.Locale

class TaskHeadListActivity : AppCompatActivity() {


    var taskHeadList: ArrayList<Task_head_details>?=null
    lateinit var taskHeadListAd: TaskHeadListAd
    private var bundle: Bundle? = null
    /**
     * initRecyclerView must run before getInitIntent, because getInitIntent calls the lateinit
     * taskHeadListAd and would throw UninitializedPropertyAccessException if it ran first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_inspect_list_with_checkbox)
        super.onCreate(savedInstanceState)
        initObject()
        monitorClicks()
        initRecyclerView()
        getInitIntent()
    }


    private fun initObject() {
        taskHeadList = ArrayList()
    }

    private fun monitorClicks() {
        edtSearch.setOnEditorActionListener { _, actionId, _ ->
            when(actionId){
                // Only the keyboard's search action starts filtering.
                EditorInfo.IME_ACTION_SEARCH ->{getSearchKeyWord()}
            }
            // Returning false leaves the action unconsumed, so the keyboard's default handling
            // still runs.
            false
        }

        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Emptying the field restores the full list rather than running another search.
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()){
                    taskHeadListAd.setNotifyDataChanged(taskHeadList?:ArrayList())
                }
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })


        imgCancelTop.setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            finish()
        }
    }


    private fun getInitIntent() {
        bundle = intent.getBundleExtra("INSPECT_TASK_APPROVALS_BUNDLE")
        // Without the bundle there is nothing to show, so the screen closes.
        if (bundle == null) {
            finish()
            return
        }
        // This replaces the empty list from initObject, and the adapter was built with that
        // earlier list, so it has to be given the new one on the next line.
        taskHeadList =(bundle?.getSerializable("INSPECT_TASK_APPROVALS_LIST") as ArrayList<Task_head_details>)
        taskHeadListAd.setNotifyDataChanged(this@TaskHeadListActivity.taskHeadList?:ArrayList())

    }

    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this@TaskHeadListActivity)
        rvValues.setHasFixedSize(true)
          // taskHeadList is still the empty list from initObject here, so the adapter starts out
          // with no rows.
          taskHeadListAd = TaskHeadListAd(taskHeadList?: arrayListOf(), this@TaskHeadListActivity)
        rvValues.adapter = taskHeadListAd

    }

    private fun getSearchKeyWord() {
        // An empty query only hides the keyboard and leaves the current list as it is.
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this@TaskHeadListActivity, edtSearch)
            return
        }
        // Filtering runs on the IO worker, and the adapter update goes back through mainWorker
        // because views must be changed on the main thread.
        Coroutine.iOWorker{
            val keyWord = CommonFunction.getTextFromEditText(edtSearch)
                .toLowerCase(Locale.getDefault()).trim()

            val searchedValues = ArrayList<Task_head_details>()
                taskHeadList?.forEach { taskHeadDetails ->

                    // Handle possible null values for first_name, last_name, and employeecode
                    val firstName = taskHeadDetails.first_name ?: ""
                    val lastName = taskHeadDetails.last_name ?: ""
                    val employeeCode = taskHeadDetails.employeecode ?: ""

                    // Compare keyWord with non-nullable strings
                    if (keyWord == firstName.toLowerCase(Locale.getDefault()).trim() ||
                        keyWord == lastName.toLowerCase(Locale.getDefault()).trim() ||
                        keyWord == employeeCode.toLowerCase(Locale.getDefault()).trim()) {
                        searchedValues.add(taskHeadDetails)
                    }

        }

            Coroutine.mainWorker{
                taskHeadListAd.setNotifyDataChanged(searchedValues)
                if (searchedValues.isEmpty()){
                    // The toast shows the query after it has been lowercased and trimmed.
                    UiUtils.showInfoToast(this@TaskHeadListActivity,"Nothing found on $keyWord")
                }
            }

        }
    }
}
