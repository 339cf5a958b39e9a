/*
 * Groups the approver entries found under the JSON key Approvals, which is null when the key is
 * missing.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.model.approval

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ReportingManagersbyamountItem{
	@SerializedName("Approvals")
	var approvals: ArrayList<ApprovalsItem>? = null
}
