/*
 * Carries one invoice line of an order update request as a Gson-mapped record, pairing each Kotlin
 * property with its snake_case JSON key through SerializedName. Quantities, prices and taxes are
 * held as strings, so any arithmetic on them must parse them first, and discountedValue is the
 * only numeric field.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.model.updateOrderRequest

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor that Gson can
 * call, and keys missing from the JSON keep their empty-string or null defaults. Under Gson's
 * default settings, nullable properties left null are left out of serialized output, while empty
 * strings are still written.
 */
data class InvoiceItems(
    @SerializedName("id") var id: String = "",
    @SerializedName("sgst") var sgst: String = "",
    @SerializedName("invoice_igst") var invoiceIgst: String = "",
    @SerializedName("ugst") var ugst: String = "",
    @SerializedName("invoice_qty") var invoiceQty: String = "",
    @SerializedName("description") var description: String = "",
    @SerializedName("igst") var igst: String = "",
    @SerializedName("invoice_sgst") var invoiceSgst: String = "",
    @SerializedName("total") var total: String? = null,
    @SerializedName("invoice_ugst") var invoiceUgst: String = "",
    @SerializedName("product_id") var productId: String = "",
    @SerializedName("invoice_cgst") var invoiceCgst: String = "",
    @SerializedName("invoice_cess") var invoiceCess: String = "",
    @SerializedName("accepted_qty") var acceptedQty: String = "",
    @SerializedName("discounted_value") var discountedValue: Int? = null,
    @SerializedName("total_invoice_price") var totalInvoicePrice: String? = null,
    @SerializedName("discount_value") var discountValue: String = "",
    @SerializedName("product_unit_price") var productUnitPrice: String = "",
    @SerializedName("cgst") var cgst: String = "",
    @SerializedName("cess") var cess: String = "",
    @SerializedName("hsn_code") var hsnCode: String = "",
    @SerializedName("unit_type_name") var unitTypeName: String = "",
    @SerializedName("account_id") var accountId: String = "",
    @SerializedName("product_type") var productType: String = "",
    @SerializedName("other_tax") var otherTax: String = "",
    @SerializedName("invoice_other_tax") var invoiceOtherTax: String? = null,
    @SerializedName("invoice_grand_total") var invoiceGrandTotal: String? = null,
    @SerializedName("conversion_unit_price") var conversionUnitPrice: String = "",
    @SerializedName("invoice_tax") var invoiceTax: String? = null,
    @SerializedName("required_by_date") var requiredByDate: String = "",
    @SerializedName("available_stock") var availableStock: String = "",
    @SerializedName("inventory_unit_price") var inventoryUnitPrice: String = ""
)
