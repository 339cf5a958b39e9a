/*
 * Orders approver details by approver first name, ignoring case; a null item or a null name makes
 * compare throw NullPointerException.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval.sort

import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask.Approver_details

import java.util.Comparator

class ApprovalComparator : Comparator<Approver_details> {
    override fun compare(o1: Approver_details?, o2: Approver_details?): Int {
        return o1?.approver_first_name!!.compareTo(o2?.approver_first_name!!, true)
    }
}
