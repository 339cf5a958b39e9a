/*
 * Holds one invoice line as Gson decodes it from JSON, mapping each annotated key to a nullable
 * String field. Quantities, prices, tax amounts and flags all stay as text, so any sum or
 * comparison needs parsing first. A missing or null key leaves its field null.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.model.mySalesInvoiceList

import com.google.gson.annotations.SerializedName

class InvoiceItemsItem {
    @SerializedName("product_id")
    var productId: String? = null

    @SerializedName("sgst")
    var sgst: String? = null

    @SerializedName("product_name")
    var productName: String? = null

    @SerializedName("hsn_code")
    var hsnCode: String? = null

    /**
     * The plain tax keys (sgst, igst, cgst, ugst, cess, other_tax) and their invoice_-prefixed
     * twins are separate JSON keys stored in separate fields, and nothing here links or totals
     * them.
     */
    @SerializedName("igst")
    var igst: String? = null

    @SerializedName("product_unit_price")
    var productUnitPrice: String? = null

    @SerializedName("discounted_value")
    var discountedValue: String? = null

    @SerializedName("conversion_unit_price")
    var conversionUnitPrice: String? = null

    @SerializedName("discount_value")
    var discountValue: String? = null

    @SerializedName("inventory_total_price")
    var inventoryTotalPrice: String? = null

    @SerializedName("account_code")
    var accountCode: String? = null

    @SerializedName("account_id")
    var accountId: String? = null

    /**
     * conversion_rate is stored as received, and no field in this class is computed from any
     * other, including conversion_unit_price.
     */
    @SerializedName("conversion_rate")
    var conversionRate: String? = null

    @SerializedName("date_added")
    var dateAdded: String? = null

    @SerializedName("date_updated")
    var dateUpdated: String? = null

    @SerializedName("invoice_grand_total")
    var invoiceGrandTotal: String? = null

    @SerializedName("cgst")
    var cgst: String? = null

    @SerializedName("invoice_qty")
    var invoiceQty: String? = null

    @SerializedName("total")
    var total: String? = null

    @SerializedName("currencies")
    var currencies: String? = null

    @SerializedName("available_stock")
    var availableStock: String? = null

    @SerializedName("invoice_id")
    var invoiceId: String? = null

    @SerializedName("invoice_igst")
    var invoiceIgst: String? = null

    @SerializedName("invoice_unit_price")
    var invoiceUnitPrice: String? = null

    @SerializedName("product_catalog_id")
    var productCatalogId: String? = null

    @SerializedName("product_description")
    var productDescription: String? = null

    @SerializedName("subcategory_name")
    var subcategoryName: String? = null

    @SerializedName("cess")
    var cess: String? = null

    @SerializedName("account_name")
    var accountName: String? = null

    @SerializedName("ugst")
    var ugst: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("invoice_cgst")
    var invoiceCgst: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("invoice_cess")
    var invoiceCess: String? = null

    @SerializedName("invoice_ugst")
    var invoiceUgst: String? = null

    @SerializedName("unit_type_name")
    var unitTypeName: String? = null

    @SerializedName("invoice_total_price")
    var invoiceTotalPrice: String? = null

    @SerializedName("discount_applied")
    var discountApplied: String? = null

    /**
     * Although its name reads like a flag, this value is a String, so code tests its text rather
     * than a Boolean.
     */
    @SerializedName("is_different_document_currency")
    var isDifferentDocumentCurrency: String? = null

    @SerializedName("invoice_other_tax")
    var invoiceOtherTax: String? = null

    @SerializedName("category_name")
    var categoryName: String? = null

    @SerializedName("other_tax")
    var otherTax: String? = null

    /**
     * id and invoice_id are different JSON keys, and Gson fills each field only from its own key.
     */
    @SerializedName("id")
    var id: String? = null

    @SerializedName("actual_price")
    var actualPrice: String? = null

    /**
     * The JSON key productcode has no underscore, unlike the other keys, and renaming the
     * annotation would stop this field from being filled.
     */
    @SerializedName("productcode")
    var productcode: String? = null

    @SerializedName("inventory_unit_price")
    var inventoryUnitPrice: String? = null

    @SerializedName("invoice_tax")
    var invoiceTax: String? = null

    @SerializedName("invoice_sgst")
    var invoiceSgst: String? = null
}
