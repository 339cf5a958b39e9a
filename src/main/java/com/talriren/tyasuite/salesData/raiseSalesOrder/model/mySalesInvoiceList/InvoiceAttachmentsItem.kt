/*
 * Carries one invoice attachment entry that Gson fills from the JSON keys named in each
 * @SerializedName. Every property is a nullable String that defaults to null, so an absent key is
 * left null.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.model.mySalesInvoiceList

import com.google.gson.annotations.SerializedName

class InvoiceAttachmentsItem {
    @SerializedName("invoice_id")
    var invoiceId: String? = null

    @SerializedName("attachment_name")
    var attachmentName: String? = null

    @SerializedName("attachments_icon")
    var attachmentsIcon: String? = null

    @SerializedName("company_id")
    var companyId: String? = null

    /**
     * The attachment and attachments_url values are stored independently and neither is derived
     * from the other, so each is null unless the JSON sends it.
     */
    @SerializedName("attachment")
    var attachment: String? = null

    @SerializedName("attachments_url")
    var attachmentsUrl: String? = null

    @SerializedName("date_added")
    var dateAdded: String? = null

    @SerializedName("added_by")
    var addedBy: String? = null

    @SerializedName("date_updated")
    var dateUpdated: String? = null

    @SerializedName("id")
    var id: String? = null

    @SerializedName("status")
    var status: String? = null
}
