/*
 * Gson maps the top-level JSON reply here: a nested response object and a status flag, each null
 * if the key is absent.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.model.inspectOrder

import com.google.gson.annotations.SerializedName

data class InspectOrderModel(
    @SerializedName("response")
    val response: InspectOrderResponse? = null,

    @SerializedName("status")
    val status: Boolean? = null,
)
