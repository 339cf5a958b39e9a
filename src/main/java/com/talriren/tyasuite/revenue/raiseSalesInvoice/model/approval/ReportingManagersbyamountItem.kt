/*
 * Groups approver entries under the JSON key "Approvals", whose capital A must match exactly.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.model.approval

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ReportingManagersbyamountItem {

    @SerializedName("Approvals")
    var approvals: ArrayList<ApprovalsItem>? = null

}
