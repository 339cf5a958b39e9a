/*
 * Shows a read-only list of task comments that arrive in the launching Intent's bundle. onCreate
 * sets up the RecyclerView and its adapter first. getInitIntent then copies the serialized comment
 * list into taskCommentsList and passes it to the adapter. If no comments arrive, the screen
 * closes at once; otherwise the system back button and the header back icon both return RESULT_OK
 * with an empty Intent.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.inspectTask.Task_comments
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import java.util.ArrayList

class ShowTaskCommentsActivity : BaseActivity() {

    private var showTaskCommentAd: ShowTaskCommentAdapter? = null
    /**
     * Created in initObject and filled only from the launch bundle in getInitIntent.
     */
    private var taskCommentsList: ArrayList<Task_comments>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, so any view lookups made during the base
        // class's onCreate find these views.
        setContentView(R.layout.activity_show_task_comments)
        super.onCreate(savedInstanceState)
        // The adapter must exist before getInitIntent runs, because that method calls
        // notifyTheDataChanged on it.
        initRecyclerView()
        getInitIntent()
    }

    override fun onBackPressed() {
        getFinishActivity()
    }

    override fun initObject() {
        taskCommentsList = ArrayList()
    }

    override fun initView() {
        findViewById<AppCompatTextView>(R.id.txtHeading).text =
            resources.getString(R.string.hd_comments)
        findViewById<AppCompatTextView>(R.id.txtCompanyName).text =
            localSharedStorage.companyTitle
    }

    override fun initClicks() {

    }

    override fun monitorClicks() {
        // The header also offers a company switch; preventDoubleClick guards against a repeated
        // tap starting it twice.
        findViewById<RippleView>(R.id.rpvSwitchCompany).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            switchCompany(mContext)
        }
        findViewById<RippleView>(R.id.rpvBack).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            getFinishActivity()
        }
    }

    override fun checkSwitchCompany() {
        val rpvSwitchCompany = findViewById<RippleView>(R.id.rpvSwitchCompany)
        checkSwitchCompanyVisibility(rpvSwitchCompany)
    }

    private fun initRecyclerView() {
        // If taskCommentsList is still null here, the adapter gets its own empty list;
        // getInitIntent passes the filled list to notifyTheDataChanged in either case.
        showTaskCommentAd = ShowTaskCommentAdapter(taskCommentsList?:ArrayList(), mContext)
        findViewById<RecyclerView>(R.id.rvTaskComments).layoutManager =
            LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.rvTaskComments).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rvTaskComments).adapter = showTaskCommentAd
    }

    private fun getInitIntent() {
        bundle = Bundle()
        // The comments sit inside a nested bundle under this key and are read as a serialized
        // ArrayList under TASK_COMMENTS_LIST.
        setBundle(intent.getBundleExtra("SHOW_TASK_COMMENTS_BUNDLE"))
        if (bundle != null) {
            taskCommentsList!!.addAll(bundle!!.getSerializable("TASK_COMMENTS_LIST")
                    as ArrayList<Task_comments>)
        }
        // Finishing here sets no result, so the caller gets Android's default RESULT_CANCELED
        // instead of the RESULT_OK from getFinishActivity.
        if (taskCommentsList.isNullOrEmpty())
            finish()
        else
            showTaskCommentAd!!.notifyTheDataChanged(taskCommentsList?: ArrayList())
    }

    private fun getFinishActivity() {
        // Both back paths report RESULT_OK with no extras, so the caller learns only that the
        // screen was closed normally.
        setResult(RESULT_OK, Intent())
        finish()
    }

}
