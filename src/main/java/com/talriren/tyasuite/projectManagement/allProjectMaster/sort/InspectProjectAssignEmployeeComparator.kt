/*
 * Orders assigned employees of an inspected project by project_employee_first_name, ignoring case;
 * null entries or null names on either side throw.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.sort

import com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject.Assigned_employee

class InspectProjectAssignEmployeeComparator : Comparator<Assigned_employee> {
    override fun compare(o1: Assigned_employee?, o2: Assigned_employee?): Int {
        return o1?.project_employee_first_name?.compareTo(o2?.project_employee_first_name!!, ignoreCase = true )!!
    }
}
