/*
 * Describes one attachment as Gson reads it, with property names that match their JSON keys, and
 * all values as nullable text.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.model.inspectInvoice

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Attachment {
    @SerializedName("project_id")
    @Expose
    var project_id: String? = null;

    @SerializedName("attachment_type")
    @Expose
    var attachment_type: String? = null;

    @SerializedName("attachment")
    @Expose
    var attachment: String? = null;


    @SerializedName("attachments_url")
    @Expose
    var attachments_url: String? = null;


    @SerializedName("attachment_name")
    @Expose
    var attachment_name: String? = null;
}
