/*
 * Holds one file attached to an invoice as Gson decodes it. Every property is a nullable string,
 * so ids and dates arrive unparsed and missing keys stay null.
 */
package com.talriren.tyasuite.invoiceData.invoiceForMyApproval.model.invoiceList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Attachment {
    @SerializedName("added_by")
    @Expose
    var addedBy: String? = null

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
     * Gson matches the JSON key letter for letter, so the annotation string must match the
     * server's key; renaming only the Kotlin property leaves parsing unchanged.
     */
    @SerializedName("attchement_type")
    @Expose
    var attchementType: String? = null

    @SerializedName("company_id")
    @Expose
    var companyId: String? = null

    @SerializedName("date_added")
    @Expose
    var dateAdded: String? = null

    @SerializedName("date_updated")
    @Expose
    var dateUpdated: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("invoice_id")
    @Expose
    var invoiceId: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null
}
