/*
 * Describes the top-level JSON reply: Gson fills "response" and "status", and any key missing from
 * the reply stays null.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.model.inspectOrder

import com.google.gson.annotations.SerializedName

data class InspectOrderModel(

	@field:SerializedName("response")
	val response: InspectOrderResponse? = null,

	@field:SerializedName("status")
	val status: Boolean? = null
)
