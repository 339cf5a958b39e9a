/*
 * Gson target for one attachment entry, with property names spelled exactly like their snake_case
 * JSON keys.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.model.inspectInvoice

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Attachment {

    @SerializedName("attachment")
    @Expose
    var attachment: String? = null

    @SerializedName("attachment_name")
    @Expose
    var attachment_name: String? = null

    @SerializedName("attachment_type")
    @Expose
    var attachment_type: String? = null

    @SerializedName("attachments_url")
    @Expose
    var attachments_url: String? = null

    @SerializedName("project_id")
    @Expose
    var project_id: String? = null
}
