/*
 * Orders manager list entries by first name, case-insensitively; both entries and their first
 * names must be non-null or !! throws.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.sort

import com.talriren.tyasuite.projectManagement.allProjectMaster.model.managersList.ManagersListResponse

class ManagersComparator : Comparator<ManagersListResponse> {
    override fun compare(o1: ManagersListResponse?, o2: ManagersListResponse?): Int {
        return o1?.first_name?.compareTo(o2?.first_name!!, ignoreCase = true)!!
    }
}
