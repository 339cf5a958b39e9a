/*
 * Shows one task comment read-only. The comment arrives serialized in the launching intent's
 * bundle, and its task name, code and text fill disabled fields. Its attachments are copied into
 * InspectImagesListActivity's shared attachmentList. The uploaded-file button then opens that
 * image list screen, which works from the shared list rather than from intent extras, so
 * getSetView must have run first. A missing bundle closes the screen.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster

import android.content.Intent
import android.os.Bundle
import com.talriren.tyasuite.R
import com.talriren.tyasuite.commonImage.CommonImageModel
import com.talriren.tyasuite.commonImage.InspectImagesListActivity
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask.Task_comments
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import kotlinx.android.synthetic.main.activity_write_task_comments.*

class InspectTaskComments : BaseActivity() {
    private var taskComments: Task_comments? = null
    private var commonImageModelArrayList: ArrayList<CommonImageModel>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate and getInitIntent, since getInitIntent writes
        // straight into the layout's views.
        setContentView(R.layout.activity_write_task_comments)
        super.onCreate(savedInstanceState)
        getInitIntent()
    }

    override fun initView() {
        txtHeading!!.text = resources.getString(R.string.hd_comment_details)
        txtCompanyName.text = localSharedStorage.companyTitle
        edtTaskDescription!!.isEnabled = false
    }

    override fun initObject() {
        commonImageModelArrayList = ArrayList()
    }

    override fun initClicks() {


    }

    override fun monitorClicks() {
        rpvSwitchCompany!!.setOnRippleCompleteListener { CommonFunction.preventDoubleClick(it); switchCompany(mContext) }
        rpvBack!!.setOnRippleCompleteListener { CommonFunction.preventDoubleClick(it); finish() }
        rpvUploadedFile!!.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            // No extras are passed here; the viewer relies on attachmentList, which getSetView
            // fills.
            val intent = Intent(activity, InspectImagesListActivity::class.java)
            startActivity(intent)
        }

    }

    override fun checkSwitchCompany() {
        checkSwitchCompanyVisibility(rpvSwitchCompany)
    }

    private fun getInitIntent() {
        bundle = Bundle()
        bundle = intent.getBundleExtra("TASK_COMMENTS_BUNDLE")
        // finish() does not return from this method, so the null-safe let below is what keeps
        // getSetView from running without data.
        if (bundle == null) {
            finish()
        }
        bundle?.let {
            // A missing key gives null, and getSetView then changes nothing.
            taskComments = it.getSerializable("SELECTED_TASK_COMMENT") as Task_comments?
            getSetView()
        }
    }


    private fun getSetView() {
        taskComments?.let { comment ->
            rpvUploadFile!!.isEnabled = false

            renderView(rpvSubmitComments, false)

            edtTaskName!!.setText(comment.taskName ?: "")
            edtTaskCode!!.setText(comment.taskCode ?: "")
            edtTaskDescription!!.setText(comment.comments ?: "")

            // The image list screen reads the attachments from this shared list
            InspectImagesListActivity.attachmentList.clear()
            // Clearing first matters because the shared list outlives this screen; without it,
            // attachments of a previously viewed comment would add to this one's count.
            if (!comment.task_comment_attachments.isNullOrEmpty()) {
                for (taskAttach in comment.task_comment_attachments ?: ArrayList()) {
                    val commonImageModel = CommonImageModel()
                    // A null attachment becomes an empty string, which is used as both the
                    // attachment and the path.
                    commonImageModel.attachment = taskAttach.attachment ?: ""
                    commonImageModel.path = taskAttach.attachment ?: ""
                    commonImageModel.typeImage =
                        CommonFunction.checkIsImageFile(taskAttach.attachment)
                    commonImageModel.isEditButtonClicked = false
                    commonImageModel.name = taskAttach.attachment_name
                    InspectImagesListActivity.attachmentList!!.add(commonImageModel)

                }
                // The label ends with the list size, so three attachments give the view-file text
                // followed by " (3)".
                txtUploadedFile!!.text =
                    resources.getString(R.string.txt_view_file) + " (" + InspectImagesListActivity.attachmentList.size + ')'
            } else {
                // Disabling the button keeps the viewer from opening on an empty list.
                rpvUploadedFile.isEnabled = false
                txtUploadedFile!!.text = resources.getString(R.string.txt_no_attachments)

            }
        }
    }


}
