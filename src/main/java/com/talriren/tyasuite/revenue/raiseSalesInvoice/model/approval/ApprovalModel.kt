/*
 * Holds the approval reply that Gson builds from JSON. A field keeps its Kotlin default when its
 * key is absent.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.model.approval

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ApprovalModel {

    @SerializedName("status")
    var isStatus: Boolean = false

    @SerializedName("message")
    var message: String? = null

    /**
     * Read as an Int, not a Boolean, and stays 0 when the key is missing.
     */
    @SerializedName("has_approval")
    var hasApproval: Int = 0

    @SerializedName("reporting_managersbyamount")
    var reportingManagersbyamount: ArrayList<ReportingManagersbyamountItem>? = null

}
