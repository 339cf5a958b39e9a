/*
 * Gson wrapper pairing a "status" flag with a "response" object, each null when its key is
 * missing.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.mandatoryFields

import com.google.gson.annotations.SerializedName

data class MandatoryFieldsModel(

	@field:SerializedName("response")
	val mandatoryFieldsResponse: MandatoryFieldsResponse? = null,

	@field:SerializedName("status")
	val status: Boolean? = null
)
