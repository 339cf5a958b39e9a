/*
 * Adds up the per-product amounts and taxes held in Session.productsList and writes each total
 * into its summary field on the invoice screen. The sums are worked out in the calling coroutine.
 * A new main-thread coroutine then sets the text fields and, once they are all filled, calls
 * getApprovalResponse. An empty product list leaves every total at 0.0.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice

import androidx.appcompat.widget.AppCompatEditText
import com.talriren.tyasuite.R
import com.talriren.tyasuite.revenue.raiseSalesInvoice.session.Session
import java.text.DecimalFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun RaiseSalesInvoiceActivity.collectTotalTaxDetails() {
    var totalAmount = 0.0
    var totalSgst = 0.0
    var totalCgst = 0.0
    var totalIgst = 0.0
    var totalUgst = 0.0
    var totalCess = 0.0
    var totalOthersTax = 0.0
    var totalGst = 0.0
    var totalGrandTotal = 0.0
    var totalPayableAmt = 0.0

    // Each product adds its stored, already computed figures; nothing is recalculated here.
    for (products in Session.productsList) {

        totalAmount += products.totalInvoiceAmount
        totalSgst += products.totalInvoiceSgst
        totalCgst += products.totalInvoiceCgst
        totalIgst += products.totalInvoiceIgst
        totalUgst += products.totalInvoiceUgst
        totalCess += products.totalInvoiceCess
        products.totalInvoiceTax
        totalOthersTax += products.totalInvoiceOtherTax
        totalGrandTotal += products.invoiceGrandTotal
        totalGst += products.invoiceTax
        // Assigned rather than added, so after the loop the payable total equals the grand total;
        // for example, grand totals of 100.0 and 50.5 give 150.5 for both.
        totalPayableAmt = totalGrandTotal
    }

    // The "#" pattern gives no digit grouping and no forced decimals; with up to 12 fraction
    // digits, 1234.5 prints as "1234.5" and 1200.0 as "1200".
    val decimalFormat = DecimalFormat("#")
    decimalFormat.maximumFractionDigits = 12

    // Views are changed only on Dispatchers.Main; launch returns at once, so this suspend function
    // can finish before the fields are set.
    CoroutineScope(Dispatchers.Main).launch {
        val edtTotalAmount = findViewById<AppCompatEditText>(R.id.edt_total_amount)
        edtTotalAmount.setText(decimalFormat.format(totalAmount) ?: "")

        val edtTotalSgst = findViewById<AppCompatEditText>(R.id.edt_total_sgst)
        edtTotalSgst.setText(decimalFormat.format(totalSgst) ?: "")

        val edtTotalCgst = findViewById<AppCompatEditText>(R.id.edt_total_cgst)
        edtTotalCgst.setText(decimalFormat.format(totalCgst) ?: "")

        val edtTotalIgst = findViewById<AppCompatEditText>(R.id.edt_total_igst)
        edtTotalIgst.setText(decimalFormat.format(totalIgst) ?: "")

        val edtTotalUgst = findViewById<AppCompatEditText>(R.id.edt_total_ugst)
        edtTotalUgst.setText(decimalFormat.format(totalUgst) ?: "")

        val edtTotalCess = findViewById<AppCompatEditText>(R.id.edt_total_cess)
        edtTotalCess.setText(decimalFormat.format(totalCess) ?: "")

        val edtTotalOtherTax = findViewById<AppCompatEditText>(R.id.edt_total_other_tax)
        edtTotalOtherTax.setText(decimalFormat.format(totalOthersTax) ?: "")

        val edtTotalGst = findViewById<AppCompatEditText>(R.id.edt_total_gst)
        edtTotalGst.setText(decimalFormat.format(totalGst) ?: "")

        val edtGrandAmount = findViewById<AppCompatEditText>(R.id.edt_total_grand_total)
        edtGrandAmount.setText(decimalFormat.format(totalGrandTotal) ?: "")

        val edtPayableAmount = findViewById<AppCompatEditText>(R.id.edt_total_payable)
        edtPayableAmount.setText(decimalFormat.format(totalPayableAmt) ?: "")

        // Called last in the same coroutine, so every total field is already written when it runs.
        getApprovalResponse()
    }

}
