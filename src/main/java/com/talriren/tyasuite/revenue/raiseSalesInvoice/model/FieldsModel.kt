/*
 * Gson maps a JSON body with the keys "response" and "status", and any absent key stays null.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.model

import com.google.gson.annotations.SerializedName

data class FieldsModel(
    @SerializedName("response")
    val response: Response? = null,
    @SerializedName("status")
    val status: Boolean? = null
)
