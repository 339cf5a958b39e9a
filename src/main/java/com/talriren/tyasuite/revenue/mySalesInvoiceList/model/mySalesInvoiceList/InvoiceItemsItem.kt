/*
 * Gson-mapped line of a sales invoice holding product, account, quantity, price, discount and
 * per-line tax figures, each read from the JSON key its annotation names. Every property is a
 * nullable String, so amounts and rates arrive as text and stay null when the payload omits them,
 * and callers must parse them before any arithmetic. Several figures come in pairs, a bare tax key
 * such as cgst and an invoice_-prefixed one such as invoice_cgst, held as separate properties with
 * no link between them.
 */
package com.talriren.tyasuite.revenue.mySalesInvoiceList.model.mySalesInvoiceList

import com.google.gson.annotations.SerializedName

class InvoiceItemsItem{

    @SerializedName("cgst")
    var cgst: String? = null

    @SerializedName("sgst")
    var sgst: String? = null

    /**
     * Held as text beside conversion_unit_price, and nothing here applies it, so any conversion
     * between currencies happens wherever these values are read.
     */
    @SerializedName("conversion_rate")
    var conversionRate: String? = null

    @SerializedName("invoice_ugst")
    var invoiceUgst: String? = null

    @SerializedName("description")
    var description: String? = null

    /**
     * discount_value and discounted_value differ by two letters but are separate keys, so swapping
     * the annotations would silently fill each property with the other's figure.
     */
    @SerializedName("discount_value")
    var discountValue: String? = null

    @SerializedName("hsn_code")
    var hsnCode: String? = null

    @SerializedName("inventory_total_price")
    var inventoryTotalPrice: String? = null

    @SerializedName("invoice_unit_price")
    var invoiceUnitPrice: String? = null

    @SerializedName("invoice_igst")
    var invoiceIgst: String? = null

    /**
     * A single String, not a list, despite the plural key.
     */
    @SerializedName("currencies")
    var currencies: String? = null

    @SerializedName("total")
    var total: String? = null

    @SerializedName("discounted_value")
    var discountedValue: String? = null

    @SerializedName("invoice_qty")
    var invoiceQty: String? = null

    @SerializedName("invoice_cess")
    var invoiceCess: String? = null

    @SerializedName("id")
    var id: String? = null

    @SerializedName("product_description")
    var productDescription: String? = null

    @SerializedName("invoice_cgst")
    var invoiceCgst: String? = null

    @SerializedName("invoice_total_price")
    var invoiceTotalPrice: String? = null

    @SerializedName("product_catalog_id")
    var productCatalogId: String? = null

    @SerializedName("igst")
    var igst: String? = null

    @SerializedName("conversion_unit_price")
    var conversionUnitPrice: String? = null

    @SerializedName("available_stock")
    var availableStock: String? = null

    @SerializedName("discount_applied")
    var discountApplied: String? = null

    @SerializedName("account_name")
    var accountName: String? = null

    @SerializedName("account_code")
    var accountCode: String? = null

    @SerializedName("ugst")
    var ugst: String? = null

    @SerializedName("inventory_unit_price")
    var inventoryUnitPrice: String? = null

    /**
     * Unlike the other keys this one has no underscore, and the property name follows it; the
     * annotation must keep this exact key, or the property stays null.
     */
    @SerializedName("productcode")
    var productcode: String? = null

    @SerializedName("cess")
    var cess: String? = null

    @SerializedName("unit_type_name")
    var unitTypeName: String? = null

    @SerializedName("product_unit_price")
    var productUnitPrice: String? = null

    @SerializedName("other_tax")
    var otherTax: String? = null

    @SerializedName("account_id")
    var accountId: String? = null

    @SerializedName("product_name")
    var productName: String? = null

    @SerializedName("invoice_other_tax")
    var invoiceOtherTax: String? = null

    @SerializedName("product_id")
    var productId: String? = null

    @SerializedName("date_updated")
    var dateUpdated: String? = null

    @SerializedName("invoice_sgst")
    var invoiceSgst: String? = null

    @SerializedName("invoice_tax")
    var invoiceTax: String? = null

    /**
     * Despite the is prefix this is a String, not a Boolean, so its value must be compared as
     * text.
     */
    @SerializedName("is_different_document_currency")
    var isDifferentDocumentCurrency: String? = null

    @SerializedName("subcategory_name")
    var subcategoryName: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("category_name")
    var categoryName: String? = null

    @SerializedName("invoice_grand_total")
    var invoiceGrandTotal: String? = null

    @SerializedName("invoice_id")
    var invoiceId: String? = null

    @SerializedName("actual_price")
    var actualPrice: String? = null

    @SerializedName("date_added")
    var dateAdded: String? = null
}
