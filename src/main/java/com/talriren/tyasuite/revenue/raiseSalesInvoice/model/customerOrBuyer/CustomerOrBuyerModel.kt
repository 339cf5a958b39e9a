/*
 * Gson fills this from a JSON reply holding a list of customer or buyer records, a count and a
 * status flag.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.model.customerOrBuyer

import com.google.gson.annotations.SerializedName

class CustomerOrBuyerModel {
    @SerializedName("response")
    val response: ArrayList<CustomerOrBuyerResponse>? = null

    @SerializedName("count")
    var count: String? = null

    @SerializedName("status")
    var isStatus: Boolean = false
}
