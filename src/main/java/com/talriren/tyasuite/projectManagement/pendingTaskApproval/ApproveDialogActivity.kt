/*
 * Shows an approval confirmation for one task and reports the user's choice to the launching
 * activity as an activity result. onCreate sets up the shared dialog layout, wires the clicks,
 * then reads the task code and name from the intent before displaying them. Approving returns
 * RESULT_OK and cancelling returns RESULT_CANCELED, each with an empty intent, and then closes the
 * screen.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.utility.CommonFunction

class ApproveDialogActivity : AppCompatActivity() {
    /**
     * Stays empty when the activity is launched without extras or without this key.
     */
    private var taskCode: String = ""
    private var taskName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.task_approval_dialog)
        initView()
        monitorClicks()
        // Must run before the two text assignments below, which read the fields it fills;
        // otherwise both views would show empty text.
        getIntentData()
        (findViewById(R.id.txtTaskCode) as AppCompatTextView).text = taskCode
        (findViewById(R.id.txtTaskName) as AppCompatTextView).text = taskName
    }

    private fun monitorClicks() {
        findViewById<RippleView>(R.id.rpvTaskApproveAction)
            .setOnRippleCompleteListener(object : RippleView.OnRippleCompleteListener {
                // This runs when the ripple completes, so the result is set only after the ripple
                // finishes, not on the first touch.
                override fun onComplete(rippleView: RippleView) {
                    CommonFunction.preventDoubleClick(rippleView)
                    // The result carries no extras, so the caller learns only approve or cancel
                    // and must already know which task it asked about.
                    val returnIntent = Intent()
                    setResult(Activity.RESULT_OK, returnIntent)
                    finish()
                }
            })

        findViewById<AppCompatImageView>(R.id.imgCancel).setOnClickListener {
            val returnIntent = Intent()
            setResult(Activity.RESULT_CANCELED, returnIntent)
            finish()
        }
    }

    private fun initView() {
        // Configure the shared dialog layout for approval: no reason input
        (findViewById(R.id.txtInfo) as AppCompatTextView).text = this.getString(R.string.txt_info_approve)
        (findViewById(R.id.txtDialogTile) as AppCompatTextView).text = this.getString(R.string.txt_approve_all)
        (findViewById(R.id.btnTaskApproveAction) as AppCompatButton).setBackgroundColor(ContextCompat.getColor(this@ApproveDialogActivity, R.color.app_material_green))
        (findViewById(R.id.btnTaskApproveAction) as AppCompatButton).text = this.getString(R.string.btn_approve)
        (findViewById(R.id.edtReason) as AppCompatEditText).visibility = View.GONE
        (findViewById(R.id.txtTaskReasonTitle) as AppCompatTextView).visibility = View.GONE

    }

    private fun getIntentData() {
        val intentData = intent.extras
        intentData?.apply {
            // A missing key falls back to an empty string, so the text views never receive null.
            taskCode = getString("TASK_APPROVAL_TASK_CODE") ?: ""
            taskName = getString("TASK_APPROVAL_TASK_NAME") ?: ""
        }
    }
}
