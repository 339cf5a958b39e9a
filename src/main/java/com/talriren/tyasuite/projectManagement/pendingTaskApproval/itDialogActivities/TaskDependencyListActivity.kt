/*
 * Shows a list of task dependencies received through an intent bundle and lets the user narrow it
 * by searching. The full list is kept in taskDependencyList, and the adapter is given either that
 * list or a filtered copy through setNotifyDataChanged. A search filters on a worker coroutine and
 * posts the result back on the main one. The adapter must exist before the intent is read, because
 * the loaded list goes straight to it.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval.itDialogActivities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.itDialogAd.TaskDependencyListAd
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask.Task_dependency_details
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils
import kotlinx.android.synthetic.main.dialog_inspect_list_with_checkbox.*
import java.util.Locale

/**
 * Type AppCompat activity
 * Dialog Task Dependency List activity
 */
class TaskDependencyListActivity : AppCompatActivity() {

    private lateinit var taskDependencyListAd: TaskDependencyListAd
    /**
     * Holds the unfiltered list; searches read from it and clearing the field restores it, so the
     * adapter may show less.
     */
    private var taskDependencyList: ArrayList<Task_dependency_details>? = null
    private var bundle: Bundle? = null


    /// This is the oncreate override function ->
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_inspect_list_with_checkbox)
        super.onCreate(savedInstanceState)
        initObject()
        monitorClicks()
        initRecyclerView()
        getInitIntent()
    }

    /// Init Object
    private fun initObject() {
        taskDependencyList = ArrayList()
    }

    /// Monitor clicks
    private fun monitorClicks() {

        // monitor keyboard
        edtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getSearchKeyWord()
            }
            // Returning false leaves the action unconsumed, so the default handling of the search
            // key still runs.
            false
        }

        // Monitor search field
        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int,before: Int,  count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Typing never filters; only an emptied field resets the adapter to the full list.
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
                    taskDependencyListAd.setNotifyDataChanged(taskDependencyList ?: arrayListOf())
                }
            }
        })
        imgCancelTop.setOnClickListener { CommonFunction.preventDoubleClick(it); finish() }
    }

    /// This function is use to get intent
    private fun getInitIntent() {
         bundle = intent.getBundleExtra("INSPECT_TASK_DEPENDENCY_BUNDLE")
        // Without the bundle there is nothing to show, so the screen closes at once.
        if(bundle == null) { finish(); return }
        taskDependencyList = bundle?.getSerializable("INSPECT_TASK_DEPENDENCY_LIST") as ArrayList<Task_dependency_details>
        taskDependencyListAd.setNotifyDataChanged(taskDependencyList ?: arrayListOf())
    }

    ///  Init Recyclerview function
    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)
        taskDependencyListAd = TaskDependencyListAd(taskDependencyList ?: arrayListOf(),this)
        rvValues.adapter = taskDependencyListAd
    }

    ///  Search for the filter value
    private fun getSearchKeyWord() {
        // An empty field runs no search and only hides the keyboard.
        if (!CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            Coroutine.iOWorker {
                val keyWord = CommonFunction.getTextFromEditText(edtSearch).lowercase(Locale.getDefault()).trim()
                val listOfTaskDependency = ArrayList<Task_dependency_details>()
                taskDependencyList?.let { arrayList ->
                    for (item in arrayList) {
                        val rfiName = item.task_dependency_name ?: ""
                        val rfiRefNo = item.task_dependency_code ?: ""
                        // Matching is exact equality after lowercasing and trimming, not a
                        // substring test: " Foundation " becomes "foundation", which matches a
                        // name "Foundation" but not "Foundation Work"; a null name or code counts
                        // as empty.
                        if (rfiName.lowercase(Locale.getDefault()).trim() == keyWord ||
                            rfiRefNo.lowercase(Locale.getDefault()).trim() == keyWord) {
                            listOfTaskDependency.add(item)
                        }
                    }
                }
                // The adapter and toast are updated on the main thread; an empty result still
                // clears the shown list before the toast appears.
                Coroutine.mainWorker {
                    taskDependencyListAd.setNotifyDataChanged(listOfTaskDependency)
                    if (listOfTaskDependency.isEmpty())
                        UiUtils.showInfoToast(this, "Nothing found on $keyWord")
                }
            }
        } else {
            CommonFunction.hideKeyboard(this,edtSearch)
        }
    }
}
