/*
 * One attachment entry in a save-invoice request, each field sent under its snake_case JSON key
 * and defaulting to an empty string.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.model.saveInvoiceRequest

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Attachments {
    @Expose
    @SerializedName("attachment_url")
    var attachment_url: String= ""
    @Expose
    @SerializedName("attachment_name")
    var attachment_name: String= ""
    @Expose
    @SerializedName("attachment")
    var attachment: String= ""
}
