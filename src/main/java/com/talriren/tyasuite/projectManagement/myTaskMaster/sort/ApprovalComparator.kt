/*
 * Orders approver details alphabetically by approver first name, ignoring letter case.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.sort

import com.talriren.tyasuite.projectManagement.myTaskMaster.model.inspectTask.Approver_details

class ApprovalComparator : Comparator<Approver_details> {
    /**
     * Both items and their approver_first_name must be non-null, or the !! throws; for example,
     * "anna" sorts before "Ben".
     */
    override fun compare(o1: Approver_details?, o2: Approver_details?): Int {
        return o1?.approver_first_name!!
            .compareTo(o2?.approver_first_name!!, ignoreCase = true)
    }
}
