/*
 * Every field is mutable and has a default, so an instance can be created empty and filled in one
 * field at a time.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.model

data class MyProductListModel(
    var customerType: String = "",
    var lutNo: String = "",
    var invoiceDate: String = "",
    var lutEndDate: String = "",
    var isDifferentDocumentCurrency: Int = 0,
    var conversionRate: Float = 0F,
    var isUgstApplicatble: String = "",
    var isExcludeGST: Boolean = false,
    var vendorGST: String = "",
)
