/*
 * Mutable, Serializable holder for one sales-invoice line and its invoice-level context: customer,
 * seller and location IDs, per-product tax values, quantities and invoice totals. Nothing is
 * computed here; other code sets and reads the fields. No property starts null: each begins as an
 * empty string, false, zero or an empty list.
 */
package com.talriren.tyasuite.revenue.mySalesInvoiceList.model

import java.io.Serializable
import java.util.ArrayList

/**
 * Because the class implements Serializable, every field type must also be serializable for the
 * object to be written out, including the java.util.ArrayList at the end.
 */
class AddProductsModel : Serializable {

    var invoiceDate: String = ""
    var lutNo: String = ""
    var lutEndDate: String = ""
    var isExcludeGST: Boolean = false
    var isUgstApplicatble: String = ""
    var customerID: String = ""
    var sellerShipGST: String = ""
    var vendorGST: String = ""
    var costCenterID: String = ""
    var vendorLocationID: String = ""
    var customerLocationID: String = ""
    var salesInvoicePriceLocation: String = ""
    var salesInvoiceProductLocation: String = ""
    var customerType: String = ""
    var productName: String = ""
    var productID: String = ""
    var productType: String = ""
    var accountID: String = ""
    var productCatalog: String = ""
    var hsnCode: String = ""
    var qty: Double = 0.0
    var productIgst: String = ""
    var productCgst: String = ""
    var productSgst: String = ""
    var productUgst: String = ""
    var productCess: String = ""
    var productOtherTax: String = ""
    var pricePerUnit: Double = 0.0
    var productUnitPrice: Double = 0.0
    var discountedValue: String = ""
    var discountValue: String = ""
    var isDifferentDocumentCurrency: Int = 0
    var unitPrice: Double = 0.0
    var unitTypeName: String = ""
    var igst: Double = 0.0
    var cgst: Double = 0.0
    var sgst: Double = 0.0
    var ugst: Double = 0.0
    var cess: Double = 0.0
    var otherTax: Double = 0.0
    var availableStoke: String = ""
    var invoiceQty: Double = 0.0
    var invoicePrice: Double = 0.0
    var invoiceTax: Double = 0.0
    var invoiceIgst: Double = 0.0
    var invoiceCgst: Double = 0.0
    var invoiceSgst: Double = 0.0
    var invoiceUgst: Double = 0.0
    var invoiceCess: Double = 0.0
    var invoiceOtherTax: Double = 0.0
    var invoiceGrandTotal: Double = 0.0
    var totalInvoicePrice: Double = 0.0
    var totalInvoiceTax: Double = 0.0
    var totalInvoiceIgst: Double = 0.0
    var totalInvoiceCgst: Double = 0.0
    var totalInvoiceSgst: Double = 0.0
    var totalInvoiceUgst: Double = 0.0
    var totalInvoiceCess: Double = 0.0
    var totalInvoiceOtherTax: Double = 0.0
    var totalInvoiceAmount: Double = 0.0
    var conversionRate: Float = 0.0f
    var acceptedQty: Double = 0.0
    var addingMoreProductFlowCount = 0
    /**
     * Typed as java.util.ArrayList rather than the Kotlin List interface, so the serializable
     * concrete type is fixed; nothing here stops duplicate IDs.
     */
    var clickedProductIDArrayList: ArrayList<String> = ArrayList()
}
