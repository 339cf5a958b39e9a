/*
 * Gson target for the approval-list reply: a status flag, an integer has_approval, approver groups
 * under reporting_managersbyamount, and a message.
 */
package com.talriren.tyasuite.invoiceData.raiseDirectInvoice.model.approval

import com.google.gson.annotations.SerializedName

class Approvalmodel {
    @SerializedName("status")
    var status: Boolean = false

    @SerializedName("has_approval")
    var has_approval: Int = 0

    @SerializedName("reporting_managersbyamount")
    var reportingManagersByAmount: ArrayList<ReportingManagersByAmount>? = null

    @SerializedName("message")
    var message: String? = null
}
