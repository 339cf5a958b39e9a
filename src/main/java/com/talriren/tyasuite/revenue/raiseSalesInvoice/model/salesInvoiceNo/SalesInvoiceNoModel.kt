/*
 * A Gson envelope holding a status flag, false unless the JSON sets it, and the invoice number as
 * a nullable string.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.model.salesInvoiceNo

import com.google.gson.annotations.SerializedName

/** The next invoice number the server generates for the company. */
class SalesInvoiceNoModel {
    @SerializedName("status")
    var status: Boolean = false

    @SerializedName("response")
    var response: String? = null
}
