/*
 * Sorts assigned employees by project_employee_first_name, case-insensitively, so "eve" comes
 * before "Frank"; a null employee or null name throws NullPointerException.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.sort

import com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject.Assigned_employee

import java.util.Comparator

class InspectProjectAssignEmployeeComparator: Comparator<Assigned_employee> {
    override fun compare(o1: Assigned_employee?, o2: Assigned_employee?): Int {
        return o1?.project_employee_first_name!!.compareTo(o2?.project_employee_first_name!!,true)
    }

}
