/*
 * Gson target for the inspect reply: a status flag and a nested response, each left null when its
 * key is missing.
 */
package com.talriren.tyasuite.revenue.salesInvoiceForApproval.model.inspectSalesInvoice

import com.google.gson.annotations.SerializedName

data class InspectInvoiceModel(

    @field:SerializedName("response")
    val response: InspectInvoiceResponse? = null,

    @field:SerializedName("status")
    val status: Boolean? = null
)
