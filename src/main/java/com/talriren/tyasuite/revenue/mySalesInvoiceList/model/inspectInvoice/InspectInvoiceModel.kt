/*
 * Gson reads a JSON object's "response" and "status" keys here; absent keys stay null.
 */
package com.talriren.tyasuite.revenue.mySalesInvoiceList.model.inspectInvoice

import com.google.gson.annotations.SerializedName

data class InspectInvoiceModel(

	@field:SerializedName("response")
	val response: InspectInvoiceResponse? = null,

	@field:SerializedName("status")
	val status: Boolean? = null
)
