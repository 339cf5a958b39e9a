/*
 * Holds one product line for a sales invoice together with its invoice-wide context and running
 * totals. It is a mutable bean with no behaviour: every field starts as an empty string, zero or
 * false. It implements java.io.Serializable, so a whole instance can be written out through Java
 * serialization, including the list of clicked IDs. Any field added later must also be
 * serializable, or writing the object fails at runtime.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.model

import java.io.Serializable

class AddProductsModel : Serializable {

    var productName = ""
    var productID = ""
    var unitTypeName = ""
    var accountID = ""
    var availableStoke = ""
    var hsnCode = ""
    var costCenterID = ""

    var vendorLocationID = ""
    var customerLocationID = ""
    var salesInvoicePriceLocation = ""
    var salesInvoiceProductLocation = ""

    var customerID = ""
    var discountedValue = ""
    var discountValue = ""

    /**
     * Unset numeric amounts read as 0.0 rather than null, so arithmetic on a fresh instance never
     * throws but silently counts as zero.
     */
    var qty: Double = 0.0
    var unitPrice: Double = 0.0
    var productUnitPrice: Double = 0.0
    var pricePerUnit: Double = 0.0
    var customerType: String = ""

    /**
     * These tax values are kept as strings, beside the Double tax fields below. Nothing in this
     * class converts between the two forms.
     */
    var productCess = ""
    var productCgst = ""
    var productIgst = ""
    var productOtherTax = ""
    var productSgst = ""
    var productUgst = ""
    var productCatalog = ""

    var productType = ""

    var sgst: Double = 0.0
    var cgst: Double = 0.0
    var igst: Double = 0.0
    var otherTax: Double = 0.0
    var cess: Double = 0.0
    var ugst: Double = 0.0

    /**
     * This is an Int, not a Boolean. It and conversionRate both default to zero.
     */
    var isDifferentDocumentCurrency: Int = 0
    var conversionRate: Float = 0.0f

    var lutNo: String = ""
    var invoiceDate: String = ""
    var lutEndDate: String = ""
    var isUgstApplicatble: String = ""
    var sellerShipGST: String = ""
    var vendorGST: String = ""

    var addingMoreProductFlowCount = 0
    /**
     * Each instance gets its own ArrayList, which serializes along with its String elements.
     */
    var clickedProductIDArrayList = arrayListOf<String>()
    var isExcludeGST: Boolean = false


    var totalInvoicePrice = 0.0
    var invoicePrice = 0.0
    var invoiceSgst: Double = 0.0
    var invoiceCgst: Double = 0.0
    var invoiceIgst: Double = 0.0
    var invoiceOtherTax: Double = 0.0
    var invoiceCess: Double = 0.0
    var invoiceUgst: Double = 0.0
    var invoiceTax: Double = 0.0

    var totalInvoiceAmount: Double = 0.0
    var totalInvoiceSgst: Double = 0.0
    var totalInvoiceCgst: Double = 0.0
    var totalInvoiceIgst: Double = 0.0
    var totalInvoiceOtherTax: Double = 0.0
    var totalInvoiceCess: Double = 0.0
    var totalInvoiceUgst: Double = 0.0
    var totalInvoiceTax: Double = 0.0

    var invoiceQty: Double = 0.0
    var acceptedQty: Double = 0.0
    var invoiceGrandTotal: Double = 0.0

}
