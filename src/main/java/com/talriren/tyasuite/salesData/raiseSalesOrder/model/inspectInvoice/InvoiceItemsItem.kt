/*
 * Holds one invoice line item as parsed by Gson from JSON, with each field bound to an exact
 * snake_case key through its @SerializedName annotation. The class adds no behaviour, so callers
 * must read and convert each value themselves.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.model.inspectInvoice

import com.google.gson.annotations.SerializedName

/**
 * Gson fills an instance reflectively, and every property starts as null. A key missing from the
 * JSON, or spelled differently from its annotation, leaves its field null without raising an
 * error.
 */
class InvoiceItemsItem {
    /**
     * Every field is typed String?, even quantities, prices and rates. Gson's string adapter
     * stores a JSON number or boolean as its text, so 18 is read as "18". Callers must parse these
     * values and handle null or text that is not a number.
     */
    @SerializedName("hsn_cgst")
    var hsnCgst: String? = null

    @SerializedName("available_stock")
    var availableStock: String? = null

    @SerializedName("unit_type_name")
    var unitTypeName: String? = null

    @SerializedName("account_code")
    var accountCode: String? = null

    @SerializedName("date_updated")
    var dateUpdated: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("product_id")
    var productId: String? = null

    @SerializedName("other_tax")
    var otherTax: String? = null

    @SerializedName("invoice_id")
    var invoiceId: String? = null

    /**
     * This flag is stored as raw text such as "true" or "1", so comparing it needs the same
     * literal form that the JSON sends.
     */
    @SerializedName("is_different_document_currency")
    var isDifferentDocumentCurrency: String? = null

    /**
     * The conversion_* values and the price fields are separate keys. Nothing here works one out
     * from another, so a change to one does not update the rest.
     */
    @SerializedName("conversion_rate")
    var conversionRate: String? = null

    @SerializedName("discount_value")
    var discountValue: String? = null

    @SerializedName("product_name")
    var productName: String? = null

    @SerializedName("currencies")
    var currencies: String? = null

    @SerializedName("sgst")
    var sgst: String? = null

    @SerializedName("discount_applied")
    var discountApplied: String? = null

    @SerializedName("hsn_other_tax")
    var hsnOtherTax: String? = null

    @SerializedName("inventory_total_price")
    var inventoryTotalPrice: String? = null

    @SerializedName("invoice_igst")
    var invoiceIgst: String? = null

    @SerializedName("account_name")
    var accountName: String? = null

    @SerializedName("product_catalog_id")
    var productCatalogId: String? = null

    @SerializedName("conversion_unit_price")
    var conversionUnitPrice: String? = null

    @SerializedName("actual_price")
    var actualPrice: String? = null

    @SerializedName("hsn_cess")
    var hsnCess: String? = null

    @SerializedName("product_unit_price")
    var productUnitPrice: String? = null

    @SerializedName("invoice_cess")
    var invoiceCess: String? = null

    @SerializedName("hsn_sgst")
    var hsnSgst: String? = null

    @SerializedName("hsn_code")
    var hsnCode: String? = null

    /**
     * Tax values appear in three parallel groups: bare keys (cgst, sgst, igst, ugst, cess,
     * other_tax), hsn_ keys and invoice_ keys. Each is mapped on its own.
     */
    @SerializedName("ugst")
    var ugst: String? = null

    @SerializedName("cess")
    var cess: String? = null

    @SerializedName("invoice_tax")
    var invoiceTax: String? = null

    @SerializedName("invoice_grand_total")
    var invoiceGrandTotal: String? = null

    @SerializedName("hsn_ugst")
    var hsnUgst: String? = null

    /**
     * This key has no underscore, unlike product_id and product_name. Adding an underscore to the
     * annotation would stop it from matching, and the field would stay null.
     */
    @SerializedName("productcode")
    var productcode: String? = null

    @SerializedName("invoice_cgst")
    var invoiceCgst: String? = null

    @SerializedName("hsn_igst")
    var hsnIgst: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("inventory_unit_price")
    var inventoryUnitPrice: String? = null

    @SerializedName("date_added")
    var dateAdded: String? = null

    @SerializedName("igst")
    var igst: String? = null

    @SerializedName("cgst")
    var cgst: String? = null

    @SerializedName("subcategory_name")
    var subcategoryName: String? = null

    @SerializedName("invoice_sgst")
    var invoiceSgst: String? = null

    @SerializedName("total")
    var total: String? = null

    @SerializedName("discounted_value")
    var discountedValue: String? = null

    @SerializedName("invoice_qty")
    var invoiceQty: String? = null

    @SerializedName("category_name")
    var categoryName: String? = null

    @SerializedName("invoice_total_price")
    var invoiceTotalPrice: String? = null

    @SerializedName("id")
    var id: String? = null

    @SerializedName("product_description")
    var productDescription: String? = null

    @SerializedName("account_id")
    var accountId: String? = null

    @SerializedName("invoice_ugst")
    var invoiceUgst: String? = null

    @SerializedName("invoice_unit_price")
    var invoiceUnitPrice: String? = null

    /**
     * A new JSON key needs its own annotated property like this one, because a Kotlin name that
     * differs from the snake_case key does not match it.
     */
    @SerializedName("invoice_other_tax")
    var invoiceOtherTax: String? = null
}
