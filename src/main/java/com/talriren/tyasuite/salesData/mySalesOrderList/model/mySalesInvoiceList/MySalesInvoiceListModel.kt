/*
 * Wraps a Gson-read list of invoice responses, and message and emptyView carry no @SerializedName,
 * so they bind by field name.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.model.mySalesInvoiceList

import com.google.gson.annotations.SerializedName

class MySalesInvoiceListModel {
    @SerializedName("status")
    var isStatus = false

    var message: String = ""

    @SerializedName("count")
    var count: String? = null

    @SerializedName("response")
    var response: List<MySalesInvoiceListResponse>? = null

    var emptyView = false
}
