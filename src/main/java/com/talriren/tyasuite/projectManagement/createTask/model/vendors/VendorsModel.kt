/*
 * Gson envelope for a vendor list reply: a status flag that defaults to false, plus the vendor
 * entries read from the "response" key.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.vendors

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VendorsModel {
    @SerializedName("status")
    @Expose
    var status = false

    @SerializedName("response")
    @Expose
    var vendorsResponse: ArrayList<VendorsResponse>? = null
}
