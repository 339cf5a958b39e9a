/*
 * Gson model of one vendor entry, with each annotated field read from its matching JSON key and
 * left null when the key is missing. It implements Serializable so Java serialization can write
 * out the whole entry.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.vendors

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class VendorsResponse : Serializable {
    @SerializedName("vendor_id")
    @Expose
    var vendor_id: String? = null

    @SerializedName("company_title")
    @Expose
    var company_title: String? = null

    @SerializedName("first_name")
    @Expose
    var first_name: String? = null

    @SerializedName("last_name")
    @Expose
    var last_name: String? = null

    @SerializedName("user_id")
    @Expose
    var user_id: String? = null

    @SerializedName("location_id")
    @Expose
    var location_id: String? = null

    @SerializedName("vendor_code")
    @Expose
    var vendor_code: String? = null

    /**
     * Has no JSON annotations and starts false, so Gson fills it only if the reply carries a key
     * spelled isItemSelected.
     */
    var isItemSelected = false
}
