/*
 * Orders project-head list entries by first name, ignoring letter case; a null entry or null first
 * name on either side throws.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.sort

import com.talriren.tyasuite.projectManagement.allProjectMaster.model.projectHeadList.ProjectHeadResponse

class ProjectHeadComparator : Comparator<ProjectHeadResponse> {
    override fun compare(o1: ProjectHeadResponse?, o2: ProjectHeadResponse?): Int {
        return o1?.first_name?.compareTo(o2?.first_name!!, ignoreCase = true)!!
    }
}
