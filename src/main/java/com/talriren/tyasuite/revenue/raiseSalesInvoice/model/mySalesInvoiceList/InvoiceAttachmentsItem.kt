/*
 * Holds one attachment record that Gson fills from JSON by the annotated keys. Every field is a
 * nullable String, so a key missing from the payload leaves null and callers must check before
 * use.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.model.mySalesInvoiceList

import com.google.gson.annotations.SerializedName

class InvoiceAttachmentsItem {
    @SerializedName("attachment_name")
    var attachmentName: String? = null

    @SerializedName("attachment")
    var attachment: String? = null

    @SerializedName("date_added")
    var dateAdded: String? = null

    @SerializedName("date_updated")
    var dateUpdated: String? = null

    /**
     * attachments_url and attachments_icon are kept as raw text, and nothing here checks or
     * resolves them.
     */
    @SerializedName("attachments_url")
    var attachmentsUrl: String? = null

    @SerializedName("company_id")
    var companyId: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("invoice_id")
    var invoiceId: String? = null

    @SerializedName("added_by")
    var addedBy: String? = null

    @SerializedName("attachments_icon")
    var attachmentsIcon: String? = null

    @SerializedName("id")
    var id: String? = null
}
