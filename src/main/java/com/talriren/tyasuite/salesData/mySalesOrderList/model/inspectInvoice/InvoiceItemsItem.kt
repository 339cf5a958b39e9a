/*
 * Holds one invoice line item as Gson reads it from JSON: each annotated key fills the matching
 * property of a fresh instance. Every property is a nullable String that starts as null, so a key
 * missing from the response simply stays null. Prices, quantities, tax rates and flags all arrive
 * as text, so any arithmetic or comparison on them needs parsing first. The class has no methods
 * or checks of its own.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.model.inspectInvoice

import com.google.gson.annotations.SerializedName

/**
 * Gson builds instances by reflection through the no-argument constructor, so the null
 * initialisers below are the values left for absent keys.
 */
class InvoiceItemsItem {

    /**
     * The annotation string, not the Kotlin name, is the JSON key that Gson reads and writes;
     * renaming a property is harmless, but editing the string unbinds that field.
     */
    @SerializedName("date_updated")
    var dateUpdated : String?= null

    /**
     * ugst, invoice_ugst and hsn_ugst are three separate keys, each filled on its own; nothing
     * here links or derives one from another, and the same holds for the sgst, igst, cgst, cess
     * and other tax groups.
     */
    @SerializedName("ugst")
    var ugst : String?= null

    /**
     * The keys discounted_value and discount_value (below) are distinct and bind to distinct
     * properties, so each value must be read from its own field.
     */
    @SerializedName("discounted_value")
    var discountedValue : String? = null

    @SerializedName("unit_type_name")
    var unitTypeName : String? = null

    @SerializedName("account_id")
    var accountId : String? = null

    @SerializedName("discount_applied")
    var discountApplied : String? = null

    @SerializedName("account_name")
    var accountName : String? = null

    @SerializedName("status")
    var status : String? = null

    @SerializedName("conversion_unit_price")
    var conversionUnitPrice : String? = null

    @SerializedName("conversion_rate")
    var conversionRate : String? = null

    @SerializedName("invoice_unit_price")
    var invoiceUnitPrice : String? = null

    @SerializedName("account_code")
    var accountCode : String? = null

    @SerializedName("invoice_sgst")
    var invoiceSgst : String? = null

    @SerializedName("invoice_qty")
    var invoiceQty : String? = null

    @SerializedName("invoice_igst")
    var invoiceIgst : String? = null

    @SerializedName("product_unit_price")
    var productUnitPrice : String? = null

    @SerializedName("currencies")
    var currencies : String? = null

    @SerializedName("id")
    var id : String? = null

    @SerializedName("product_catalog_id")
    var productCatalogId : String? = null

    @SerializedName("cess")
    var cess : String? = null

    @SerializedName("sgst")
    var sgst : String? = null

    @SerializedName("discount_value")
    var discountValue : String? = null

    @SerializedName("invoice_ugst")
    var invoiceUgst : String? = null

    @SerializedName("invoice_other_tax")
    var invoiceOtherTax : String? = null

    @SerializedName("hsn_code")
    var hsnCode : String? = null

    @SerializedName("invoice_cess")
    var invoiceCess : String? = null

    @SerializedName("hsn_ugst")
    var hsnUgst : String? = null

    @SerializedName("inventory_unit_price")
    var inventoryUnitPrice : String? = null

    @SerializedName("hsn_sgst")
    var hsnSgst : String? = null

    @SerializedName("actual_price")
    var actualPrice : String? = null

    @SerializedName("invoice_total_price")
    var invoiceTotalPrice : String? = null

    @SerializedName("igst")
    var igst : String? = null

    @SerializedName("hsn_other_tax")
    var hsnOtherTax : String? = null

    @SerializedName("hsn_igst")
    var hsnIgst : String? = null

    @SerializedName("invoice_id")
    var invoiceId : String? = null

    /**
     * Kept as a String rather than a Boolean, so any check on it has to compare text.
     */
    @SerializedName("is_different_document_currency")
    var isDifferentDocumentCurrency : String? = null

    @SerializedName("product_name")
    var productName : String? = null

    @SerializedName("category_name")
    var categoryName : String? = null

    @SerializedName("hsn_cess")
    var hsnCess : String? = null

    @SerializedName("invoice_grand_total")
    var invoiceGrandTotal : String? = null

    @SerializedName("other_tax")
    var otherTax : String? = null

    @SerializedName("product_description")
    var productDescription : String? = null

    /**
     * product_id, product_catalog_id and productcode are three independent keys, so matching a
     * product needs the field that holds the identifier in question.
     */
    @SerializedName("product_id")
    var productId : String? = null

    @SerializedName("cgst")
    var cgst : String? = null

    @SerializedName("invoice_cgst")
    var invoiceCgst : String? = null

    @SerializedName("description")
    var description : String? = null

    @SerializedName("invoice_tax")
    var invoiceTax : String? = null

    @SerializedName("available_stock")
    var availableStock : String? = null

    @SerializedName("productcode")
    var productcode : String? = null

    @SerializedName("inventory_total_price")
    var inventoryTotalPrice : String? = null

    @SerializedName("subcategory_name")
    var subcategoryName : String? = null

    @SerializedName("date_added")
    var dateAdded : String? = null

    @SerializedName("total")
    var total : String? = null

    @SerializedName("hsn_cgst")
    var hsnCgst : String? = null
}
