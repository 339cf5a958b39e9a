/*
 * Gson target for a customer list reply, holding a status flag and the response array, which stays
 * null when absent.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.model.customerList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CustomerListModel {
    @SerializedName("response")
    @Expose
    var customerListResponse: ArrayList<CustomerListResponse>? = null

    @SerializedName("status")
    @Expose
    var status = false

}
