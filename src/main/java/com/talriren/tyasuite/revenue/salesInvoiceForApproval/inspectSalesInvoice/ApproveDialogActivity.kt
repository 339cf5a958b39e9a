/*
 * Shows the sales-order approval dialog layout with approval texts and a green approve button,
 * then returns the typed remark to the launching screen. onCreate inflates the layout, initView
 * relabels its texts and colors the action button, and monitorClicks wires the two exits.
 * Confirming returns RESULT_OK with the remark, and the close icon returns RESULT_CANCELED with no
 * remark.
 */
package com.talriren.tyasuite.revenue.salesInvoiceForApproval.inspectSalesInvoice

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.ConstantIntent
import com.talriren.tyasuite.utility.CommonFunction

import kotlinx.android.synthetic.main.sales_order_approval_dialog.*

class ApproveDialogActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before initView, since the synthetic view properties resolve against this
        // inflated layout.
        setContentView(R.layout.sales_order_approval_dialog)
        initView()
        monitorClicks()
    }

    private fun initView() {
        val txtInfo: AppCompatTextView = this.txtInfo
        txtInfo.text = getString(R.string.txt_info_approve)
        val txtReasonOrRemark: AppCompatTextView = this.txtReasonOrRemark
        txtReasonOrRemark.text = getString(R.string.txt_remarks)
        val txtDialogTile: AppCompatTextView = this.txtDialogTile
        txtDialogTile.text = getString(R.string.txt_remarks_for_approval)
        val btnTaskApproveAction: AppCompatButton = this.btnTaskApproveAction
        btnTaskApproveAction.setBackgroundColor(ContextCompat.getColor(this,R.color.app_material_green))
        // Same button as above, referenced again to set its label.
        val btnTaskApproveAction1: AppCompatButton = btnTaskApproveAction
        btnTaskApproveAction1.text = getString(R.string.btn_approve)
    }

    private fun monitorClicks() {
        rpvSalesOrderApproveAction.setOnRippleCompleteListener { view ->
            CommonFunction.preventDoubleClick(view)
            // The remark is nested in a Bundle inside the Intent, so the caller reads the bundle
            // extra first, then the remarks key.
            val reasonOrRemarkBundle = Bundle()
            reasonOrRemarkBundle.putString(
                ConstantIntent.salesOrderApprovalRemarksIntent,
                CommonFunction.getTextFromEditText(edtReasonOrRemark))
            val intent = Intent()
            intent.putExtra(ConstantIntent.salesOrderApprovalRemarksBundle, reasonOrRemarkBundle)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        imgCancel.setOnClickListener { view ->
            CommonFunction.preventDoubleClick(view)
            val intent = Intent()
            // The empty intent means no remark is returned on cancel.
            setResult(Activity.RESULT_CANCELED, intent)
            finish()
        }
    }

}
