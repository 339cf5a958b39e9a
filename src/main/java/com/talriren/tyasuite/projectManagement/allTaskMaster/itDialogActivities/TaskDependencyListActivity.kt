/*
 * Shows a searchable list of task dependencies that arrives serialized in an intent bundle.
 * onCreate wires up the search field and the close button, builds the RecyclerView adapter over an
 * empty list, and then loads the bundle's list into the adapter. If the bundle is absent, the
 * screen closes. A search action keeps only the entries whose name or code equals the keyword,
 * ignoring case. Clearing the field gives the adapter the full list again. taskDependencyList
 * always holds the unfiltered data, so each search starts from every entry.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.itDialogActivities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.allTaskMaster.itDialogAd.TaskDependencyListAd
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask.Task_dependency_details
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import kotlinx.android.synthetic.main.dialog_inspect_list_with_checkbox.*

import java.util.ArrayList
import java.util.Locale

class TaskDependencyListActivity : AppCompatActivity() {

    private var bundle: Bundle? = null
    /**
     * This is the full, unfiltered list. Searches only read it, so it is what the adapter is reset
     * to when the search field empties.
     */
    private var taskDependencyList: ArrayList<Task_dependency_details>? = null
    private lateinit var taskDependencyListAd: TaskDependencyListAd

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_inspect_list_with_checkbox)
        super.onCreate(savedInstanceState)

        initObject()

        monitorClicks()

        // This must run before getInitIntent, which calls setNotifyDataChanged on the lateinit
        // adapter. Swapping the two calls would read the adapter before it is assigned.
        initRecyclerView()

        getInitIntent() // finishes if the bundle is missing
    }

    private fun initObject() {
        taskDependencyList = ArrayList()
    }

    private fun monitorClicks() {
        edtSearch.setOnEditorActionListener(TextView.OnEditorActionListener { textView, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getSearchKeyWord()
            }
            // Returning false leaves the editor action unconsumed, so the keyboard's default
            // handling still runs.
            return@OnEditorActionListener false
        })

        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Restore the full list once the search field is cleared
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
                    taskDependencyListAd.setNotifyDataChanged(taskDependencyList ?: ArrayList())
                }
            }
        })

        imgCancelTop.setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            finish()
        }
    }

    private fun getInitIntent() {
        bundle = intent.getBundleExtra("INSPECT_TASK_DEPENDENCY_BUNDLE")
        // Without the bundle there is no list to show, so the screen closes before the adapter is
        // given any data.
        if (bundle == null) return finish()

        taskDependencyList =  bundle?.getSerializable("INSPECT_TASK_DEPENDENCY_LIST") as ArrayList<Task_dependency_details>

        taskDependencyListAd.setNotifyDataChanged(taskDependencyList ?: ArrayList())
    }

    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)

        // At this point the list is still the empty one from initObject. The real entries reach
        // the adapter later through setNotifyDataChanged.
        taskDependencyListAd = TaskDependencyListAd(taskDependencyList ?: ArrayList(), this)
        rvValues.adapter = taskDependencyListAd
    }

    private fun getSearchKeyWord() {
        // An empty search only hides the keyboard and leaves the visible list as it is.
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) return CommonFunction.hideKeyboard(this, edtSearch)

        Coroutine.iOWorker {
            // Keep the dependencies whose name or code equals the keyword
            val keyWord = CommonFunction.getTextFromEditText(edtSearch).lowercase(Locale.getDefault()).trim()
            val filteredTaskDep = ArrayList<Task_dependency_details>()
            taskDependencyList?.forEach {
                val task_dependency_name = it.task_dependency_name ?: ""
                val task_dependency_code = it.task_dependency_code ?: ""

                // The match is whole-string equality after both sides are lowercased and trimmed.
                // For example, typing " Design " finds a name "design" but not "Design review".
                if (keyWord == task_dependency_name.lowercase(Locale.getDefault()).trim() ||
                        keyWord == task_dependency_code.lowercase(Locale.getDefault()).trim()) {
                    filteredTaskDep.add(it)
                }
            }

            Coroutine.mainWorker {
                taskDependencyListAd.setNotifyDataChangedSort(filteredTaskDep)

                // The toast shows the lowercased, trimmed keyword rather than the raw text that
                // was typed.
                if (filteredTaskDep.isEmpty()) {
                    UiUtils.showInfoToast(this@TaskDependencyListActivity, "Nothing found on $keyWord")
                }
            }
        }
    }
}
