/*
 * Top-level Gson target for the invoice list: response stays null when its key is missing, and
 * isStatus defaults to false.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.model.mySalesInvoiceList

import com.google.gson.annotations.SerializedName

class MySalesInvoiceListModel {
    @SerializedName("response")
    var response: List<MySalesInvoiceListResponse>? =
        null

    @SerializedName("count")
    var count: String? = null

    @SerializedName("status")
    var isStatus: Boolean = false
}
