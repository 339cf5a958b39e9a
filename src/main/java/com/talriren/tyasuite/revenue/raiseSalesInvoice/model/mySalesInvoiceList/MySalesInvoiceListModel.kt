/*
 * Wraps a decoded invoice list: a count as text, a list of entries, and a status flag that
 * defaults to false.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.model.mySalesInvoiceList

import com.google.gson.annotations.SerializedName

class MySalesInvoiceListModel {
    @SerializedName("count")
    var count: String? = null

    @SerializedName("response")
    var response: List<MySalesInvoiceListResponse>? = null

    @SerializedName("status")
    var isStatus = false
}
