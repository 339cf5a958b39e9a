/*
 * Orders employee list entries by first name, case-insensitively; a null entry or null first name
 * on either side makes !! throw.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.sort

import com.talriren.tyasuite.projectManagement.allProjectMaster.model.employeeList.EmployeeListResponse

class EmployeeComparator : Comparator<EmployeeListResponse> {
    override fun compare(o1: EmployeeListResponse?, o2: EmployeeListResponse?): Int {
        return o1?.first_name?.compareTo(o2?.first_name!!, ignoreCase = true)!!
    }
}
