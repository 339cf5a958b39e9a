/*
 * Wraps the CustomerResponse list and a status flag, which defaults to false when the JSON leaves
 * it out.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.model.customer

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class CustomerModel {
    @SerializedName("response")
    val response: ArrayList<CustomerResponse>? = null

    @SerializedName("status")
    var isStatus: Boolean = false
}
