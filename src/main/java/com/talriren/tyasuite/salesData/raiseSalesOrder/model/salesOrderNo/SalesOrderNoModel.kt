/*
 * Gson envelope carrying one string response; a missing status reads false and a missing response
 * reads null.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.model.salesOrderNo

import com.google.gson.annotations.SerializedName

class SalesOrderNoModel {
    @SerializedName("status")
    var status: Boolean = false

    @SerializedName("response")
    var response: String? = null
}
