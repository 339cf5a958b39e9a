/*
 * Describes one attachment record, keeping type, project, name, content and URL as nullable
 * strings.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.model.customer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Attachments : Serializable {
    @SerializedName("attachment_type")
    @Expose
    var attachment_type: String? = null

    @SerializedName("project_id")
    @Expose
    var project_id: String? = null

    @SerializedName("attachment_name")
    @Expose
    var attachment_name: String? = null

    @SerializedName("attachment")
    @Expose
    var attachment: String? = null

    @SerializedName("attachments_url")
    @Expose
    var attachments_url: String? = null


}
