package com.talriren.tyasuite.salesData.mySalesOrderList.editSalesOrder

import androidx.appcompat.widget.AppCompatEditText
import com.talriren.tyasuite.R
import com.talriren.tyasuite.salesData.mySalesOrderList.editSalesOrder.session.Session
import java.text.DecimalFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Sums every product's invoice totals from Session.productsList and shows them in the totals
 * fields; an empty list shows zeros.
 */
internal fun EditSalesOrderActivity.setTotalTaxDetails() {
    var amount = 0.0
    var sgst = 0.0
    var cgst = 0.0
    var igst = 0.0
    var ugst = 0.0
    var cess = 0.0
    var otherTax = 0.0
    var grandTotal = 0.0
    var payable = 0.0

    Session.productsList.forEach {
        amount += it.totalInvoiceAmount
        sgst += it.totalInvoiceSgst
        cgst += it.totalInvoiceCgst
        igst += it.totalInvoiceIgst
        ugst += it.totalInvoiceUgst
        cess += it.totalInvoiceCess
        otherTax += it.totalInvoiceOtherTax
        grandTotal += it.invoiceGrandTotal
        // _totalInvoiceTax is never reset here, so each call adds the whole list again to its
        // previous value.
        _totalInvoiceTax += it.invoiceTax
        // The payable amount is always the running grand total
        payable = grandTotal
    }

    // Plain number without grouping, up to 12 fraction digits
    val df = DecimalFormat("#")
    // DecimalFormat("#") drops grouping separators and, without this, all fraction digits; 12.5
    // would show as "12".
    df.maximumFractionDigits = 12

    // Summing runs on the calling thread; views are only touched inside the Main-dispatcher
    // coroutine.
    CoroutineScope(Dispatchers.Main).launch {
        findViewById<AppCompatEditText>(R.id.edt_total_amount).setText(df.format(amount))
        findViewById<AppCompatEditText>(R.id.edt_total_sgst).setText(df.format(sgst))
        findViewById<AppCompatEditText>(R.id.edt_total_cgst).setText(df.format(cgst))
        findViewById<AppCompatEditText>(R.id.edt_total_igst).setText(df.format(igst))
        findViewById<AppCompatEditText>(R.id.edt_total_ugst).setText(df.format(ugst))
        findViewById<AppCompatEditText>(R.id.edt_total_cess).setText(df.format(cess))
        findViewById<AppCompatEditText>(R.id.edt_total_other_tax).setText(df.format(otherTax))
        // Total GST is the sum of every tax total, cess and other tax included, as on the raise
        // screen and in the total tax the update sends.
        findViewById<AppCompatEditText>(R.id.edt_total_gst).setText(df.format(sgst + cgst + igst + ugst + cess + otherTax))
        findViewById<AppCompatEditText>(R.id.edt_total_grand_total).setText(df.format(grandTotal))
        findViewById<AppCompatEditText>(R.id.edt_total_payable).setText(df.format(payable))
    }
}
