/*
 * Shows a searchable list of task dependencies handed in through the launching intent's bundle.
 * onCreate sets the layout, wires the search box and close button, builds the adapter over the
 * empty list from initObject, then loads the bundle's list into that adapter. A search action
 * filters the loaded list on an IO coroutine and posts the matches back on the main thread.
 * Emptying the search box shows the full list again.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.itDialogActivities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.myTaskMaster.itDialogAd.TaskDependencyListAd
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.inspectTask.Task_dependency_details
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils
import kotlinx.android.synthetic.main.dialog_inspect_list_with_checkbox.*
import java.util.ArrayList
import java.util.Locale

class TaskDependencyListActivity: AppCompatActivity() {
    private lateinit var taskDependencyListAd: TaskDependencyListAd
    var taskDependencyList: ArrayList<Task_dependency_details>? = null
    private var bundle: Bundle? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set first because monitorClicks and initRecyclerView reach edtSearch and
        // rvValues through the synthetic view accessors.
        setContentView(R.layout.dialog_inspect_list_with_checkbox)
        super.onCreate(savedInstanceState)
        initObject()
        monitorClicks()
        // initRecyclerView must run before getInitIntent, which calls the lateinit adapter; the
        // other order would throw on first access.
        initRecyclerView()
        getInitIntent()
    }

    private fun initObject(){
        taskDependencyList = ArrayList()
    }

    private fun monitorClicks(){
        edtSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(textView: TextView?, keyId: Int,  event: KeyEvent?): Boolean {
                // Returning false lets the editor's default handling of the action go on after the
                // search.
                if (keyId == EditorInfo.IME_ACTION_SEARCH) getSearchKeyWord()
                return false
            }
        })

        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(text: Editable) {
                // Clearing the search box restores the full list
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty())
                    taskDependencyListAd.setNotifyDataChanged(taskDependencyList ?: ArrayList())
            }
        })

        imgCancelTop.setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            finish()
        }
    }

    private fun getInitIntent(){
        bundle = intent.getBundleExtra("INSPECT_TASK_DEPENDENCY_BUNDLE")
        // Without the bundle there is nothing to show, so the screen closes at once.
        if (bundle == null) {
            finish()
            return
        }
        taskDependencyList = bundle?.getSerializable("INSPECT_TASK_DEPENDENCY_LIST") as ArrayList<Task_dependency_details>
        // The adapter was built over the earlier empty list, so the loaded list has to be pushed
        // to it here.
        taskDependencyListAd.setNotifyDataChanged(taskDependencyList ?: ArrayList())
    }

    private fun initRecyclerView(){
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)
        taskDependencyListAd = TaskDependencyListAd(taskDependencyList ?: ArrayList(), this)
        rvValues.adapter = taskDependencyListAd
    }

    private fun getSearchKeyWord(){
        // An empty box only hides the keyboard and leaves the current list as it is.
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()){
            CommonFunction.hideKeyboard(this, edtSearch)
            return
        }

        // Filter by exact (case-insensitive, trimmed) name or code match off the main thread
        Coroutine.iOWorker {
            // For example, "  Build A " becomes "build a", which matches a name of "Build a" but
            // not "Build".
            val searchText = CommonFunction.getTextFromEditText(edtSearch).lowercase(Locale.getDefault()).trim()
            val arrTaskDependencyList = ArrayList<Task_dependency_details>()
            taskDependencyList?.forEach {
                val taskDependencyName = it.task_dependency_name ?: ""
                val taskDependencyCode = it.task_dependency_code ?: ""
                // A null name or code is compared as an empty string.
                if ((searchText == taskDependencyName.lowercase(Locale.getDefault()).trim()) || (searchText == taskDependencyCode.lowercase(Locale.getDefault()).trim()))
                    arrTaskDependencyList.add(it)
            }
            // Adapter updates and the toast must run on the main thread, so they are posted there.
            Coroutine.mainWorker {
                taskDependencyListAd.setNotifyDataChanged(arrTaskDependencyList)
                // The toast shows the lowercased, trimmed search text.
                if (arrTaskDependencyList.isEmpty()) UiUtils.showInfoToast(this@TaskDependencyListActivity, "Nothing found on $searchText")
            }
        }
    }
}
