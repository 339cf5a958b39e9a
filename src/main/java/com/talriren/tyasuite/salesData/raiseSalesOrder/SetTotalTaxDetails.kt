/*
 * Totals the invoice figures of every product in the shared session list and writes them into the
 * total fields, then asks for the approval response. The sums run on the calling thread; only the
 * view writes and the approval call are launched on the main dispatcher.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder

import androidx.appcompat.widget.AppCompatEditText
import com.talriren.tyasuite.R
import com.talriren.tyasuite.salesData.raiseSalesOrder.session.Session
import java.text.DecimalFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Sums the invoice figures of all session products and shows them in the total fields.
internal fun RaiseSalesOrderActivity.setTotalTaxDetails() {
    var amount = 0.0
    var sgst = 0.0
    var cgst = 0.0
    var igst = 0.0
    var ugst = 0.0
    var cess = 0.0
    var otherTax = 0.0
    var invoiceTax = 0.0
    var grandTotal = 0.0
    var payable = 0.0

    Session.productsList.forEach() { productModal ->
        amount += productModal.totalInvoiceAmount
        sgst += productModal.totalInvoiceSgst
        cgst += productModal.totalInvoiceCgst
        igst += productModal.totalInvoiceIgst
        ugst += productModal.totalInvoiceUgst
        cess += productModal.totalInvoiceCess
        otherTax += productModal.totalInvoiceOtherTax
        grandTotal += productModal.invoiceGrandTotal
        invoiceTax += productModal.invoiceTax
        // Payable is overwritten with the running grand total on each pass, so it ends equal to
        // grandTotal; an empty list leaves every sum at zero.
        payable = grandTotal
    }
    // The "#" pattern with up to 12 fraction digits prints no grouping and no trailing zeros, so
    // 1250.50 shows as 1250.5 and 100.0 as 100.
    val df = DecimalFormat("#")
    df.maximumFractionDigits = 12

    CoroutineScope(Dispatchers.Main).launch {
        findViewById<AppCompatEditText>(R.id.edt_total_amount).setText(df.format(amount))
        findViewById<AppCompatEditText>(R.id.edt_total_sgst).setText(df.format(sgst))
        findViewById<AppCompatEditText>(R.id.edt_total_cgst).setText(df.format(cgst))
        findViewById<AppCompatEditText>(R.id.edt_total_igst).setText(df.format(igst))
        findViewById<AppCompatEditText>(R.id.edt_total_ugst).setText(df.format(ugst))
        findViewById<AppCompatEditText>(R.id.edt_total_cess).setText(df.format(cess))
        findViewById<AppCompatEditText>(R.id.edt_total_other_tax).setText(df.format(otherTax))
        findViewById<AppCompatEditText>(R.id.edt_total_gst).setText(df.format(invoiceTax))
        findViewById<AppCompatEditText>(R.id.edt_total_grand_total).setText(df.format(grandTotal))
        findViewById<AppCompatEditText>(R.id.edt_total_payable).setText(df.format(payable))

        // This runs only after every total field is set, within the same launched block.
        getApprovalResponse()
    }

}
