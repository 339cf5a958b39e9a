/*
 * Orders product search results by productName, case-insensitively, returning negative, zero or
 * positive; a null item or productName throws via !!.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.sort

import com.talriren.tyasuite.salesData.raiseSalesOrder.model.productName.ProductNameResponse
import java.util.Comparator

class ProductNameDialogSort : Comparator<ProductNameResponse> {
    override fun compare(o1: ProductNameResponse?, o2: ProductNameResponse?): Int {
        return o1?.productName!!.compareTo(o2?.productName!!, ignoreCase = true)
    }
}
