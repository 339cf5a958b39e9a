/*
 * Describes one option that Gson fills from the JSON keys visible, display and id, leaving null
 * for any missing key.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.model

import com.google.gson.annotations.SerializedName

data class OptionsItem(

	@field:SerializedName("visible")
	val visible: Boolean? = null,

	@field:SerializedName("display")
	val display: String? = null,

	@field:SerializedName("id")
	val id: String? = null
)
