/*
 * Shows a reject dialog for an invoice and returns the rejection reason to the caller as an
 * activity result. onCreate sets the approval-dialog layout and relabels it for rejection. It then
 * attaches the click handlers and fills the invoice number, vendor and added-by labels from the
 * launch extras. Confirming with a non-empty reason finishes with RESULT_OK and the reason under
 * TASK_REJECT_REASON; the close icon finishes with RESULT_CANCELED.
 */
package com.talriren.tyasuite.invoiceData.invoiceForMyApproval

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
    private var invoiceNumber = ""
    private var vendorName = ""
    private var addedBy = ""


    /**
     * setContentView has to run first because every later step looks up views by id in this
     * layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.invoice_approval_dialog)
        initView()
        monitorClicks()
        getIntentData()
    }

    private fun monitorClicks() {
        findViewById<RippleView>(R.id.rpvInvoiceApproveAction).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            val reason = findViewById<AppCompatEditText>(R.id.edtReason)
            // An empty reason only shows a warning and keeps the dialog open, so RESULT_OK is
            // never returned without text.
            if (CommonFunction.getTextFromEditText(reason).isEmpty()) {
                UiUtils.showWarningToast(this@RejectDialogActivity, getString(R.string.warning_empty_reason))
                return@setOnRippleCompleteListener
            }
            val intent = Intent()
            intent.putExtra("TASK_REJECT_REASON", CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edtReason)))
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
        findViewById<AppCompatTextView>(R.id.txtInfo).text = getString(R.string.txt_info_reject)
        findViewById<AppCompatTextView>(R.id.txtDialogTile).text = getString(R.string.txt_reject_all)
        // The layout's approve button is recolored red and relabeled so the same dialog layout
        // serves for rejection.
        findViewById<AppCompatButton>(R.id.btnTaskApproveAction).setBackgroundColor(ContextCompat.getColor(this, R.color.app_material_red))
        findViewById<AppCompatButton>(R.id.btnTaskApproveAction).text = getString(R.string.btn_reject)
    }

    /**
     * With no extras, the let block is skipped, the three fields stay empty and the labels keep
     * the layout's text; a missing key gives an empty string.
     */
    private fun getIntentData() = intent.extras?.let {
        invoiceNumber = it.getString("INVOICE_APPROVAL_INVOICE_NO") ?: ""
        vendorName = it.getString("INVOICE_APPROVAL_VENDOR_NAME") ?: ""
        addedBy = it.getString("INVOICE_APPROVAL_ADDED_BY") ?: ""
        findViewById<AppCompatTextView>(R.id.txtInvoiceNumber).text = invoiceNumber
        findViewById<AppCompatTextView>(R.id.txtVendorName).text = vendorName
        findViewById<AppCompatTextView>(R.id.txtAddedByName).text = addedBy
    }
}
