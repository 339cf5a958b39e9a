/*
 * Orders assigned-employee details alphabetically by first name, ignoring case; compare needs both
 * elements and both first names non-null, or it throws.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.sort

import com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask.Task_assigned_employee_details

class EmployeeComparator: Comparator<Task_assigned_employee_details> {
    override fun compare(o1: Task_assigned_employee_details?, o2: Task_assigned_employee_details?): Int {
        return o1?.first_name!!.compareTo(o2?.first_name!!, true)
    }
}
