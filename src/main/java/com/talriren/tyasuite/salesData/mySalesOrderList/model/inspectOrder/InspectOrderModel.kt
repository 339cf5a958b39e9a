/*
 * Gson maps the JSON body's "response" object and "status" flag into this holder, leaving either
 * null when absent.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.model.inspectOrder

import com.google.gson.annotations.SerializedName

data class InspectOrderModel(

	@field:SerializedName("response")
	val response: InspectOrderResponse? = null,

	@field:SerializedName("status")
	var status: Boolean? = null
)
