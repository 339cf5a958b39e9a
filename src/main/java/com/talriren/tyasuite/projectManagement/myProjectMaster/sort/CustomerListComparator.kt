/*
 * Orders customer list entries by first name, ignoring case, so "anna" sorts before "Ben"; a null
 * entry or null first name throws NullPointerException.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.sort

import com.talriren.tyasuite.projectManagement.myProjectMaster.model.customerList.CustomerListResponse

import java.util.Comparator

class CustomerListComparator : Comparator<CustomerListResponse> {
    override fun compare(o1: CustomerListResponse?, o2: CustomerListResponse?): Int {
        return o1?.first_name!!.compareTo(o2?.first_name!!, true)
    }
}
