/*
 * Shows the comments of a task passed in through the intent, and closes itself when none arrive.
 * The received list is appended to taskCommentsList, which initObject creates, and then handed to
 * a ShowTaskCommentAdapter set on a vertical RecyclerView. The header shows a fixed heading and
 * the stored company title. Back finishes the screen, and the switch-company ripple calls
 * switchCompany.
 */
package com.talriren.tyasuite.projectManagement.createTask

import android.os.Bundle

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.createTask.model.inspectTask.Task_comments
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction

class ShowTaskCommentsActivity : BaseActivity() {

    private var taskCommentsList:ArrayList<Task_comments>? = null
    private var showTaskCommentAd:ShowTaskCommentAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, so any view lookups made while the base
        // onCreate runs can already find these views.
        setContentView(R.layout.activity_show_task_comments)
        super.onCreate(savedInstanceState)
        // The adapter must exist before getInitIntent, which pushes the received list into it
        // through notifyTheDataChanged.
        initRecyclerView()
        getInitIntent()
    }

    override fun initView() {
        //Initialize and assign variable
        val txtHeading = findViewById<AppCompatTextView>(R.id.txtHeading)
        txtHeading.text = resources.getString(R.string.hd_comments)

        //For Company Name
        val txtCompanyNM = findViewById<AppCompatTextView>(R.id.txtCompanyName)
        txtCompanyNM.text = getLocalSharedStorage().companyTitle
    }

    override fun initClicks() {

    }

    override fun initObject() {
        taskCommentsList = ArrayList()
    }

    override fun monitorClicks() {
        //Switch Company
        findViewById<RippleView>(R.id.rpvSwitchCompany)!!.setOnRippleCompleteListener{
            CommonFunction.preventDoubleClick(it)
            //switch company
            switchCompany(mContext)
        }

        //Back
        findViewById<RippleView>(R.id.rpvBack)!!.setOnRippleCompleteListener{
            CommonFunction.preventDoubleClick(it)
            finish()
        }
    }

    override fun checkSwitchCompany() {
        val switchCompany = findViewById<RippleView>(R.id.rpvSwitchCompany)
        checkSwitchCompanyVisibility(switchCompany)
    }

    private fun initRecyclerView(){
        // If taskCommentsList is still null here, the adapter gets its own empty list; the later
        // notifyTheDataChanged replaces it with the real one.
        showTaskCommentAd = ShowTaskCommentAdapter(taskCommentsList ?: ArrayList(), mContext)
        findViewById<RecyclerView>(R.id.rvTaskComments)!!.layoutManager =
            LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.rvTaskComments)!!.setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rvTaskComments)!!.adapter = showTaskCommentAd
    }


    private fun getInitIntent(): Unit {
        // A missing bundle skips the let block and adds nothing. A list under TASK_COMMENTS_LIST
        // is appended to taskCommentsList, which must already be non-null because of the !!; the
        // cast to ArrayList<Task_comments> is unchecked.
        setBundle(Bundle())
        setBundle(intent.getBundleExtra("SHOW_TASK_COMMENTS_BUNDLE"))
        getBundle()?.let {
            taskCommentsList!!.addAll(
                it.getSerializable("TASK_COMMENTS_LIST") as ArrayList<Task_comments>
            )
        }

        // An empty or null list closes the screen at once. Otherwise the adapter gets this same
        // list object, so three received comments show as three rows.
        if (taskCommentsList.isNullOrEmpty()){
            finish()
        }else{
            showTaskCommentAd!!.notifyTheDataChanged(taskCommentsList ?: ArrayList())
        }
    }
}
