/*
 * Top-level Gson mapping that pairs a status flag with one Response; each stays null when its key
 * is absent.
 */
package com.talriren.tyasuite.revenue.mySalesInvoiceList.model

import com.google.gson.annotations.SerializedName

data class FieldsModel(

	@field:SerializedName("response")
	val response: Response? = null,

	@field:SerializedName("status")
	val status: Boolean? = null
)
