/*
 * Gson maps the top-level JSON object here, and a missing key leaves its property null.
 */
package com.talriren.tyasuite.revenue.salesInvoiceForApproval.model

import com.google.gson.annotations.SerializedName

data class FieldsModel(

    @field:SerializedName("response")
    val response: Response? = null,

    @field:SerializedName("status")
    val status: Boolean? = null
)
