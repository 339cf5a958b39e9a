/*
 * Describes one file attached to an invoice, decoded by Gson from the attachment array of an
 * inspected invoice. Every field is a nullable String and stays null when its key is absent.
 */
package com.talriren.tyasuite.invoiceData.invoiceForMyApproval.model.inspectInvoice

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Attachment {
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("company_id")
    @Expose
    var companyId: String? = null

    @SerializedName("added_by")
    @Expose
    var addedBy: String? = null

    @SerializedName("invoice_id")
    @Expose
    var invoiceId: String? = null

    @SerializedName("attachment")
    @Expose
    var attachment: String? = null

    @SerializedName("attachment_name")
    @Expose
    var attachmentName: String? = null

    @SerializedName("attachment_url")
    @Expose
    var attachmentUrl: String? = null

    /**
     * This key string must match the incoming JSON exactly. The Kotlin property can be renamed
     * freely, but changing the literal stops the value from being read.
     */
    @SerializedName("attchement_type")
    @Expose
    var attchementType: String? = null

    @SerializedName("date_added")
    @Expose
    var dateAdded: String? = null

    @SerializedName("date_updated")
    @Expose
    var dateUpdated: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null
}
