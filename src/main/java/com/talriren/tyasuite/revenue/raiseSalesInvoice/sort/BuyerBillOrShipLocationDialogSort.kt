/*
 * Orders buyer bill-to or ship-to locations by country name, case-insensitively, so "india" and
 * "India" compare equal.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.sort

import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.buyerBillOrShipLocation.BuyerBillOrShipLocationResponse

import java.util.Comparator

class BuyerBillOrShipLocationDialogSort : Comparator<BuyerBillOrShipLocationResponse> {

    override fun compare(item1: BuyerBillOrShipLocationResponse?, item2: BuyerBillOrShipLocationResponse?): Int {
        // A null item or country name throws.
        return item1!!.countryName!!.compareTo(item2!!.countryName!!, true)
    }
}
