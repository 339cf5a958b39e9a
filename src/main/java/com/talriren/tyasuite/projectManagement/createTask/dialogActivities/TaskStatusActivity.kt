/*
 * Shows a list of task statuses handed in by the caller, lets the user narrow it by exact name
 * search, and returns the tapped status. onCreate first sets an empty list, then getInitIntent
 * replaces it with the list serialized under CREATE_TASK_TASK_STATUS_LIST, so the adapter built
 * last sees the caller's data. Searching filters inside Coroutine workers and swaps the adapter's
 * data, and clearing the field restores the full list. A tap packs the chosen StatusResponse into
 * a new bundle and finishes with RESULT_OK.
 */
package com.talriren.tyasuite.projectManagement.createTask.dialogActivities

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.createTask.dialogAd.TaskStatusAd
import com.talriren.tyasuite.projectManagement.createTask.model.taskStatus.StatusResponse
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import android.content.Intent
import kotlinx.android.synthetic.main.layout_with_list.*
import java.util.Locale

class TaskStatusActivity : AppCompatActivity() {

    var taskStatusAd: TaskStatusAd? = null
    var taskStatusList: ArrayList<StatusResponse>? = null
    private var bundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_with_list)

        this.initView()
        this.monitorClicks()
        this.initObjects()
        // This must come after initObjects, or the empty list from initObjects would overwrite the
        // caller's list.
        this.getInitIntent()
        this.initRecyclerView()
    }


    private fun initView() {

    }

    private fun getInitIntent() {
        this.bundle = Bundle()

        this.bundle = this.intent.getBundleExtra("CREATE_TASK_TASK_STATUS_BUNDLE")
        if (bundle == null) {
            // finish() does not stop the rest of onCreate, because return only leaves
            // getInitIntent, so initRecyclerView still runs with the empty list from initObjects.
            this.finish()
            return
        }
        this.taskStatusList = this.bundle?.getSerializable("CREATE_TASK_TASK_STATUS_LIST") as ArrayList<StatusResponse>
    }

    private fun initObjects() {
        this.taskStatusList = ArrayList()
    }

    private fun monitorClicks() {
        this.edtSearch.setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                this.getSearchKeyWord()
            }
            // Returning false lets the editor's default action handling continue after the search.
            false
        }
        this.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Only an empty field resets the adapter to the full taskStatusList; typing by
                // itself does not filter, because filtering runs only on the search key.
                if (CommonFunction.getTextFromEditText(this@TaskStatusActivity.edtSearch).isEmpty()) {
                    taskStatusAd?.setNotifyDataChanged(this@TaskStatusActivity.taskStatusList ?: ArrayList())
                }
            }
        })
        this.imgCancel.setOnClickListener { this.finish() }
    }

    private fun initRecyclerView() {
        this.rvValues.layoutManager = LinearLayoutManager(this)
        this.rvValues.setHasFixedSize(true)
        this.taskStatusAd = TaskStatusAd(this.taskStatusList
                ?: ArrayList(), this, object : TaskStatusAd.ClickedView {
            override fun clickedResult(result: StatusResponse) {
                // The bundle field is replaced, so the reply carries only the selected status,
                // under the same bundle key the caller used for its input.
                this@TaskStatusActivity.bundle = Bundle()
                bundle?.putSerializable("CREATE_TASK_TASK_STATUS_SELECTED_RESPONSE", result)

                val intent = Intent()
                intent.putExtra("CREATE_TASK_TASK_STATUS_BUNDLE", this@TaskStatusActivity.bundle)

                this@TaskStatusActivity.setResult(Activity.RESULT_OK, intent)
                this@TaskStatusActivity.finish()
            }

        })
        this.rvValues.adapter = taskStatusAd
    }

    private fun getSearchKeyWord() {
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this, edtSearch)
        } else {
            Coroutine.iOWorker {
                val pattern = (CommonFunction.getTextFromEditText(edtSearch).toLowerCase(Locale.getDefault())).trim()
                val statusSearchList = ArrayList<StatusResponse>()
                if (taskStatusList != null) {
                    for (item in taskStatusList!!) {
                        val response = (item.name ?: "").toLowerCase(Locale.getDefault()).trim()
                        // The match is on the whole trimmed, lower-cased name, not a substring: "
                        // Done " matches a status named "done", but "do" matches nothing.
                        if (pattern == response) {
                            statusSearchList.add(item)
                        }
                    }
                }

                Coroutine.mainWorker {
                    taskStatusAd?.setNotifyDataChanged(statusSearchList)
                }
            }
        }
    }
}
