/*
 * Carries customer, invoice and currency settings in mutable fields that default to empty, zero or
 * false, so no-argument construction works.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.model

data class MyProductListModel(
    var customerType: String="",
    var lutNo: String="",
    var invoiceDate: String="",
    var lutEndDate: String="",
    var isDifferentDocumentCurrency: Int=0,
    var conversionRate: Float=0.0f,
    var isUgstApplicatble: String="",
    var isExcludeGST: Boolean=false,
    var vendorGST: String = "",
)
