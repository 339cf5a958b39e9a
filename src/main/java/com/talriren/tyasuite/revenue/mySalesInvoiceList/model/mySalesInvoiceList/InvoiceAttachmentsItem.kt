/*
 * Gson-mapped record of one file attached to a sales invoice, filled from the JSON keys named in
 * the annotations. All properties are nullable Strings left null when a key is missing, so ids,
 * status and dates need null checks or parsing before use.
 */
package com.talriren.tyasuite.revenue.mySalesInvoiceList.model.mySalesInvoiceList

import com.google.gson.annotations.SerializedName

class InvoiceAttachmentsItem{

    @SerializedName("invoice_id")
    var invoiceId: String? = null

    @SerializedName("date_added")
    var dateAdded: String? = null

    @SerializedName("attachments_icon")
    var attachmentsIcon: String? = null

    @SerializedName("attachment")
    var attachment: String? = null

    @SerializedName("attachments_url")
    var attachmentsUrl: String? = null

    @SerializedName("id")
    var id: String? = null

    @SerializedName("company_id")
    var companyId: String? = null

    @SerializedName("attachment_name")
    var attachmentName: String? = null

    @SerializedName("added_by")
    var addedBy: String? = null

    @SerializedName("date_updated")
    var dateUpdated: String? = null

    @SerializedName("status")
    var status: String? = null
}
