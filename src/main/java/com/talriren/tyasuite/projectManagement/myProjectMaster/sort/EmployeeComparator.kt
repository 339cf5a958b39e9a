/*
 * Orders employee list entries by first name without regard to case, so "carl" precedes "Dina";
 * null entries or names throw NullPointerException.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.sort

import com.talriren.tyasuite.projectManagement.myProjectMaster.model.employeeList.EmployeeListResponse

import java.util.Comparator

class EmployeeComparator : Comparator<EmployeeListResponse> {

    override fun compare(o1: EmployeeListResponse?, o2: EmployeeListResponse?): Int {
        return o1?.first_name!!.compareTo(o2?.first_name!!, true)
    }

}
