/*
 * Shows the priority labels from a string array resource as a list and returns the tapped one to
 * the caller. onCreate hides the search field and top divider of the shared list layout, loads the
 * labels and then builds the adapter. The adapter's click callback turns the label into a numeric
 * code, packs both into a result bundle and finishes. The cancel icon finishes without setting a
 * result.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.filterDialogActivities

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.allTaskMaster.filterDialogAd.TaskPriorityAd

import java.util.ArrayList

class TaskPriorityActivity : AppCompatActivity() {

    private var priorityArrayList: ArrayList<String>? = null

    private var selectedPriority: String? = null

    private var taskPriorityAd: TaskPriorityAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_with_list)
        // The shared list layout carries a search box and divider, which this short fixed list
        // hides.
        findViewById<View>(R.id.viewDividerTop).visibility = View.GONE
        findViewById<AppCompatEditText>(R.id.edtSearch).visibility = View.GONE

        initView()
        monitorClicks()
        initObjects()
        initRecyclerView()
    }

    private fun initView() {
    }

    private fun monitorClicks() {
        findViewById<AppCompatImageView>(R.id.imgCancel).setOnClickListener {
            finish()
        }
    }

    private fun initObjects() {
        // Labels come straight from the resource, so the "High", "Medium" and "Low" checks below
        // must match its entries exactly.
        priorityArrayList = resources.getStringArray(R.array.priority).toCollection(ArrayList())
    }

    private fun initRecyclerView() {

        findViewById<RecyclerView>(R.id.rvValues).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvValues).setHasFixedSize(true)

        taskPriorityAd = TaskPriorityAd(
            priorityArrayList ?: arrayListOf(),
            this,
            object : TaskPriorityAd.ClickedView {
                override fun clickedApprovals(clickedPriority: String?) {
                    // A null label is treated as empty and matches no branch, and an unmatched
                    // label keeps the previous selectedPriority, which is null before any match.
                    when (clickedPriority ?: "") {
                        "High" -> selectedPriority = "2"
                        "Medium" -> selectedPriority = "1"
                        "Low" -> selectedPriority = "0"
                    }

                    val bundle = Bundle()
                    bundle.putString("TASK_FILTER_PRIORITY_IN_WORD_STRING", clickedPriority ?: "")
                    bundle.putString("TASK_FILTER_PRIORITY_IN_NUMBER_STRING", selectedPriority)

                    val returnIntent = Intent()
                    // Both strings travel nested in one bundle under this key, with RESULT_OK
                    // marking that a choice was made.
                    returnIntent.putExtra("TASK_FILTER_TASK_HEAD_BUNDLE", bundle)
                    setResult(RESULT_OK, returnIntent)
                    finish()
                }
            }
        )
        findViewById<RecyclerView>(R.id.rvValues).adapter = taskPriorityAd
    }
}
