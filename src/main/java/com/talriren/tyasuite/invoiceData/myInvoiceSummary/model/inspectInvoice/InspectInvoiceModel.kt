/*
 * Top-level wrapper for the reply: status and count default to false and 0, and the response list
 * stays null when its key is absent.
 */
package com.talriren.tyasuite.invoiceData.myInvoiceSummary.model.inspectInvoice

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class InspectInvoiceModel {
    @Expose
    @SerializedName("status")
    var status = false

    @Expose
    @SerializedName("count")
    var count = 0

    @Expose
    @SerializedName("response")
    var inspectInvoiceResponse: ArrayList<InspectInvoiceResponse>? = null
}
