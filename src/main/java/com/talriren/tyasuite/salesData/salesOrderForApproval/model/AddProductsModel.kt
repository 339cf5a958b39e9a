/*
 * Holds, as one mutable object, the data for a product line: identifiers, GST numbers, unit
 * prices, tax amounts, quantities, invoice and total figures, locations and dates. Every field is
 * set through its property after construction. Strings start empty and numbers start at zero, so
 * no field reads as null unless a caller assigns one. It implements Serializable, so an instance
 * with its String and ArrayList fields can go through Java serialization.
 */
package com.talriren.tyasuite.salesData.salesOrderForApproval.model

import java.io.Serializable
import java.util.ArrayList

class AddProductsModel(
) : Serializable {
    var sellerShipGST: String = ""
    var vendorGST: String = ""
    var productName: String = ""
    var productID: String = ""
    var accountID: String = ""
    var hsnCode: String = ""
    var unitPrice: Double = 0.0
    var discountedValue: String = ""
    var pricePerUnit: Double = 0.0
    var cess: Double = 0.0
    var cgst: Double = 0.0
    var discountValue: String = ""
    var igst: Double = 0.0
    var invoicePrice: Double = 0.0
    var invoiceCess: Double = 0.0
    var invoiceCgst: Double = 0.0
    var invoiceIgst: Double = 0.0
    var invoiceUgst: Double = 0.0
    var invoiceOtherTax: Double = 0.0
    var invoiceSgst: Double = 0.0
    var invoiceTax: Double = 0.0
    var invoiceQty: Double = 0.0
    var invoiceGrandTotal: Double = 0.0
    var isExcludeGST: Boolean = false
    var otherTax: Double = 0.0
    var productType: String = ""
    var sgst: Double = 0.0
    var ugst: Double = 0.0
    var qty: Double = 0.0
    var unitTypeName: String = ""
    var productUnitPrice: Double = 0.0
    var availableStoke: String = ""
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
    var isUgstApplicatble: String = ""
    var productCess: String = ""
    var acceptedQty: Double = 0.0
    var productCgst: String = ""
    var productIgst: String = ""
    var productSgst: String = ""
    var productUgst: String = ""
    var productOtherTax: String = ""
    var conversionRate: Float = 0.00.toFloat()
    var isDifferentDocumentCurrency: Int = 0
    var totalInvoicePrice: Double = 0.0
    var totalInvoiceCess: Double = 0.0
    var totalInvoiceCgst: Double = 0.0
    var totalInvoiceIgst: Double = 0.0
    var totalInvoiceUgst: Double = 0.0
    var totalInvoiceOtherTax: Double = 0.0
    var totalInvoiceSgst: Double = 0.0
    var totalInvoiceTax: Double = 0.0
    var totalInvoiceAmount: Double = 0.0
    var productCatalog: String = ""
    var addingMoreProductFlowCount: Int = 0
    /**
     * Each instance creates its own java.util.ArrayList, so instances never share this list.
     */
    var clickedProductIDArrayList: ArrayList<String> = ArrayList()
}
