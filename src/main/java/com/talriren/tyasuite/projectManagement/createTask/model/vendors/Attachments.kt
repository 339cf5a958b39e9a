/*
 * Gson model for one attachment record tied to a company and a vendor. Every field is a nullable
 * string filled from the JSON key named in its @SerializedName, and it stays null when that key is
 * absent.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.vendors

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Attachments {
    @SerializedName("attachment")
    @Expose
    var attachment: String? = null

    @SerializedName("attachments_icon")
    @Expose
    var attachments_icon: String? = null

    @SerializedName("attachments_name")
    @Expose
    var attachments_name: String? = null

    @SerializedName("attachments_type")
    @Expose
    var attachments_type: String? = null

    @SerializedName("attachments_url")
    @Expose
    var attachments_url: String? = null

    @SerializedName("company_id")
    @Expose
    var company_id: String? = null

    @SerializedName("vendor_id")
    @Expose
    var vendor_id: String? = null
}
