/*
 * Presents the task priorities from the priority string array as a single-choice picker and
 * returns the choice to the caller. onCreate hides the search box and top divider, wires the
 * cancel icon, builds the list and then attaches the adapter. The adapter's click callback maps
 * the chosen word to a numeric code. The result is RESULT_OK with a nested bundle that holds both
 * the word and the number; cancelling finishes with no result.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.filterDialogActivities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.myTaskMaster.filterDialogAd.TaskPriorityAd
import java.util.ArrayList

class TaskPriorityActivity : AppCompatActivity() {

    private var taskPriorityAd: TaskPriorityAd? = null
    private var priorityArrayList: ArrayList<String>? = null
    /**
     * Numeric code for the clicked priority; it stays null if the clicked word is not High, Medium
     * or Low.
     */
    private var selectedPriority: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_with_list)

        // The priority list is short and fixed, so the shared list layout's search field and top
        // divider are hidden.
        findViewById<View>(R.id.viewDividerTop).visibility = View.GONE
        findViewById<AppCompatEditText>(R.id.edtSearch).visibility = View.GONE

        initView()
        monitorClicks()
        // initObjects must run before initRecyclerView, or the adapter would get the empty
        // fallback list.
        initObjects()
        initRecyclerView()
    }

    private fun initObjects() {
        priorityArrayList = ArrayList(resources.getStringArray(R.array.priority).toList())
    }

    private fun initView() {
    }

    private fun monitorClicks() {
        // Closing without setResult gives the caller Android's default RESULT_CANCELED.
        findViewById<AppCompatImageView>(R.id.imgCancel).setOnClickListener { finish() }
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rvValues).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvValues).setHasFixedSize(true)
        taskPriorityAd = TaskPriorityAd(priorityArrayList?: ArrayList(), this, object : TaskPriorityAd.ClickedView {
            override fun clickedResult(result: String?) {
                if (result != null) {
                    // For example, tapping Medium sets selectedPriority to 1; any other word
                    // leaves the previous value, which is null on a first click.
                    when(result) {
                        "High" -> {
                            selectedPriority = "2"
                        }
                        "Medium" -> {
                            selectedPriority = "1"
                        }
                        "Low" -> {
                            selectedPriority = "0"
                        }
                    }
                    // Both forms go into an inner bundle under TASK_FILTER_TASK_HEAD_BUNDLE, so
                    // the caller must read that extra first and then the two string keys.
                    val bundle = Bundle()
                    bundle.putString("TASK_FILTER_PRIORITY_IN_WORD_STRING", result)
                    bundle.putString("TASK_FILTER_PRIORITY_IN_NUMBER_STRING", selectedPriority)
                    val data = Intent()
                    data.putExtra("TASK_FILTER_TASK_HEAD_BUNDLE", bundle)
                    setResult(RESULT_OK, data)
                    finish()
                }
            }
        })
        findViewById<RecyclerView>(R.id.rvValues).adapter = taskPriorityAd
    }

}
