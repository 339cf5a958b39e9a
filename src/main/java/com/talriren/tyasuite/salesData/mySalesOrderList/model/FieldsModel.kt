/*
 * Gson fills both properties from the JSON keys "response" and "status", and a missing key leaves
 * its property null.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.model

import com.google.gson.annotations.SerializedName

data class FieldsModel(

	@SerializedName("response")
	val response: Response? = null,

	@SerializedName("status")
	val status: Boolean? = null
)
