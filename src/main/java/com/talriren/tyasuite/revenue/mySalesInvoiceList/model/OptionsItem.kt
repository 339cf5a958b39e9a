/*
 * Gson-mapped option with an id, display text and a visibility flag; each property is null when
 * its JSON key is missing.
 */
package com.talriren.tyasuite.revenue.mySalesInvoiceList.model

import com.google.gson.annotations.SerializedName

data class OptionsItem(

	@field:SerializedName("visible")
	val visible: Boolean? = null,

	@field:SerializedName("display")
	val display: String? = null,

	@field:SerializedName("id")
	val id: String? = null
)
