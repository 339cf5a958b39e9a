/*
 * Gson model for the reply to an approval status update, holding its message text and a nullable
 * success flag.
 */
package com.talriren.tyasuite.revenue.salesInvoiceForApproval.model.updateSalesInvoiceApprovalStatus

import com.google.gson.annotations.SerializedName

data class UpdateSalesInvoiceApprovalStatus (

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("status")
    var status: Boolean? = null
)
