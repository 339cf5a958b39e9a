/*
 * Holds one line item of an inspected sales invoice as Gson reads it from JSON. Each JSON key is
 * bound to a nullable String property through @SerializedName. There is no logic here: prices,
 * taxes, quantities and rates are all kept as text. Callers must convert them and handle null or
 * non-numeric values before doing any arithmetic. Keys missing from the JSON leave their
 * properties null, and every property is mutable, so the item can be edited after parsing.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.model.inspectInvoice

import com.google.gson.annotations.SerializedName

/**
 * Gson builds this through its implicit no-argument constructor, so the null initializers run and
 * an absent key simply stays null.
 */
class InvoiceItemsItem {
    /**
     * Only the annotation string has to match the key the server sends, so renaming a Kotlin
     * property keeps parsing intact, while editing the string stops that value from binding.
     */
    @SerializedName("account_id")
    var accountId: String? = null
    @SerializedName("other_tax")
    var otherTax: String? = null
    @SerializedName("currencies")
    var currencies: String? = null
    @SerializedName("invoice_tax")
    var invoiceTax: String? = null
    @SerializedName("invoice_unit_price")
    var invoiceUnitPrice: String? = null
    @SerializedName("inventory_total_price")
    var inventoryTotalPrice: String? = null
    @SerializedName("invoice_grand_total")
    var invoiceGrandTotal: String? = null
    @SerializedName("account_code")
    var accountCode: String? = null
    @SerializedName("discounted_value")
    var discountedValue: String? = null
    @SerializedName("invoice_sgst")
    var invoiceSgst: String? = null
    @SerializedName("product_catalog_id")
    var productCatalogId: String? = null
    /**
     * Kept as a String, not a Boolean, so a JSON true arrives as "true" and must be compared as
     * text.
     */
    @SerializedName("is_different_document_currency")
    var isDifferentDocumentCurrency: String? = null
    @SerializedName("sgst")
    var sgst: String? = null
    @SerializedName("hsn_igst")
    var hsnIgst: String? = null
    @SerializedName("igst")
    var igst: String? = null
    @SerializedName("invoice_igst")
    var invoiceIgst: String? = null
    @SerializedName("unit_type_name")
    var unitTypeName: String? = null
    @SerializedName("ugst")
    var ugst: String? = null
    @SerializedName("discount_applied")
    var discountApplied: String? = null
    @SerializedName("invoice_ugst")
    var invoiceUgst: String? = null
    @SerializedName("product_id")
    var productId: String? = null
    @SerializedName("cess")
    var cess: String? = null
    @SerializedName("hsn_other_tax")
    var hsnOtherTax: String? = null
    @SerializedName("status")
    var status: String? = null
    @SerializedName("actual_price")
    var actualPrice: String? = null
    @SerializedName("hsn_cgst")
    var hsnCgst: String? = null
    @SerializedName("invoice_other_tax")
    var invoiceOtherTax: String? = null
    @SerializedName("invoice_total_price")
    var invoiceTotalPrice: String? = null
    @SerializedName("inventory_unit_price")
    var inventoryUnitPrice: String? = null
    @SerializedName("description")
    var description: String? = null
    @SerializedName("product_name")
    var productName: String? = null
    /**
     * This key has no underscore, unlike the others, and has to stay spelled exactly as the JSON
     * sends it.
     */
    @SerializedName("productcode")
    var productcode: String? = null
    @SerializedName("subcategory_name")
    var subcategoryName: String? = null
    @SerializedName("date_updated")
    var dateUpdated: String? = null
    /**
     * Gson reads a JSON number into a String field as its text, so "invoice_qty": 3 arrives as "3"
     * and must be parsed before it is multiplied by a unit price.
     */
    @SerializedName("invoice_qty")
    var invoiceQty: String? = null

    @SerializedName("invoice_id")
    var invoiceId: String? = null

    @SerializedName("total")
    var total: String? = null

    @SerializedName("account_name")
    var accountName: String? = null

    @SerializedName("id")
    var id: String? = null

    @SerializedName("invoice_cgst")
    var invoiceCgst: String? = null

    @SerializedName("hsn_cess")
    var hsnCess: String? = null

    @SerializedName("product_description")
    var productDescription: String? = null

    @SerializedName("product_unit_price")
    var productUnitPrice: String? = null

    @SerializedName("available_stock")
    var availableStock: String? = null

    @SerializedName("invoice_cess")
    var invoiceCess: String? = null

    @SerializedName("category_name")
    var categoryName: String? = null

    @SerializedName("date_added")
    var dateAdded: String? = null
    @SerializedName("cgst")
    var cgst: String? = null
    @SerializedName("conversion_rate")
    var conversionRate: String? = null
    @SerializedName("conversion_unit_price")
    var conversionUnitPrice: String? = null
    @SerializedName("discount_value")
    var discountValue: String? = null
    @SerializedName("hsn_ugst")
    var hsnUgst: String? = null
    @SerializedName("hsn_sgst")
    var hsnSgst: String? = null
    @SerializedName("hsn_code")
    var hsnCode: String? = null

}
