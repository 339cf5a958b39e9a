/*
 * Sorts currency items alphabetically by name, ignoring case.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.sort

import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.currencies.CurrenciesItem

import java.util.Comparator

class CurrenciesDialogSort : Comparator<CurrenciesItem> {

    override fun compare(item1: CurrenciesItem?, item2: CurrenciesItem?): Int {
        // Null items or names throw NullPointerException, and names that match apart from case
        // return 0.
        return item1!!.name!!.compareTo(item2!!.name!!, true)
    }
}
