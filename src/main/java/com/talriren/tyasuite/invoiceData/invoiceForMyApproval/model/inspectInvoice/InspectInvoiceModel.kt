/*
 * Top-level reply for invoice inspection, made of a status flag, a count, and the invoice records
 * under the response key.
 */
package com.talriren.tyasuite.invoiceData.invoiceForMyApproval.model.inspectInvoice

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class InspectInvoiceModel {
    @SerializedName("status")
    @Expose
    var status = false

    @SerializedName("count")
    @Expose
    var count = 0

    /**
     * Stays null rather than empty when the response key is absent.
     */
    @SerializedName("response")
    @Expose
    var inspectInvoiceResponse: List<InspectInvoiceResponse>? = null
}
