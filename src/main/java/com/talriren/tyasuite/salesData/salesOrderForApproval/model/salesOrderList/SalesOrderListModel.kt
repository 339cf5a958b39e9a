/*
 * Wraps one parsed list response: its items, a count held as text and a status flag.
 */
package com.talriren.tyasuite.salesData.salesOrderForApproval.model.salesOrderList

import com.google.gson.annotations.SerializedName

/**
 * emptyView and errorMessage have no annotation and are mutable. They keep their defaults unless
 * the JSON has keys with those exact names or callers set them after parsing.
 */
data class SalesOrderListModel(

	// Custom variables
	var emptyView: Boolean = false,
	var errorMessage: String = "",

	@field:SerializedName("response")
	val response: List<ResponseItem>? = null,

	@field:SerializedName("count")
	val count: String? = null,

	@field:SerializedName("status")
	val status: Boolean? = null
)
