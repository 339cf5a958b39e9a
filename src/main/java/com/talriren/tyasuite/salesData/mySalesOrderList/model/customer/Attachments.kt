/*
 * Maps one attachment record from JSON, keeping the original snake_case names as the Kotlin
 * property names.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.model.customer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Attachments {
    @SerializedName("attachments_url")
    @Expose
    var attachments_url: String? = null

    @SerializedName("project_id")
    @Expose
    var project_id: String? = null

    @SerializedName("attachment_type")
    @Expose
    var attachment_type: String? = null

    @SerializedName("attachment_name")
    @Expose
    var attachment_name: String? = null

    @SerializedName("attachment")
    @Expose
    var attachment: String? = null
}
