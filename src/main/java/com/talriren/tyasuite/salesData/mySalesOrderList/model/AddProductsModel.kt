/*
 * Holds one product line's sales data as a mutable Serializable bean in which every property
 * starts with a non-null default, so a new instance can be filled field by field and passed along
 * whole. Identifiers, dates and GST text stay strings, while amounts, quantities and tax figures
 * are doubles. Nothing here derives one field from another, so callers must keep totals consistent
 * themselves.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.model

import java.io.Serializable
import java.util.ArrayList

/**
 * Implementing java.io.Serializable means every field type must stay serializable; String,
 * primitives and java.util.ArrayList all are.
 */
class AddProductsModel : Serializable {
    var itemId: String = ""
    var productName: String = ""
    var productID: String = ""
    var accountID: String = ""
    var hsnCode: String = ""
    var discountedValue: String = ""
    var discountValue: String = ""
    var productType: String = ""
    var unitTypeName: String = ""
    var availableStoke: String = ""
    var unitPrice = 0.0
    var qty = 0.0
    var pricePerUnit = 0.0
    var customerID: String = ""
    var costCenterID: String = ""
    var vendorLocationID: String = ""
    var customerLocationID: String = ""
    var salesInvoicePriceLocation: String = ""
    var salesInvoiceProductLocation: String = ""
    var customerType: String = ""
    var lutNo: String = ""
    var invoiceDate: String = ""
    var lutEndDate: String = ""
    var isExcludeGST = false
    var isUgstApplicatble: String = ""
    var sellerShipGST: String = ""
    var vendorGST: String = ""
    var productCess: String = ""
    var productCgst: String = ""
    var productIgst: String = ""
    var productOtherTax: String = ""
    var productSgst: String = ""
    var productUgst: String = ""
    var productUnitPrice = 0.0
    var isDifferentDocumentCurrency = 0
    var totalInvoicePrice = 0.0
    var invoicePrice = 0.0
    var totalInvoiceAmount = 0.0
    var invoiceGrandTotal = 0.0
    var acceptedQty = 0.0
    var invoiceQty = 0.0
    /**
     * This is a Float, unlike the Double amounts, so Double arithmetic with it widens the value.
     */
    var conversionRate = 0f
    var productCatalog: String = ""
    var totalInvoiceCgst = 0.0
    var totalInvoiceSgst = 0.0
    var totalInvoiceUgst = 0.0
    var totalInvoiceIgst = 0.0
    var totalInvoiceCess = 0.0
    var totalInvoiceOtherTax = 0.0
    var totalInvoiceTax = 0.0
    var cgst = 0.0
    var sgst = 0.0
    var ugst = 0.0
    var igst = 0.0
    var cess = 0.0
    var otherTax = 0.0
    var invoiceCgst = 0.0
    var invoiceSgst = 0.0
    var invoiceUgst = 0.0
    var invoiceIgst = 0.0
    var invoiceCess = 0.0
    var invoiceOtherTax = 0.0
    var invoiceTax = 0.0
    var addingMoreProductFlowCount = 0
    /**
     * Each instance gets its own empty serializable list.
     */
    var clickedProductIDArrayList = ArrayList<String>()
}
