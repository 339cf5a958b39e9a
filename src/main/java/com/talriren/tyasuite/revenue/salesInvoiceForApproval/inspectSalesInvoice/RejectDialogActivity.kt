/*
 * Shows the shared approval dialog layout relabelled as a rejection prompt, and hands the typed
 * reason back to the calling activity as its result. onCreate inflates the layout, then initView
 * rewrites its texts and button colour, then monitorClicks wires the confirm ripple and the close
 * icon. Confirming with a non-empty reason returns RESULT_OK, and the close icon returns
 * RESULT_CANCELED with no data.
 */
package com.talriren.tyasuite.revenue.salesInvoiceForApproval.inspectSalesInvoice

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
import com.talriren.tyasuite.utility.UiUtils

class RejectDialogActivity : AppCompatActivity() {

    /**
     * setContentView has to run before initView and monitorClicks, because both look up views in
     * this layout and would find nothing if called earlier.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sales_order_approval_dialog)
        initView()
        monitorClicks()
    }

    /**
     * method to monitor clicks
     */
    private fun monitorClicks() {
        findViewById<RippleView>(R.id.rpvSalesOrderApproveAction)
            .setOnRippleCompleteListener {
                CommonFunction.preventDoubleClick(it)

                // An empty reason only shows a warning toast, so no result is set and the dialog
                // stays open.
                if (CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edtReasonOrRemark)).isEmpty()) {
                    UiUtils.showWarningToast(this@RejectDialogActivity, getString(R.string.war_empty_reason))
                    return@setOnRippleCompleteListener
                }

                val bundle = Bundle().apply {
                    putString(
                        ConstantIntent.salesOrderApprovalRemarksIntent,
                        CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edtReasonOrRemark))
                    )
                }
                // The remark is nested, so the caller must first read the Bundle under
                // salesOrderApprovalRemarksBundle, then the string under
                // salesOrderApprovalRemarksIntent inside it.
                val intent = Intent().apply {
                    putExtra(ConstantIntent.salesOrderApprovalRemarksBundle, bundle)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

        findViewById<AppCompatImageView>(R.id.imgCancel)
            .setOnClickListener {
                CommonFunction.preventDoubleClick(it)
                val intent = Intent()
                setResult(Activity.RESULT_CANCELED, intent)
                finish()
            }
    }

    /**
     * method to init view
     */
    private fun initView() {
        findViewById<AppCompatTextView>(R.id.txtInfo).text = getString(R.string.txt_info_reject)
        findViewById<AppCompatTextView>(R.id.txtReasonOrRemark).text = getString(R.string.txt_reason)
        findViewById<AppCompatTextView>(R.id.txtDialogTile).text = getString(R.string.txt_reason_for_reject)
        // The layout's approve button is recoloured red and renamed so the same dialog reads as a
        // reject action.
        findViewById<AppCompatButton>(R.id.btnTaskApproveAction).setBackgroundColor(ContextCompat.getColor(
            this@RejectDialogActivity,
            R.color.app_material_red
        ))
        findViewById<AppCompatButton>(R.id.btnTaskApproveAction).text = getString(R.string.btn_reject)
    }
}
