/*
 * Sorts product name entries alphabetically by product name, ignoring case.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.sort

import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.productName.ProductNameResponse

import java.util.Comparator

class ProductNameDialogSort : Comparator<ProductNameResponse> {

    override fun compare(item1: ProductNameResponse?, item2: ProductNameResponse?): Int {
        // Null items or product names throw, and "apple" comes before "Banana" here.
        return item1!!.productName!!.compareTo(item2!!.productName!!, true)
    }
}
