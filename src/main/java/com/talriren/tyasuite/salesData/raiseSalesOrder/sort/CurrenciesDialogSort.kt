/*
 * Orders currencies by name without regard to case; a null item or name throws via !!.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.sort

import com.talriren.tyasuite.salesData.raiseSalesOrder.model.currencies.CurrenciesItem
import java.util.Comparator

class CurrenciesDialogSort : Comparator<CurrenciesItem> {
    override fun compare(o1: CurrenciesItem?, o2: CurrenciesItem?): Int = o1?.name!!.compareTo(o2?.name!!, ignoreCase = true)
}
