/*
 * Orders manager list entries by first name ignoring case, so "omar" sorts before "Pia"; a null
 * entry or null first name throws NullPointerException.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.sort

import com.talriren.tyasuite.projectManagement.myProjectMaster.model.managersList.ManagersListResponse

import java.util.Comparator

class ManagersComparator : Comparator<ManagersListResponse> {
    override fun compare(o1: ManagersListResponse?, o2: ManagersListResponse?): Int {
        return o1?.first_name!!.compareTo(o2?.first_name!!, true)
    }
}
