/*
 * Gson maps a JSON object here, nesting OptionsItem entries under the options key.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.model

import com.google.gson.annotations.SerializedName

data class Response(

	@field:SerializedName("android_item_search")
	val androidItemSearch: String? = null,

	@field:SerializedName("display")
	val display: String? = null,

	@field:SerializedName("options")
	val options: List<OptionsItem?>? = null,

	@field:SerializedName("id")
	val id: String? = null
)
