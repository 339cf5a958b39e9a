/*
 * Gson target for a customer or buyer list reply: count string, entry list and status flag.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.model.customerOrBuyer

import com.google.gson.annotations.SerializedName

class CustomerOrBuyerModel {
    @SerializedName("count")
    var count: String? = null

    @SerializedName("response")
    var response: ArrayList<CustomerOrBuyerResponse>? = null

    @SerializedName("status")
    var isStatus = false
}
