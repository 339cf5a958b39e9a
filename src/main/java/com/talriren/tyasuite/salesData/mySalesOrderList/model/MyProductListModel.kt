/*
 * Holds customer, vendor, GST, currency and location values for one product entry. Every property
 * is a var with a default, so an empty instance can be built and filled in later.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.model

/**
 * Since every parameter has a default, a no-argument constructor exists, and equals compares all
 * seventeen properties.
 */
data class MyProductListModel(
    var customerType:String="",
    var productId:String="",
    var lutNo:String = "",
    var invoiceDate:String = "",
    var lutEndDate: String = "",
    var isDifferentDocumentCurrency:Int=0,
    var conversionRate:Float=0.0f,
    var isUgstApplicatble: String = "",
    var isExcludeGST:Boolean = false,
    var vendorGST:String = "",
    var customerID:String = "",
    var vendorLocationID: String = "",
    var customerLocationID: String = "",
    var costCenterID: String = "",
    var sellerShipGST: String = "",
    var salesInvoicePriceLocation: String = "",
    var salesInvoiceProductLocation: String = "",
)
