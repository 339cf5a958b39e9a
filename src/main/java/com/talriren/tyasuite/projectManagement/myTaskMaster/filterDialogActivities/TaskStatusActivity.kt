/*
 * Shows a list of task statuses handed in through the launching intent and returns the one the
 * user taps as an activity result. onCreate runs initObjects before getInitIntent so the list
 * taken from the bundle replaces the empty default, and then builds the adapter around that list.
 * The search action filters on a background coroutine and pushes the matches to the adapter on the
 * main thread, while clearing the field restores the full list. A tap packs the chosen status into
 * a fresh bundle under the same bundle key and finishes with RESULT_OK.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.filterDialogActivities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.myTaskMaster.filterDialogAd.TaskStatusAd
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.taskStatus.StatusResponse
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import java.util.Locale

class TaskStatusActivity : AppCompatActivity() {

    private var bundle: Bundle? = null
    private var taskStatusAd: TaskStatusAd? = null
    /**
     * Full unfiltered list, also used to restore the adapter when the search text is cleared.
     */
    private var taskStatusList: ArrayList<StatusResponse>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_with_list)
        initView()
        monitorClicks()
        initObjects()
        // finish() does not stop onCreate, so when the bundle is absent initRecyclerView still
        // runs with the empty list from initObjects.
        getInitIntent()
        initRecyclerView()
    }

    private fun getInitIntent() {
        bundle = Bundle()
        bundle = this.intent.getBundleExtra("MY_PROJECT_FILTER_TASK_STATUS_BUNDLE")
        if (null == bundle) {
            finish()
            return
        }
        taskStatusList = bundle?.getSerializable("MY_PROJECT_FILTER_TASK_STATUS_LIST") as ArrayList<StatusResponse>
    }

    private fun initObjects() {
        taskStatusList = arrayListOf()
    }

    private fun initView() {
    }

    private fun monitorClicks() {
        findViewById<AppCompatEditText>(R.id.edtSearch).setOnEditorActionListener { _, actionID, _ ->
            if (EditorInfo.IME_ACTION_SEARCH == actionID) getSearchKeyWord()
            // Returning false leaves the action unconsumed, so the default editor handling still
            // runs after filtering.
            return@setOnEditorActionListener false
        }
        findViewById<AppCompatEditText>(R.id.edtSearch).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // An emptied field resets the adapter to the full list; non-empty text does
                // nothing here until the search action fires.
                if (0 == CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edtSearch)).length)
                    taskStatusAd?.setNotifyDataChanged(taskStatusList ?: arrayListOf())
            }

            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence, start: Int, before: Int,
                count: Int
            ) {
            }
        })
        findViewById<AppCompatImageView>(R.id.imgCancel)!!.setOnClickListener { finish() }
    }


    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rvValues)!!.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvValues)!!.setHasFixedSize(true)
        taskStatusAd = TaskStatusAd(taskStatusList ?: arrayListOf(), this,
            object : TaskStatusAd.ClickedView {
                override fun clickedResult(result: StatusResponse) {
                    // Replaces the incoming bundle with a new one that carries only the selected
                    // status back to the caller.
                    bundle = Bundle()
                    bundle?.putSerializable(
                        "MY_PROJECT_FILTER_TASK_STATUS_SELECTED_RESPONSE", result
                    )
                    val intent = Intent()
                    intent.putExtra("MY_PROJECT_FILTER_TASK_STATUS_BUNDLE", bundle)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            })
        findViewById<RecyclerView>(R.id.rvValues)!!.adapter = taskStatusAd
    }

    private fun getSearchKeyWord() {
        // An empty query only hides the keyboard and leaves the shown list unchanged.
        if (0 == CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edtSearch)).length)
            CommonFunction.hideKeyboard(this, findViewById<AppCompatEditText>(R.id.edtSearch))
        else
            Coroutine.iOWorker {
                val searchValue = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edtSearch)).lowercase(Locale.getDefault()).trim()
                val searchList = arrayListOf<StatusResponse>()
                // Keeps only statuses whose name equals the search text, ignoring case and surrounding spaces
                taskStatusList?.map {
                    // For example, the query "  In Progress " becomes "in progress" and matches a
                    // status named "IN PROGRESS" but not "In Progress Soon", since partial matches
                    // are not kept.
                    if (searchValue == (it.name?: "").lowercase(Locale.getDefault()).trim())
                        searchList.add(it)
                }
                // Filtering runs on the IO worker, so the adapter update is posted back to the
                // main thread.
                Coroutine.mainWorker { taskStatusAd?.setNotifyDataChanged(searchList) }
            }
    }

}
