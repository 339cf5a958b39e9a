/*
 * Shows a rejection dialog that asks for a reason and returns it to the launching activity as a
 * result. It reuses the sales order approval dialog layout and relabels it in initView.
 * monitorClicks then wires the two actions: the confirm ripple returns RESULT_OK with the reason,
 * and the cancel image returns RESULT_CANCELED with no data. An empty reason keeps the dialog open
 * and shows a warning toast.
 */
package com.talriren.tyasuite.salesData.salesOrderForApproval.inspectSalesOrder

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
import com.talriren.tyasuite.constants.ConstantIntent.salesOrderApprovalRemarksBundle
import com.talriren.tyasuite.constants.ConstantIntent.salesOrderApprovalRemarksIntent
import com.talriren.tyasuite.utility.CommonFunction.getTextFromEditText
import com.talriren.tyasuite.utility.CommonFunction.preventDoubleClick
import com.talriren.tyasuite.utility.UiUtils.showWarningToast

class RejectDialogActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sales_order_approval_dialog)
        initView()
        monitorClicks()
    }

    private fun monitorClicks() {
        // The listener is attached to the ripple view, not to the button inside it, so the reason
        // is checked and the result sent only when the ripple reports completion.
        findViewById<RippleView>(R.id.rpvSalesOrderApproveAction).setOnRippleCompleteListener(
            object :
                RippleView.OnRippleCompleteListener {
                override fun onComplete(rpv: RippleView) {
                    preventDoubleClick(rpv)

                    //validated reason
                    val edtReasonOrRemark = findViewById<AppCompatEditText>(R.id.edtReasonOrRemark)
                    // Returning here leaves the activity open with no result set, so the user can
                    // type a reason and confirm again.
                    if (getTextFromEditText(edtReasonOrRemark).isEmpty()) {
                        showWarningToast(
                            this@RejectDialogActivity,
                            getString(R.string.war_empty_reason)
                        )
                        return
                    }


                    // The caller must unwrap two levels. It first reads the Bundle stored under
                    // salesOrderApprovalRemarksBundle, then reads the reason string inside it
                    // under salesOrderApprovalRemarksIntent.
                    val bundle = Bundle()
                    bundle.putString(
                        salesOrderApprovalRemarksIntent,
                        getTextFromEditText(findViewById(R.id.edtReasonOrRemark))
                    )
                    val intent =
                        Intent().putExtra(salesOrderApprovalRemarksBundle, bundle)
                    setResult(
                        Activity.RESULT_OK,
                        intent
                    )
                    finish()


                }
            })

        findViewById<AppCompatImageView>(R.id.imgCancel).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                preventDoubleClick(v)
                val intent = Intent()
                // An empty Intent is passed, so the caller gets RESULT_CANCELED with no reason
                // extras.
                setResult(Activity.RESULT_CANCELED, intent)
                finish()
            }
        })
    }

    private fun initView() {
        findViewById<AppCompatTextView>(R.id.txtInfo).text = getString(R.string.txt_info_reject)
        findViewById<AppCompatTextView>(R.id.txtReasonOrRemark).text = getString(R.string.txt_reason)
        findViewById<AppCompatTextView>(R.id.txtDialogTile).text = getString(R.string.txt_reason_for_reject)
        // Turning the shared layout's approve button red and relabelling it is what makes the
        // button read as a reject action.
        findViewById<AppCompatButton>(R.id.btnTaskApproveAction).setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.app_material_red
            )
        )
        findViewById<AppCompatButton>(R.id.btnTaskApproveAction).text = getString(R.string.btn_reject)
    }
}
