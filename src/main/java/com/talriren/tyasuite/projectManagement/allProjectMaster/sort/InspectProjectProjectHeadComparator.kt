/*
 * Orders project heads of an inspected project by project_employee_first_name, ignoring case; a
 * null entry or name on either side throws.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.sort

import com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject.Project_head

class InspectProjectProjectHeadComparator : Comparator<Project_head> {
    override fun compare(o1: Project_head?, o2: Project_head?): Int {
        return o1?.project_employee_first_name?.compareTo(
            o2?.project_employee_first_name!!,
            ignoreCase = true
        )!!
    }
}
