/*
 * Lets the user pick one task status from a list handed in by the caller, search it by exact name,
 * and return the chosen StatusResponse. onCreate first resets taskStatusList to empty, then
 * replaces it with the serialized list from the launching intent, and only then builds the adapter
 * over it, so this order decides what the list shows. Pressing search filters on a background
 * coroutine and posts the matches to the adapter on the main thread, and clearing the text
 * restores the full list. A tap serializes the choice into a new bundle and finishes with
 * RESULT_OK.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.filterDialogActivities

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
import com.talriren.tyasuite.projectManagement.allTaskMaster.filterDialogAd.TaskStatusAd
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.taskStatus.StatusResponse
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine

import java.util.ArrayList
import java.util.Locale

class TaskStatusActivity : AppCompatActivity() {

    private var bundle: Bundle? = null

    private var taskStatusList: ArrayList<StatusResponse>? = null
    private var taskStatusAd: TaskStatusAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_with_list)

        initView()
        monitorClicks()
        // This must run before getInitIntent, because running it afterwards would wipe the list
        // read from the intent and the adapter would start empty.
        initObjects()
        getInitIntent()
        initRecyclerView()
    }

    private fun initView() {
    }

    private fun getInitIntent() {
        bundle = Bundle()
        bundle = intent.getBundleExtra("ALL_PROJECT_FILTER_TASK_STATUS_BUNDLE")
        // finish() does not stop this method, so a missing bundle returns before the cast below.
        if (bundle == null) return finish()

        // The stored extra must be an ArrayList of StatusResponse for this unchecked cast to
        // succeed.
        taskStatusList =
            bundle?.getSerializable(
                "ALL_PROJECT_FILTER_TASK_STATUS_LIST"
            ) as ArrayList<StatusResponse>
    }

    private fun initObjects() {
        taskStatusList = arrayListOf()
    }

    private fun monitorClicks() {

        findViewById<AppCompatEditText>(R.id.edtSearch).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getSearchKeyWord()
            }
            // Returning false lets the editor still apply its default handling of the action.
            false
        }

        findViewById<AppCompatEditText>(R.id.edtSearch).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Only an emptied field resets the adapter to the full list, and typing alone
                // never filters because filtering waits for the search action.
                if (CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edtSearch)).isEmpty()) {
                    taskStatusAd?.setNotifyDataChanged(taskStatusList ?: arrayListOf())
                }
            }
        })

        findViewById<AppCompatImageView>(R.id.imgCancel).setOnClickListener {
            finish()
        }
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rvValues).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvValues).setHasFixedSize(true)

        taskStatusAd = TaskStatusAd(
            taskStatusList ?: arrayListOf(),
            this,
            object : TaskStatusAd.ClickedView {
                override fun clickedResult(result: StatusResponse) {
                    // A fresh bundle replaces the input one, and the result goes back under the
                    // same key the input list arrived with.
                    bundle = Bundle()
                    bundle?.putSerializable("ALL_PROJECT_FILTER_TASK_STATUS_SELECTED_RESPONSE", result)

                    val returnIntent = Intent()
                    returnIntent.putExtra("ALL_PROJECT_FILTER_TASK_STATUS_BUNDLE", bundle)
                    setResult(RESULT_OK, returnIntent)
                    finish()
                }
            }
        )

        findViewById<RecyclerView>(R.id.rvValues).adapter = taskStatusAd
    }

    private fun getSearchKeyWord() {

        // An empty query only hides the keyboard and leaves the list as it currently stands.
        if (CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edtSearch)).isEmpty()) {
            CommonFunction.hideKeyboard(
                this,
                findViewById<AppCompatEditText>(R.id.edtSearch)
            )
            return
        }

        Coroutine.iOWorker {
            val searchKeyWord = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edtSearch)).lowercase(
                Locale.getDefault()
            ).trim()
            val copyList = arrayListOf<StatusResponse>()
            for (item in taskStatusList ?: arrayListOf()) {
                // Matching is whole-name equality after both sides are lowercased and trimmed, so
                // "open " finds "Open" but "op" finds nothing, and a null name compares as empty.
                if (searchKeyWord
                    ==
                    (item.name ?: "").lowercase(
                        Locale.getDefault()
                    ).trim()
                ) {
                    copyList.add(item)
                }
            }

            // The adapter is updated back on the main thread because the filtering ran in the IO
            // coroutine.
            Coroutine.mainWorker {
                taskStatusAd?.setNotifyDataChanged(copyList)
            }
        }
    }
}
