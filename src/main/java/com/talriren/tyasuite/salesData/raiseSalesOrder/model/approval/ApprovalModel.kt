/*
 * Holds the approval reply read by Gson: a status flag, a message, a has_approval number and
 * groups of approvers by amount, each group listing ApprovalsItem entries.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.model.approval

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ApprovalModel {
    @SerializedName("message")
    var message: String? = null

    @SerializedName("status")
    var isStatus: Boolean = false

    @SerializedName("has_approval")
    var hasApproval: Int = 0

    @SerializedName("reporting_managersbyamount")
    var reportingManagersbyamount: ArrayList<ReportingManagersbyamountItem>? = null
}
