/*
 * Inner "response" object of the mandatory-fields wrapper; its "columns" list holds ColumnsItem
 * entries, and both the list and each entry may be null.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.mandatoryFields

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class MandatoryFieldsResponse(

	@field:SerializedName("search_key")
	val searchKey: String? = null,

	@field:SerializedName("columns")
	val columns: ArrayList<ColumnsItem?>? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("id")
	val id: String? = null
)
