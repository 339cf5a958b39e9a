/*
 * Orders project head list entries by first name ignoring case, so "quin" precedes "Rosa"; a null
 * entry or null first name throws NullPointerException.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.sort

import com.talriren.tyasuite.projectManagement.myProjectMaster.model.projectHeadList.ProjectHeadResponse

import java.util.Comparator

class ProjectHeadComparator : Comparator<ProjectHeadResponse> {
    override fun compare(o1: ProjectHeadResponse?, o2: ProjectHeadResponse?): Int {
        return o1?.first_name!!.compareTo(o2?.first_name!!, true)
    }
}
