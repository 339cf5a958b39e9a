/*
 * Orders approvers by first name ignoring case; if either item is null they count as equal, but a
 * null first name throws.
 */
package com.talriren.tyasuite.projectManagement.createTask.sort

import com.talriren.tyasuite.projectManagement.createTask.model.approvals.ApprovalResponse

import java.util.Comparator

class ApprovalComparator: Comparator<ApprovalResponse>{
    override fun compare(o1: ApprovalResponse?, o2: ApprovalResponse?): Int {
        if (o1 != null && o2 != null) {
            return o1.firstName!!.compareTo(o2.firstName!!,true)
        }
        return 0
    }

}
