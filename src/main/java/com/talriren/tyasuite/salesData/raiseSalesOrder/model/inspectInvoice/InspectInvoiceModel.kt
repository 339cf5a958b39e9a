/*
 * Gson envelope for one invoice reply: a single response object, null when absent, and a status
 * flag.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.model.inspectInvoice

import com.google.gson.annotations.SerializedName

class InspectInvoiceModel {
    @SerializedName("response")
    var response: InspectInvoiceResponse? = null

    @SerializedName("status")
    var isStatus: Boolean = false
}
