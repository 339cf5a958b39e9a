/*
 * Orders project managers by project_employee_first_name, case-insensitively; both entries and
 * both names must be non-null, else the !! operator throws.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.sort

import com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject.Project_manager

class InspectProjectProjectManagerComparator : Comparator<Project_manager> {
    override fun compare(o1: Project_manager?, o2: Project_manager?): Int {
        return o1?.project_employee_first_name?.compareTo(o2?.project_employee_first_name!!, ignoreCase = true )!!
    }
}
