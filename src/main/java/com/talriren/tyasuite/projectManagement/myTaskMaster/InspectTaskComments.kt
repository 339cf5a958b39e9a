/*
 * Shows one task comment read-only: task name, code and comment text, with the upload and submit
 * controls hidden or disabled. getInitIntent reads the comment from the launching intent's bundle,
 * and getSetView then fills the views. Attachments are copied into the static
 * InspectImagesListActivity.attachmentList. The rpvUploadedFile button opens that activity with no
 * extras, so this static list is all that this screen hands to it.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster

import android.content.Intent
import android.os.Bundle
import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.commonImage.CommonImageModel
import com.talriren.tyasuite.commonImage.InspectImagesListActivity
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.inspectTask.Task_comments
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.showOrInvisible
import kotlinx.android.synthetic.main.activity_write_task_comments.*

class InspectTaskComments : BaseActivity() {

    // Stays null until getInitIntent reads it from the bundle; while it is null, getSetView leaves
    // every view untouched.
    private var taskComments: Task_comments? = null
    private var commonImageModelArrayList: ArrayList<CommonImageModel>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_write_task_comments)
        super.onCreate(savedInstanceState)
        getInitIntent()
    }

    override fun initView() {
        /* this page uses */ //activity_write_task_comments.xml
        txtHeading!!.text = resources.getString(R.string.hd_comment_details)
        txtCompanyName.text = localSharedStorage.companyTitle
    }

    override fun initObject() {
        commonImageModelArrayList = ArrayList()
    }

    override fun initClicks() {
    }

    override fun monitorClicks() {

        rpvSwitchCompany!!.setOnRippleCompleteListener(object : RippleView.OnRippleCompleteListener {
            override fun onComplete(rippleView: RippleView) {
                CommonFunction.preventDoubleClick(rippleView)
                switchCompany(mContext)
            }
        })

        rpvBack!!.setOnRippleCompleteListener(object : RippleView.OnRippleCompleteListener {
            override fun onComplete(rippleView: RippleView) {
                CommonFunction.preventDoubleClick(rippleView)
                finish()
            }
        })

        rpvUploadedFile!!.setOnRippleCompleteListener(object : RippleView.OnRippleCompleteListener {
            override fun onComplete(rippleView: RippleView) {
                CommonFunction.preventDoubleClick(rippleView)
                // No extras are passed; the files reach the next screen only through the static
                // attachmentList filled in getSetView.
                val intent = Intent(activity, InspectImagesListActivity::class.java)
                startActivity(intent)
            }

        })

    }

    override fun checkSwitchCompany() {
        checkSwitchCompanyVisibility(rpvSwitchCompany)
    }

    private fun getInitIntent() {
        // This new Bundle is replaced on the next line, and becomes null if the launching intent
        // has no such extra.
        bundle = Bundle()
        bundle = intent.getBundleExtra("TASK_COMMENTS_BUNDLE")
        // Without the bundle there is nothing to show, so the screen closes; finish() does not
        // return, but the let below is skipped because bundle is null.
        if (bundle == null) {
            finish()
        }
        bundle?.let {
            // A missing key yields null through the nullable cast, and getSetView then does
            // nothing.
            taskComments = it.getSerializable("SELECTED_TASK_COMMENT") as Task_comments?
            getSetView()
        }
    }


    private fun getSetView() {
        if (taskComments != null) {
            // Read-only mode: uploading and submitting are disabled or hidden, and the description
            // is locked, so this screen cannot change the comment.
            rpvUploadFile!!.isEnabled = false
            rpvSubmitComments!!.showOrInvisible(false)
            imgUploadFile!!.showOrInvisible(false)
            viewUploadFile!!.showOrInvisible(false)
            edtTaskName!!.setText(taskComments!!.taskName ?: "")
            edtTaskCode!!.setText(taskComments!!.taskCode ?: "")
            edtTaskDescription!!.setText(taskComments!!.comments ?: "")
            edtTaskDescription!!.isEnabled = false

            // The list is static and would otherwise still hold the previous comment's
            // attachments, so it is cleared before it is filled.
            InspectImagesListActivity.attachmentList.clear()
            if (!taskComments!!.task_comment_attachments.isNullOrEmpty()) {
                for (tca in taskComments!!.task_comment_attachments ?: ArrayList()) {
                    val commonImageModel = CommonImageModel().apply {
                        attachment = tca.attachment ?: ""
                        // Both attachment and path take the stored attachment value, or "" when it
                        // is null; typeImage is derived from that same value.
                        path = tca.attachment ?: ""
                        typeImage = CommonFunction.checkIsImageFile(tca.attachment)
                        editButtonClicked = false
                        name = tca.attachment_name
                    }
                    InspectImagesListActivity.attachmentList.add(commonImageModel)
                }
                // E.g. three attachments show the view-file text followed by " (3)".
                txtUploadedFile!!.text = resources.getString(R.string.txt_view_file) + " (" + InspectImagesListActivity.attachmentList.size + ")"
            } else {
                // With no attachments the button is disabled, so the image list is never opened
                // for this comment.
                rpvUploadedFile!!.isEnabled = false
                txtUploadedFile!!.text = resources.getString(R.string.txt_no_attachments)
            }

        }
    }


}
