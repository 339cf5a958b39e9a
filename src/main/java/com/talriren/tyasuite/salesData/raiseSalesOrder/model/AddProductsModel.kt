/*
 * Holds one product line of a sales order as a mutable bean, with identifiers and tax rates kept
 * as text and quantities, tax amounts and totals kept as numbers. It has no methods, so any
 * computation of invoice or tax figures happens in the code that sets these fields. Being
 * Serializable, the whole object, including its list of clicked product IDs, can be written out
 * and restored as a single unit.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.model

import java.io.Serializable
import java.util.ArrayList

/**
 * No serialVersionUID is declared, so Java computes one from the class structure, and adding or
 * removing a field makes older serialized instances fail to restore.
 */
class AddProductsModel : Serializable {
    /**
     * Text fields are non-null Strings starting as "", so Kotlin readers get an empty string
     * rather than null until a value is set.
     */
    var accountID = ""
    var customerID = ""
    var costCenterID = ""
    var vendorLocationID = ""
    var customerLocationID = ""
    var productName = ""
    var productID = ""
    var salesInvoicePriceLocation = ""
    var salesInvoiceProductLocation = ""
    var productCgst = ""
    var productSgst = ""
    var productIgst = ""
    var productUgst = ""
    var productCess = ""
    var productOtherTax = ""
    var productType = ""
    var hsnCode = ""
    var unitTypeName = ""
    var availableStoke = ""
    var discountValue = ""
    var customerType = ""
    var lutNo = ""
    var invoiceDate = ""
    var lutEndDate = ""
    var discountedValue = ""
    var isUgstApplicatble = ""
    var productCatalog = ""
    var vendorGST = ""
    var sellerShipGST = ""

    /**
     * Numeric fields start at 0.0. conversionRate is a Float, so it is widened when combined with
     * these Double amounts.
     */
    var qty = 0.0
    var acceptedQty = 0.0
    var invoiceQty = 0.0
    var unitPrice = 0.0
    var pricePerUnit = 0.0
    var cgst = 0.0
    var sgst = 0.0
    var igst = 0.0
    var ugst = 0.0
    var cess = 0.0
    var otherTax = 0.0
    var invoiceCgst = 0.0
    var invoiceSgst = 0.0
    var invoiceIgst = 0.0
    var invoiceUgst = 0.0
    var invoiceCess = 0.0
    var invoiceOtherTax = 0.0
    var totalInvoiceCgst = 0.0
    var totalInvoiceSgst = 0.0
    var totalInvoiceIgst = 0.0
    var totalInvoiceUgst = 0.0
    var totalInvoiceCess = 0.0
    var totalInvoiceOtherTax = 0.0
    var invoicePrice = 0.0
    var totalInvoicePrice = 0.0
    var totalInvoiceAmount = 0.0
    var invoiceTax = 0.0
    var totalInvoiceTax = 0.0
    var invoiceGrandTotal = 0.0
    var productUnitPrice = 0.0
    var conversionRate = 0.0F
    var isExcludeGST = false
    /**
     * Each instance gets its own empty list, and ArrayList is serializable, so the IDs travel with
     * the object.
     */
    var clickedProductIDArrayList = ArrayList<String>()
    var addingMoreProductFlowCount = 0
    var isDifferentDocumentCurrency = 0
}
