/*
 * Sorts project managers by project_employee_first_name with case ignored, so "kim" precedes
 * "Leo"; any null manager or null name throws NullPointerException.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.sort

import com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject.Project_manager

import java.util.Comparator

class InspectProjectProjectManagerComparator : Comparator<Project_manager> {
    override fun compare(o1: Project_manager?, o2: Project_manager?): Int {
        return o1?.project_employee_first_name!!.compareTo(o2?.project_employee_first_name!!,true)

    }

}
