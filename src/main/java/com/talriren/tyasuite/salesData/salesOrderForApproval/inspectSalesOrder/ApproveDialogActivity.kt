/*
 * Collects the user's remarks before a sales order approval and returns them to the launching
 * activity as its result. onCreate inflates the dialog layout, then initView fills in the
 * approve-specific labels and button style, then monitorClicks attaches listeners. The approve
 * action finishes with RESULT_OK carrying the remarks; the cancel icon finishes with
 * RESULT_CANCELED and no remarks.
 */
package com.talriren.tyasuite.salesData.salesOrderForApproval.inspectSalesOrder

import android.app.Activity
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
import com.talriren.tyasuite.constants.ConstantIntent
import com.talriren.tyasuite.utility.CommonFunction

/**
 * it holds user remarks for sales order approval action
 */
class ApproveDialogActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before initView and monitorClicks, because both look up views from this
        // layout.
        setContentView(R.layout.sales_order_approval_dialog)
        initView()
        monitorClicks()
    }

    /**
     * method to monitor all clicks
     */
    private fun monitorClicks() {
        // to handle approve action
        findViewById<RippleView>(R.id.rpvSalesOrderApproveAction).setOnRippleCompleteListener(RippleView.OnRippleCompleteListener { view ->
            CommonFunction.preventDoubleClick(view)
            // The remarks string goes into a Bundle, and that Bundle goes into the Intent under
            // its own key, so the caller reads the bundle extra first and then the remarks from
            // it.
            val bundle = Bundle()
            bundle.putString(ConstantIntent.salesOrderApprovalRemarksIntent, CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edtReasonOrRemark)!!))
            val intent = Intent()
            intent.putExtra(ConstantIntent.salesOrderApprovalRemarksBundle, bundle)
            // The result is set before finish so the caller receives it when this activity closes.
            setResult(Activity.RESULT_OK, intent)
            finish()
        })

        // it holds the reference of cancel icon
        val imgCancel = findViewById<AppCompatImageView>(R.id.imgCancel)
        // to monitor cancel icon click
        imgCancel.setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            val intent = Intent()
            // No extras are attached, so a cancelled dialog hands back no remarks.
            setResult(Activity.RESULT_CANCELED, intent)
            finish()
        }
    }

    /**
     * method to initialize all the views
     */
    private fun initView() {
        val txtInfo = findViewById<AppCompatTextView>(R.id.txtInfo)
        txtInfo.text = getString(R.string.txt_info_approve)
        val txtReason = findViewById<AppCompatTextView>(R.id.txtReasonOrRemark)
        txtReason.text = getString(R.string.txt_remarks)
        val txtRemarksForApproval = findViewById<AppCompatTextView>(R.id.txtDialogTile)
        txtRemarksForApproval.text = getString(R.string.txt_remarks_for_approval)
        // it holds the reference of approve button
        val btnTaskApproveAction = findViewById<AppCompatButton>(R.id.btnTaskApproveAction)
        btnTaskApproveAction.setBackgroundColor(ContextCompat.getColor(this, R.color.app_material_green))
        btnTaskApproveAction.text = getString(R.string.btn_approve)
    }
}
