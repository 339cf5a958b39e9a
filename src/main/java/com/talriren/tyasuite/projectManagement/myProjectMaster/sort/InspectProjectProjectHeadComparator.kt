/*
 * Sorts project heads by project_employee_first_name case-insensitively, so "ivan" comes before
 * "Jill"; a null head or null name throws NullPointerException.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.sort

import com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject.Project_head

import java.util.Comparator

class InspectProjectProjectHeadComparator: Comparator<Project_head> {
    override fun compare(o1: Project_head?, o2: Project_head?): Int {
        return o1?.project_employee_first_name!!.compareTo(o2?.project_employee_first_name!!,true)

    }
}
