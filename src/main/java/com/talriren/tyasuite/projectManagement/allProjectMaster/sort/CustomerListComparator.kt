/*
 * Orders customer list entries by first name, ignoring letter case; both entries and both first
 * names must be non-null, else !! throws.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.sort

import com.talriren.tyasuite.projectManagement.allProjectMaster.model.customerList.CustomerListResponse

class CustomerListComparator : Comparator<CustomerListResponse> {
    override fun compare(o1: CustomerListResponse?, o2: CustomerListResponse?): Int {
        return o1?.first_name?.compareTo(o2?.first_name!!, ignoreCase = true)!!
    }
}
