/*
 * Gson maps one attachment entry, holding its project id, content, name, type and URL as nullable
 * strings.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.model.inspectInvoice

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Attachment {
    @Expose
    @SerializedName("project_id")
    var project_id: String? = null

    @Expose
    @SerializedName("attachment")
    var attachment: String? = null

    @Expose
    @SerializedName("attachment_name")
    var attachment_name: String? = null

    @Expose
    @SerializedName("attachment_type")
    var attachment_type: String? = null

    @Expose
    @SerializedName("attachments_url")
    var attachments_url: String? = null
}
