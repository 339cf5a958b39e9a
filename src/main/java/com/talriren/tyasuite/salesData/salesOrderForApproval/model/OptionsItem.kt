/*
 * Holds one Gson-mapped option entry; every field is nullable and stays null when absent.
 */
package com.talriren.tyasuite.salesData.salesOrderForApproval.model

import com.google.gson.annotations.SerializedName

data class OptionsItem(

	@SerializedName("visible")
	val visible: Boolean? = null,

	@SerializedName("display")
	val display: String? = null,

	@SerializedName("id")
	val id: String? = null
)
