/*
 * Orders assign-employee responses alphabetically by firstName, ignoring letter case.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.sort

import com.talriren.tyasuite.projectManagement.myTaskMaster.model.assignEmployee.AssignEmployeeResponse

class AssignEmployeeComparator : Comparator<AssignEmployeeResponse> {
    /**
     * Both items and their firstName must be non-null, or the !! throws; "ZOE" and "zoe" compare
     * equal, giving 0.
     */
    override fun compare(o1: AssignEmployeeResponse?, o2: AssignEmployeeResponse?): Int {
        return o1?.firstName!!
            .compareTo(o2?.firstName!!, ignoreCase = true)
    }
}
