/*
 * Gson target for a customer list reply: the rows, a count kept as text, and a status flag
 * defaulting to false.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.model.customerOrBuyer

import com.google.gson.annotations.SerializedName

class CustomerOrBuyerModel {
    @SerializedName("response")
    val response: ArrayList<CustomerOrBuyerResponse>? = null

    @SerializedName("count")
    var count: String? = null

    @SerializedName("status")
    var isStatus: Boolean = false
}
