/*
 * Orders customer or buyer records alphabetically by first name, with case ignored.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.sort

import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.customerOrBuyer.CustomerOrBuyerResponse

import java.util.Comparator

class CustomerOrBuyerDialogSort : Comparator<CustomerOrBuyerResponse> {

    override fun compare(item1: CustomerOrBuyerResponse?, item2: CustomerOrBuyerResponse?): Int {
        // For example "alice" sorts before "Bob", and a null first name throws.
        return item1!!.firstName!!.compareTo(item2!!.firstName!!, true)
    }
}
