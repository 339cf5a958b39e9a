/*
 * Orders customers or buyers by firstName, ignoring case, so "alpha" sorts before "Beta"; a null
 * item or firstName throws via !!.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.sort

import com.talriren.tyasuite.salesData.raiseSalesOrder.model.customerOrBuyer.CustomerOrBuyerResponse
import java.util.Comparator

class CustomerOrBuyerDialogSort : Comparator<CustomerOrBuyerResponse> {
    override fun compare(o1: CustomerOrBuyerResponse?, o2: CustomerOrBuyerResponse?): Int {
        return o1?.firstName!!.compareTo(o2?.firstName!!, ignoreCase = true)
    }
}
