/*
 * Orders buyer bill-or-ship locations by countryName, ignoring case, so "india" and "India"
 * compare equal; a null item or countryName throws via !!.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.sort

import com.talriren.tyasuite.salesData.raiseSalesOrder.model.buyerBillOrShipLocation.BuyerBillOrShipLocationResponse
import java.util.Comparator

class BuyerBillOrShipLocationDialogSort : Comparator<BuyerBillOrShipLocationResponse> {
    override fun compare(o1: BuyerBillOrShipLocationResponse?, o2: BuyerBillOrShipLocationResponse?): Int {
        return o1?.countryName!!.compareTo(o2?.countryName!!, ignoreCase = true)
    }
}
