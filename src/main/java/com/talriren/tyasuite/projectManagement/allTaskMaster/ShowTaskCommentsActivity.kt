/*
 * Shows the task comments passed in through the intent and closes at once when none arrive.
 * onCreate sets the layout and builds the adapter, then loads the bundle's list into
 * taskCommentsList and refreshes the adapter with it. Both back paths finish with RESULT_OK and an
 * empty intent, so a caller that started this screen for a result receives that code.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask.Task_comments
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import kotlinx.android.synthetic.main.activity_show_task_comments.*

class ShowTaskCommentsActivity : BaseActivity() {
    private var showTaskCommentAd: ShowTaskCommentAdapter? = null
    private var taskCommentsList: ArrayList<Task_comments>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_show_task_comments)
        super.onCreate(savedInstanceState)
        // The adapter must exist before getInitIntent, which calls notifyTheDataChanged on it.
        initRecyclerView()
        getInitIntent()
    }

    // System back goes through getFinishActivity, so it returns the same RESULT_OK as the
    // on-screen back button.
    override fun onBackPressed() {
        getFinishActivity()
    }

    override fun initView() {
        txtHeading.text = resources.getString(R.string.hd_comments)
        txtCompanyName.text = localSharedStorage.companyTitle

    }

    override fun initObject() {
        taskCommentsList = ArrayList()
    }

    override fun initClicks() {
    }

    override fun monitorClicks() {
        rpvSwitchCompany!!.setOnRippleCompleteListener { CommonFunction.preventDoubleClick(it);switchCompany(mContext) }
        rpvBack!!.setOnRippleCompleteListener { CommonFunction.preventDoubleClick(it); getFinishActivity() }
    }

    override fun checkSwitchCompany() {
        checkSwitchCompanyVisibility(rpvSwitchCompany)
    }

    private fun initRecyclerView() {
        // If taskCommentsList already exists, the adapter shares that list object; otherwise it
        // gets a separate empty list until getInitIntent hands it the filled one.
        showTaskCommentAd = ShowTaskCommentAdapter(taskCommentsList ?: ArrayList(), mContext)
        rvTaskComments!!.layoutManager = LinearLayoutManager(mContext)
        rvTaskComments!!.setHasFixedSize(true)
        rvTaskComments!!.adapter = showTaskCommentAd
    }

    private fun getInitIntent() {
        bundle = Bundle()
        bundle = intent.getBundleExtra("SHOW_TASK_COMMENTS_BUNDLE")
        bundle?.let {
            // Appending needs taskCommentsList to be non-null already; initObject is the only
            // place shown that creates it.
            taskCommentsList!!.addAll(it.getSerializable("TASK_COMMENTS_LIST") as ArrayList<Task_comments>)
        }
        if (taskCommentsList == null || taskCommentsList!!.isEmpty()) {
            // With no comments there is nothing to show, so the screen closes without setting a
            // result.
            finish()
        } else {
            showTaskCommentAd!!.notifyTheDataChanged(taskCommentsList ?: ArrayList())
        }
    }

    private fun getFinishActivity() {
        setResult(RESULT_OK, Intent())
        finish()
    }
}
