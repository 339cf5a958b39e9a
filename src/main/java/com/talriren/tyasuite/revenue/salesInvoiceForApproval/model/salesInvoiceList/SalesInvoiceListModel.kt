/*
 * Wraps a parsed list of sales invoices: response holds the items, and count stays text.
 */
package com.talriren.tyasuite.revenue.salesInvoiceForApproval.model.salesInvoiceList

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class SalesInvoiceListModel(
    var emptyView: Boolean = false,
    var message: String = "",
    @field:SerializedName("response")
    val response: ArrayList<ResponseItem> = arrayListOf(),

    @field:SerializedName("count")
    val count: String? = null,

    @field:SerializedName("status")
    val status: Boolean? = null
)
