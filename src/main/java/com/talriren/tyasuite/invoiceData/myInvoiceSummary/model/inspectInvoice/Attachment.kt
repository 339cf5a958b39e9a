/*
 * Maps one entry of the "attachment" array in InspectInvoiceResponse to nullable String
 * properties. Gson fills each property from the JSON key named in its @SerializedName and leaves
 * it null where the key is missing.
 */
package com.talriren.tyasuite.invoiceData.myInvoiceSummary.model.inspectInvoice

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Attachment {
    @Expose
    @SerializedName("id")
    var id: String? = null
    @Expose
    @SerializedName("company_id")
    var companyId: String? = null
    @Expose
    @SerializedName("invoice_id")
    var invoiceId: String? = null
    /**
     * The annotation string must match the JSON key exactly as spelled here, so renaming only the
     * Kotlin property keeps parsing unchanged.
     */
    @Expose
    @SerializedName("attchement_type")
    var attchementType: String? = null
    @Expose
    @SerializedName("attachment")
    var attachment: String? = null
    @Expose
    @SerializedName("status")
    var status: String? = null
    @Expose
    @SerializedName("attachment_name")
    var attachmentName: String? = null
    @Expose
    @SerializedName("added_by")
    var addedBy: String? = null
    @Expose
    @SerializedName("date_added")
    var dateAdded: String? = null
    @Expose
    @SerializedName("date_updated")
    var dateUpdated: String? = null
    @Expose
    @SerializedName("attachment_url")
    var attachmentUrl: String? = null
}
