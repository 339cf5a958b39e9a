/*
 * Dialog-styled screen that collects a reason for rejecting a task and returns it to the caller.
 * It reuses the approval dialog layout, recolours and relabels the action button for rejection,
 * and shows the task code and name passed in as extras. Tapping the action with an empty reason
 * shows a warning and keeps the screen open. Otherwise it finishes with RESULT_OK and puts the
 * reason under "TASK_REJECT_REASON". The cancel image finishes with RESULT_CANCELED and no extras.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.UiUtils

class RejectDialogActivity : AppCompatActivity() {

    private var taskCode = ""
    private var taskName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.task_approval_dialog)

        initView()
        monitorClicks()

        // The extras are read before the text views are filled. If they are missing, the views
        // show the empty defaults.
        getIntentData()

        findViewById<AppCompatTextView>(R.id.txtTaskCode).text = taskCode
        findViewById<AppCompatTextView>(R.id.txtTaskName).text = taskName
    }

    private fun monitorClicks() {
        findViewById<RippleView>(R.id.rpvTaskApproveAction).setOnRippleCompleteListener {

            CommonFunction.preventDoubleClick(it)

            // The reason is read once here for the check and again when building the result, both
            // at tap time.
            if (CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edtReason)).isEmpty()) {
                UiUtils.showWarningToast(
                    this@RejectDialogActivity,
                    getString(R.string.warning_empty_reason)
                )
                return@setOnRippleCompleteListener
            }

            val intent = Intent()
            intent.putExtra(
                "TASK_REJECT_REASON",
                CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edtReason))
            )
            setResult(RESULT_OK, intent)
            finish()
        }

        findViewById<AppCompatImageView>(R.id.imgCancel).setOnClickListener {

            CommonFunction.preventDoubleClick(it)

            val intent = Intent()
            setResult(RESULT_CANCELED, intent)
            finish()
        }
    }

    private fun initView() {
        findViewById<AppCompatTextView>(R.id.txtInfo).text =
            getString(R.string.txt_info_reject)

        // The button's colour and label are overridden because the layout is shared with the
        // approval flow.
        findViewById<AppCompatButton>(R.id.btnTaskApproveAction).setBackgroundColor(
            ContextCompat.getColor(
                this@RejectDialogActivity,
                R.color.app_material_red
            )
        )
        findViewById<AppCompatButton>(R.id.btnTaskApproveAction).text =
            getString(R.string.btn_reject)
    }

    private fun getIntentData() {
        val bundle = this@RejectDialogActivity.intent.extras
        // Without extras, or with either key absent, the task code and name stay as empty strings.
        if (bundle != null) {
            taskCode = bundle.getString("TASK_APPROVAL_TASK_CODE") ?: ""
            taskName = bundle.getString("TASK_APPROVAL_TASK_NAME") ?: ""
        }
    }
}
