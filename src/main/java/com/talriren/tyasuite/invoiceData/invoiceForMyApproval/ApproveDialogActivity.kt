/*
 * Shows a confirmation screen for approving an invoice and sends the user's choice back to the
 * caller as an activity result. onCreate sets the fixed texts and colours, then wires the approve
 * and cancel handlers. Last, it copies the invoice number, vendor name and adder from the
 * launching intent's extras into the text views. Neither result carries extras, so the caller
 * learns only whether the user confirmed.
 */
package com.talriren.tyasuite.invoiceData.invoiceForMyApproval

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

    private var invoiceNumber = ""
    private var vendorName = ""
    private var addedBy = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.invoice_approval_dialog)
        initView()
        monitorClicks()
        getIntentData()
    }

    /**
     * Approve ends with RESULT_OK and cancel with RESULT_CANCELED. Both attach an empty Intent, so
     * the caller's data argument is non-null but holds nothing.
     */
    private fun monitorClicks() {
        findViewById<RippleView>(R.id.rpvInvoiceApproveAction).setOnRippleCompleteListener { view ->
            CommonFunction.preventDoubleClick(view)
            val intent = Intent()
            setResult(RESULT_OK, intent)
            finish()
        }
        findViewById<AppCompatImageView>(R.id.imgCancel).setOnClickListener { view ->
            CommonFunction.preventDoubleClick(view)
            val intent = Intent()
            setResult(RESULT_CANCELED, intent)
            finish()
        }
    }

    /**
     * Hides the reason input and its title, so approving asks for no text. The action button is
     * turned green and given the approve label.
     */
    private fun initView() {
        findViewById<AppCompatTextView>(R.id.txtInfo).text = getString(R.string.txt_info_approve)
        findViewById<AppCompatTextView>(R.id.txtDialogTile).text = getString(R.string.txt_approve_all)
        findViewById<AppCompatButton>(R.id.btnTaskApproveAction).setBackgroundColor(ContextCompat.getColor(this, R.color.app_material_green))
        findViewById<AppCompatButton>(R.id.btnTaskApproveAction).text = getString(R.string.btn_approve)
        findViewById<AppCompatEditText>(R.id.edtReason).visibility = View.GONE
        findViewById<AppCompatTextView>(R.id.txtTaskReasonTitle).visibility = View.GONE
    }

    /**
     * With no extras at all nothing runs here, and the three text views keep whatever the layout
     * gives them. A single missing key becomes an empty string.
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
