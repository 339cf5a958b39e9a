/*
 * Top-level reply for the invoice list: Gson puts the invoice entries from "response" into a list,
 * and count stays 0 and status stays false when their keys are absent.
 */
package com.talriren.tyasuite.invoiceData.invoiceForMyApproval.model.invoiceList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class InvoiceListModel {
    @SerializedName("count")
    @Expose
    var count = 0

    @SerializedName("response")
    @Expose
    var invoiceListResponse: List<InvoiceListResponse>? = null

    @SerializedName("status")
    @Expose
    var status = false
}
