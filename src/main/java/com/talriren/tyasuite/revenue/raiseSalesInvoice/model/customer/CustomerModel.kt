/*
 * Wraps a status flag and a customer list. Status stays false and response stays null when their
 * keys are missing.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.model.customer

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class CustomerModel {
    @SerializedName("status")
    var isStatus: Boolean = false

    @SerializedName("response")
    var response: ArrayList<CustomerResponse>? = null
}
