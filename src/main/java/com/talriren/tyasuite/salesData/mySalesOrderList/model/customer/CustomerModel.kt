/*
 * Gson shape for a customer reply: a status flag plus a nullable list whose entries may also be
 * null.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.model.customer

import com.google.gson.annotations.SerializedName

class CustomerModel {
    @SerializedName("response")
    var response: ArrayList<CustomerResponse?>? = null

    @SerializedName("status")
    var isStatus: Boolean = false
}
