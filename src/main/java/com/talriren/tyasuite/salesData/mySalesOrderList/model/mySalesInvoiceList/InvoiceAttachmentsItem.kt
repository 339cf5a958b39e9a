/*
 * Mirrors one JSON attachment record for Gson, mapping each key by @SerializedName onto a nullable
 * String that stays null when the key is missing.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.model.mySalesInvoiceList

import com.google.gson.annotations.SerializedName

class InvoiceAttachmentsItem {

    @SerializedName("attachments_icon")
    var attachmentsIcon: String? = null

    @SerializedName("added_by")
    var addedBy: String? = null

    @SerializedName("id")
    var id: String? = null

    @SerializedName("invoice_id")
    var invoiceId: String? = null

    @SerializedName("attachment_name")
    var attachmentName: String? = null

    @SerializedName("date_added")
    var dateAdded: String? = null

    /**
     * The attachment, its URL and its icon are three independent keys, and nothing here derives
     * one from another.
     */
    @SerializedName("attachment")
    var attachment: String? = null

    @SerializedName("attachments_url")
    var attachmentsUrl: String? = null

    @SerializedName("date_updated")
    var dateUpdated: String? = null

    @SerializedName("company_id")
    var companyId: String? = null

    @SerializedName("status")
    var status: String? = null
}
