/*
 * Orders assigned-employee details by first name without regard to case; if either item or its
 * first name is null, compare throws NullPointerException.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval.sort

import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask.Task_assigned_employee_details

import java.util.Comparator

class EmployeeComparator : Comparator<Task_assigned_employee_details> {
    override fun compare(o1: Task_assigned_employee_details?, o2: Task_assigned_employee_details?): Int {
        return o1?.first_name!!.compareTo(o2?.first_name!!, true)
    }
}
