/*
 * Holds one column entry from a mandatory-fields response, read by Gson through the snake_case
 * keys named in the annotations.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.mandatoryFields

import com.google.gson.annotations.SerializedName

/**
 * All properties default to null, so absent keys stay null.
 */
data class ColumnsItem(

	@field:SerializedName("is_visible")
	val isVisible: Boolean? = null,

	@field:SerializedName("custom_name")
	val customName: String? = null,

	@field:SerializedName("is_disabled")
	val isDisabled: Boolean? = null,

	@field:SerializedName("display")
	val display: String? = null,

	@field:SerializedName("is_mandatory")
	val isMandatory: Boolean? = null,

	@field:SerializedName("key")
	val key: String? = null
)
