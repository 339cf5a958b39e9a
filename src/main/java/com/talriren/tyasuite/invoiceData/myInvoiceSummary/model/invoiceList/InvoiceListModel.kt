/*
 * Top-level list reply: Gson fills the invoices, count and status, and absent keys leave null, 0
 * and false.
 */
package com.talriren.tyasuite.invoiceData.myInvoiceSummary.model.invoiceList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class InvoiceListModel {
    @SerializedName("response")
    @Expose
    var invoiceListResponse: List<InvoiceListResponse>? = null

    @SerializedName("count")
    @Expose
    var count: Int = 0

    @SerializedName("status")
    @Expose
    var status: Boolean = false
}
