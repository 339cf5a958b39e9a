/*
 * Orders seller locations by their nickname, compared case-insensitively.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.sort

import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.sellerBillOrShipLocation.Locations

import java.util.Comparator

class SellerBillOrShipLocationDialogSort : Comparator<Locations> {

    override fun compare(item1: Locations?, item2: Locations?): Int {
        // A null location or nickname throws NullPointerException, so every entry in the list must
        // have both set.
        return item1!!.locationNickName!!.compareTo(item2!!.locationNickName!!, true)
    }
}
