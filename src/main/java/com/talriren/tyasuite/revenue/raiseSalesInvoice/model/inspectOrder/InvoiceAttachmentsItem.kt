/*
 * Gson builds this record of one file attached to a sales order from JSON, pairing the stored
 * attachment with its URL and name.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.model.inspectOrder

import com.google.gson.annotations.SerializedName

/**
 * Every field, ids and status included, is a nullable String, so a missing key yields null, and
 * Gson reads a numeric JSON value here as its text.
 */
data class InvoiceAttachmentsItem(
    @SerializedName("date_added")
    val dateAdded: String?=null,

    @SerializedName("date_updated")
    val dateUpdated: String?=null,

    @SerializedName("attachments_url")
    val attachmentsUrl: String?=null,

    @SerializedName("company_id")
    val companyId: String?=null,

    @SerializedName("attachment")
    val attachment: String?=null,

    @SerializedName("added_by")
    val addedBy: String?=null,

    @SerializedName("sales_order_id")
    val salesOrderId: String?=null,

    @SerializedName("attachment_name")
    val attachmentName: String?=null,

    @SerializedName("id")
    val id: String?=null,

    @SerializedName("status")
    val status: String?=null,
)
