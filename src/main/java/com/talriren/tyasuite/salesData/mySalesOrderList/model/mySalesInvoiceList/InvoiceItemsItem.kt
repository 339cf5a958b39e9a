/*
 * Mirrors one line-item JSON object for Gson, mapping each snake_case key, plus the unseparated
 * productcode key, onto a nullable String property. Quantities, prices, tax amounts and flags all
 * stay as text. Any code that adds or compares them must parse each value itself and decide how to
 * handle null, blank or non-numeric input. A key absent from the payload leaves its property at
 * null.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.model.mySalesInvoiceList

import com.google.gson.annotations.SerializedName

class InvoiceItemsItem {
    /**
     * Each tax appears twice, as igst and invoice_igst, and likewise for cgst, sgst, ugst, cess
     * and other tax. This class treats each pair as unrelated values, with no rule linking them.
     */
    @SerializedName("invoice_igst")
    var invoiceIgst: String? = null

    @SerializedName("invoice_cgst")
    var invoiceCgst: String? = null

    @SerializedName("total")
    var total: String? = null

    @SerializedName("igst")
    var igst: String? = null

    @SerializedName("unit_type_name")
    var unitTypeName: String? = null

    @SerializedName("id")
    var id: String? = null

    @SerializedName("invoice_sgst")
    var invoiceSgst: String? = null

    /**
     * Quantity is a String too, so a value such as "2.5" or "" reaches the caller unchanged, and
     * nothing here checks it.
     */
    @SerializedName("invoice_qty")
    var invoiceQty: String? = null

    @SerializedName("product_id")
    var productId: String? = null

    @SerializedName("discounted_value")
    var discountedValue: String? = null

    @SerializedName("invoice_cess")
    var invoiceCess: String? = null

    @SerializedName("discount_applied")
    var discountApplied: String? = null

    @SerializedName("currencies")
    var currencies: String? = null

    @SerializedName("invoice_ugst")
    var invoiceUgst: String? = null

    @SerializedName("available_stock")
    var availableStock: String? = null

    @SerializedName("product_catalog_id")
    var productCatalogId: String? = null

    @SerializedName("other_tax")
    var otherTax: String? = null

    @SerializedName("invoice_total_price")
    var invoiceTotalPrice: String? = null

    @SerializedName("invoice_unit_price")
    var invoiceUnitPrice: String? = null

    @SerializedName("subcategory_name")
    var subcategoryName: String? = null

    /**
     * This flag is held as text rather than Boolean, so a test for it must compare strings. A
     * missing key gives null, not false.
     */
    @SerializedName("is_different_document_currency")
    var isDifferentDocumentCurrency: String? = null

    @SerializedName("inventory_total_price")
    var inventoryTotalPrice: String? = null

    @SerializedName("cess")
    var cess: String? = null

    @SerializedName("category_name")
    var categoryName: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("invoice_grand_total")
    var invoiceGrandTotal: String? = null

    @SerializedName("date_updated")
    var dateUpdated: String? = null

    @SerializedName("account_id")
    var accountId: String? = null

    @SerializedName("product_name")
    var productName: String? = null

    @SerializedName("date_added")
    var dateAdded: String? = null

    @SerializedName("hsn_code")
    var hsnCode: String? = null

    @SerializedName("discount_value")
    var discountValue: String? = null

    @SerializedName("invoice_tax")
    var invoiceTax: String? = null

    @SerializedName("product_unit_price")
    var productUnitPrice: String? = null

    @SerializedName("actual_price")
    var actualPrice: String? = null

    @SerializedName("account_name")
    var accountName: String? = null

    @SerializedName("invoice_other_tax")
    var invoiceOtherTax: String? = null

    /**
     * Conversion rate and conversion unit price are stored as given, and this class does no
     * multiplication between them or with other prices.
     */
    @SerializedName("conversion_rate")
    var conversionRate: String? = null

    @SerializedName("inventory_unit_price")
    var inventoryUnitPrice: String? = null

    @SerializedName("account_code")
    var accountCode: String? = null

    @SerializedName("invoice_id")
    var invoiceId: String? = null

    @SerializedName("cgst")
    var cgst: String? = null

    @SerializedName("ugst")
    var ugst: String? = null

    @SerializedName("sgst")
    var sgst: String? = null

    @SerializedName("status")
    var status: String? = null

    /**
     * Unlike most keys here, this JSON key has no underscore, so it must stay exactly productcode
     * to bind.
     */
    @SerializedName("productcode")
    var productcode: String? = null

    @SerializedName("conversion_unit_price")
    var conversionUnitPrice: String? = null

    @SerializedName("product_description")
    var productDescription: String? = null
}
