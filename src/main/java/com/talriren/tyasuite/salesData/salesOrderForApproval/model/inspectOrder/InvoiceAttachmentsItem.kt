/*
 * Carries one attachment entry of a sales order as Gson reads it from JSON, mapping each
 * snake_case key onto a nullable property.
 */
package com.talriren.tyasuite.salesData.salesOrderForApproval.model.inspectOrder

import com.google.gson.annotations.SerializedName

/**
 * All ten properties are Strings defaulting to null, so ids, dates and status arrive unparsed and
 * a missing key stays null.
 */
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
