/*
 * Holds the message and status flag that Gson parses from an approval-status update response.
 */
package com.talriren.tyasuite.salesData.salesOrderForApproval.model.updateSalesOrderApprovalStatus

import com.google.gson.annotations.SerializedName

data class UpdateSalesOrderApprovalStatus(
	@field:SerializedName("message")
	var message: String? = null,

	@field:SerializedName("status")
	var status: Boolean? = null
)
