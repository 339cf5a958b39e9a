/*
 * Orders assigned-employee responses by first name, ignoring case, so "apple" sorts before
 * "Banana"; null elements or names make compare throw.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.sort

import com.talriren.tyasuite.projectManagement.allTaskMaster.model.assignEmployee.AssignEmployeeResponse

class AssignEmployeeComparator: Comparator<AssignEmployeeResponse> {
    override fun compare(o1: AssignEmployeeResponse?, o2: AssignEmployeeResponse?): Int {
        return o1?.firstName!!.compareTo(o2?.firstName!!, true)
    }
}
