/*
 * Holds a Gson-mapped field description with an id, display text, a search string and nullable
 * OptionsItem entries.
 */
package com.talriren.tyasuite.salesData.salesOrderForApproval.model

import com.google.gson.annotations.SerializedName

data class Response(

	@SerializedName("android_item_search")
	val androidItemSearch: String? = null,

	@SerializedName("display")
	val display: String? = null,

	@SerializedName("options")
	val options: List<OptionsItem>? = null,

	@SerializedName("id")
	val id: String? = null
)
