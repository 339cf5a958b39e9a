/*
 * Gson fills a single invoice response plus a status flag, which stays false when the key is
 * missing.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.model.inspectInvoice

import com.google.gson.annotations.SerializedName

class InspectInvoiceModel {
    @SerializedName("response")
    var response: InspectInvoiceResponse? = null

    @SerializedName("status")
    var isStatus: Boolean = false
}
