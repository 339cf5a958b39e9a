/*
 * Orders seller locations by locationNickName, ignoring case, so "Plant" and "plant" tie at zero;
 * null values throw via !!.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.sort

import com.talriren.tyasuite.salesData.raiseSalesOrder.model.sellerBillOrShipLocation.Locations
import java.util.Comparator

class SellerBillOrShipLocationDialogSort : Comparator<Locations> {
    override fun compare(o1: Locations?, o2: Locations?): Int {
        return o1?.locationNickName!!.compareTo(o2?.locationNickName!!, ignoreCase = true)
    }
}
