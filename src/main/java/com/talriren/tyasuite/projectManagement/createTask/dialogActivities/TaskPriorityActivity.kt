/*
 * Shows the priority names from the priority string array as a tappable list, with the top divider
 * and search box hidden, and returns the tapped choice to the caller. A tap turns the word into a
 * numeric code, packs both into a bundle under CREATE_TASK_PRIORITY_BUNDLE and finishes with
 * RESULT_OK, while the cancel icon finishes without setting a result.
 */
package com.talriren.tyasuite.projectManagement.createTask.dialogActivities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.createTask.dialogAd.TaskPriorityAd
import kotlinx.android.synthetic.main.layout_with_list.*

class TaskPriorityActivity : AppCompatActivity() {

    private var selectedPriority: String? = null
    private var priorityArrayList: ArrayList<String>? = null
    private var taskPriorityAd: TaskPriorityAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_with_list)

        this.viewDividerTop.visibility = View.GONE
        this.edtSearch.visibility = View.GONE

        this.initView()
        this.monitorClicks()
        // initObjects must run before initRecyclerView, because the adapter is built from
        // priorityArrayList; if the list were still null here, the adapter would get an empty list
        // instead.
        this.initObjects()
        this.initRecyclerView()
    }

    private fun initView() {

    }

    private fun initObjects() {
        priorityArrayList = ArrayList(this.resources.getStringArray(R.array.priority).toList())
    }

    private fun monitorClicks() {
        this.imgCancel.setOnClickListener { this.finish() }
    }

    private fun initRecyclerView() {
        this.rvValues.layoutManager = LinearLayoutManager(this)
        this.rvValues.setHasFixedSize(true)
        this.taskPriorityAd = TaskPriorityAd(priorityArrayList
                ?: ArrayList(), this, object : TaskPriorityAd.ClickedView {
            override fun clickedResult(result: String?) {
                // A null result is ignored, so the screen stays open and no result is set.
                if (result != null) {
                    // Maps High to "2", Medium to "1" and Low to "0"; any other text leaves
                    // selectedPriority unchanged, which is null on the first tap, so the number
                    // string is stored as null.
                    when (result) {
                        "Medium" -> this@TaskPriorityActivity.selectedPriority = "1"
                        "Low" -> this@TaskPriorityActivity.selectedPriority = "0"
                        "High" -> this@TaskPriorityActivity.selectedPriority = "2"
                    }
                    val bundle = Bundle()
                    bundle.putString("CREATE_TASK_PRIORITY_IN_WORD_STRING", result)
                    bundle.putString("CREATE_TASK_PRIORITY_IN_NUMBER_STRING", this@TaskPriorityActivity.selectedPriority)

                    val intent = Intent()
                    intent.putExtra("CREATE_TASK_PRIORITY_BUNDLE", bundle)

                    this@TaskPriorityActivity.setResult(Activity.RESULT_OK, intent)
                    this@TaskPriorityActivity.finish()
                }
            }
        })
        this.rvValues.adapter = this.taskPriorityAd
    }
}
