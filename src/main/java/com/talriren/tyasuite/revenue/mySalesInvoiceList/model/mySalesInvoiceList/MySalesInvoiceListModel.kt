/*
 * Gson-mapped envelope of the sales invoice list, holding a count kept as text, the invoices and a
 * status flag; emptyView and errorMessage carry no annotation and are set through the setters
 * below.
 */
package com.talriren.tyasuite.revenue.mySalesInvoiceList.model.mySalesInvoiceList

import com.google.gson.annotations.SerializedName

class MySalesInvoiceListModel{

    @SerializedName("count")
    var count: String? = null

    @SerializedName("response")
    var response: List<MySalesInvoiceListResponse>? = null

    @SerializedName("status")
    var isStatus = false

    var emptyView = false

    var errorMessage = ""

    // Java-style accessors, as the repo calls them
    @JvmName("statusOf") fun isStatus() = isStatus
    /**
     * JvmName keeps each accessor from clashing with the JVM getter or setter generated for the
     * property it reads or writes.
     */
    @JvmName("responseOf") fun getResponse() = response
    @JvmName("emptyViewTo") fun setEmptyView(value: Boolean) { emptyView = value }
    @JvmName("errorMessageTo") fun setErrorMessage(value: String) { errorMessage = value }
}
