/*
 * Holds one attachment record of a sales invoice parsed by Gson, with each property read from the
 * JSON key in its SerializedName annotation. All properties are nullable strings that default to
 * null, so a missing key gives null. The attachmentsUrl and attachment values arrive as separate
 * keys and are not combined here.
 */
package com.talriren.tyasuite.revenue.salesInvoiceForApproval.model.salesInvoiceList

import com.google.gson.annotations.SerializedName

data class InvoiceAttachmentsItem(

        @field:SerializedName("date_added")
        val dateAdded: String? = null,

        @field:SerializedName("date_updated")
        val dateUpdated: String? = null,

        @field:SerializedName("attachments_url")
        val attachmentsUrl: String? = null,

        @field:SerializedName("company_id")
        val companyId: String? = null,

        @field:SerializedName("attachment")
        val attachment: String? = null,

        @field:SerializedName("added_by")
        val addedBy: String? = null,

        @field:SerializedName("sales_order_id")
        val salesOrderId: String? = null,

        @field:SerializedName("attachment_name")
        val attachmentName: String? = null,

        @field:SerializedName("id")
        val id: String? = null,

        @field:SerializedName("status")
        val status: String? = null
)
