/*
 * Gson wrapper for a customer list reply; the JSON key "response" fills a property named
 * customerListResponse, and status defaults to false.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.model.customerList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CustomerListModel {
    @SerializedName("response")
    @Expose
    var customerListResponse: ArrayList<CustomerListResponse>? = null

    @SerializedName("status")
    @Expose
    var status: Boolean = false
}
