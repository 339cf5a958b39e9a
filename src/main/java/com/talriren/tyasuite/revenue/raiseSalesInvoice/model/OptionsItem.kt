/*
 * Gson maps one JSON option object onto these fields by their serialized names, and any key absent
 * from the JSON leaves its property null.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.model

import com.google.gson.annotations.SerializedName

data class OptionsItem(

	@field:SerializedName("visible")
	val visible: Boolean? = null,

	@field:SerializedName("display")
	val display: String? = null,

	@field:SerializedName("id")
	val id: String? = null
)
