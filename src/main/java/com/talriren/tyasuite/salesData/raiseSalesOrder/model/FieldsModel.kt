/*
 * Gson maps a reply's "response" and "status" keys here, leaving absent keys null.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.model

import com.google.gson.annotations.SerializedName

data class FieldsModel(

    @SerializedName("response")
    val response: Response? = null,

    @SerializedName("status")
    val status: Boolean? = null
)
