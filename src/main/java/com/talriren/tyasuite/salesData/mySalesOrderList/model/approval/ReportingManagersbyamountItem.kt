/*
 * Gson wrapper for one group's capitalised "Approvals" array of entries.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.model.approval

import com.google.gson.annotations.SerializedName

class ReportingManagersbyamountItem {


    @SerializedName("Approvals")
    var approvals: ArrayList<ApprovalsItem?>? = null

}
