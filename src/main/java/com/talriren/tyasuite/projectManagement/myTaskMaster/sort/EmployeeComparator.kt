/*
 * Orders assigned-employee details alphabetically by first_name, ignoring letter case.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.sort

import com.talriren.tyasuite.projectManagement.myTaskMaster.model.inspectTask.Task_assigned_employee_details

class EmployeeComparator : Comparator<Task_assigned_employee_details> {
    /**
     * Both items and their first_name must be non-null, or the !! throws; for example, "carl"
     * compared with "Amy" gives a positive result.
     */
    override fun compare(o1: Task_assigned_employee_details?, o2: Task_assigned_employee_details?): Int {
        return o1?.first_name!!
            .compareTo(o2?.first_name!!, ignoreCase = true)
    }
}
