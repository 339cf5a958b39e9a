/*
 * Gson maps the visible, display and id keys here, and any key missing from the JSON stays null.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.model

import com.google.gson.annotations.SerializedName

data class OptionsItem(

	@field:SerializedName("visible")
	val visible: Boolean? = null,

	@field:SerializedName("display")
	val display: String? = null,

	@field:SerializedName("id")
	val id: String? = null
)
