/*
 * Sorts projects by projectName, case-insensitively, so "alpha" comes before "Beta"; null items or
 * null names make compare throw.
 */
package com.talriren.tyasuite.projectManagement.createTask.sort

import com.talriren.tyasuite.projectManagement.createTask.model.projectsName.AllProjectsResponse

import java.util.Comparator

class ProjectName : Comparator<AllProjectsResponse> {
    override fun compare(o1: AllProjectsResponse?, o2: AllProjectsResponse?): Int {
        return o1!!.projectName!!.compareTo(o2!!.projectName!!,true)
    }
}
