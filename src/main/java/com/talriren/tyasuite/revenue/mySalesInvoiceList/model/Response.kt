/*
 * Gson-mapped entry holding an id, display text, an android_item_search value and a list of
 * OptionsItem entries, each read from its JSON key.
 */
package com.talriren.tyasuite.revenue.mySalesInvoiceList.model

import com.google.gson.annotations.SerializedName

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
