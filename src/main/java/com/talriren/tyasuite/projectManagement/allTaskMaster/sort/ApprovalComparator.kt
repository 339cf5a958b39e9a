/*
 * Orders approver details alphabetically by approver first name, ignoring case; both elements and
 * both names must be non-null, otherwise compare throws.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.sort

import com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask.Approver_details

class ApprovalComparator : Comparator<Approver_details> {

    override fun compare(o1: Approver_details?, o2: Approver_details?): Int {
        return o1?.approver_first_name!!.compareTo(o2?.approver_first_name!!, true)
    }
}
