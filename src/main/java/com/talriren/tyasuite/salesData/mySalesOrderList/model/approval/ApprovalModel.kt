/*
 * Gson target for an approval reply: a numeric flag, a status, a message and nested manager
 * groups.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.model.approval

import com.google.gson.annotations.SerializedName

class ApprovalModel {

    @SerializedName("has_approval")
    var hasApproval: Int = 0

    @SerializedName("status")
    var isStatus: Boolean = false

    @SerializedName("reporting_managersbyamount")
    var reportingManagersbyamount: ArrayList<ReportingManagersbyamountItem?>? =
        null

    @SerializedName("message")
    var message: String? = null


}
