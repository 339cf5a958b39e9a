/*
 * Gson maps a JSON object with a nested options array of OptionsItem entries; the list itself and
 * each of its elements may be null.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.model

import com.google.gson.annotations.SerializedName

data class Response(

	@field:SerializedName("android_item_search")
	val androidItemSearch: String? = null,

	@field:SerializedName("options")
	val options: List<OptionsItem?>? = null,

	@field:SerializedName("id")
	val id: String? = null
)
