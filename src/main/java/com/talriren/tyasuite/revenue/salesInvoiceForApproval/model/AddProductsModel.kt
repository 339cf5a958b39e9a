/*
 * Holds one sales-invoice product line as plain mutable properties, from identifiers, locations
 * and tax-registration text to per-line and total tax amounts. Java serialization through
 * java.io.Serializable needs every field type, including the ArrayList, to be serializable too.
 * Each property starts as an empty string, zero, false or a new empty list, so none is null until
 * assigned.
 */
package com.talriren.tyasuite.revenue.salesInvoiceForApproval.model

import java.io.Serializable

class AddProductsModel : Serializable {
    /**
     * The 0.0 literal makes the inferred type Double.
     */
    var pricePerUnit = 0.0
    var unitPrice: Double = 0.toDouble()
    var productName: String = ""
    var productID: String = ""
    var accountID: String = ""
    var hsnCode: String = ""
    /**
     * These discount values are kept as text, so arithmetic on them needs a conversion first.
     */
    var discountedValue: String = ""
    var discountValue: String = ""
    var productType = ""
    var unitTypeName = ""
    var availableStoke = ""
    var customerID = ""
    var costCenterID = ""
    var vendorLocationID = ""
    var customerLocationID = ""
    var salesInvoicePriceLocation = ""
    var salesInvoiceProductLocation = ""
    var customerType = ""
    var lutNo = ""
    var invoiceDate = ""
    var lutEndDate = ""
    var isUgstApplicatble: String = ""
    var sellerShipGST: String = ""
    var vendorGST: String = ""
    /**
     * As a Float, this holds fewer significant digits than the Double amounts in this class.
     */
    var conversionRate: Float = 0.toFloat()
    var isDifferentDocumentCurrency: Int = 0
    var invoiceQty: Double = 0.toDouble()
    var invoicePrice: Double = 0.toDouble()
    var invoiceSgst: Double = 0.toDouble()
    var invoiceCgst: Double = 0.toDouble()
    var invoiceIgst: Double = 0.toDouble()
    var invoiceUgst: Double = 0.toDouble()
    var invoiceCess: Double = 0.toDouble()
    var invoiceOtherTax: Double = 0.toDouble()
    var invoiceTax: Double = 0.toDouble()
    var invoiceGrandTotal: Double = 0.toDouble()
    var totalInvoicePrice: Double = 0.toDouble()
    var totalInvoiceSgst: Double = 0.toDouble()
    var totalInvoiceCgst: Double = 0.toDouble()
    var totalInvoiceIgst: Double = 0.toDouble()
    var totalInvoiceUgst: Double = 0.toDouble()
    var totalInvoiceCess: Double = 0.toDouble()
    var totalInvoiceOtherTax: Double = 0.toDouble()
    var totalInvoiceTax: Double = 0.toDouble()
    var totalInvoiceAmount: Double = 0.toDouble()
    /**
     * These per-product tax values are held as String, unlike the Double tax fields, so callers
     * convert them before computing.
     */
    var productCess: String = ""
    var productCgst: String = ""
    var productIgst: String = ""
    var productOtherTax: String = ""
    var productSgst: String = ""
    var productUgst: String = ""
    var addingMoreProductFlowCount: Int = 0
    var productCatalog = ""
    /**
     * Each instance gets its own new list, but assigning this reference to another model makes
     * both share one list.
     */
    var clickedProductIDArrayList = ArrayList<String>()
    var isExcludeGST: Boolean = false
    var cess: Double = 0.toDouble()
    var sgst: Double = 0.toDouble()
    var igst: Double = 0.toDouble()
    var ugst: Double = 0.toDouble()
    var otherTax: Double = 0.toDouble()
    var cgst: Double = 0.toDouble()
    var productUnitPrice: Double = 0.toDouble()
    var qty: Double = 0.toDouble()
    var acceptedQty: Double = 0.toDouble()
}
