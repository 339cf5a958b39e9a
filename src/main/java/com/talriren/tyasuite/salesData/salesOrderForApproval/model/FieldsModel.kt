/*
 * Holds a Gson-parsed reply: a nullable status flag and one nullable Response.
 */
package com.talriren.tyasuite.salesData.salesOrderForApproval.model

import com.google.gson.annotations.SerializedName

data class FieldsModel(

	@SerializedName("response")
	val response: Response? = null,

	@SerializedName("status")
	val status: Boolean? = null
)
