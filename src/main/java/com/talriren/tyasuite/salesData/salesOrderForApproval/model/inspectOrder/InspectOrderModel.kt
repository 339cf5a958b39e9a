/*
 * Gson fills this from JSON keys "response" and "status"; a missing key leaves that property null.
 */
package com.talriren.tyasuite.salesData.salesOrderForApproval.model.inspectOrder

import com.google.gson.annotations.SerializedName

data class InspectOrderModel(

	@field:SerializedName("response")
	val response: InspectOrderResponse? = null,

	@field:SerializedName("status")
	val status: Boolean? = null
)
