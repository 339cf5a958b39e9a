package com.talriren.tyasuite.salesData.mySalesOrderList.model

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the snake_case key "android_item_search" onto androidItemSearch. Every field
 * and options itself may be null, so callers must check before use.
 */
data class Response(

	@field:SerializedName("android_item_search")
	val androidItemSearch: String? = null,

	@field:SerializedName("display")
	val display: String? = null,

	@field:SerializedName("options")
	val options: List<OptionsItem>? = null,

	@field:SerializedName("id")
	val id: String? = null
)
