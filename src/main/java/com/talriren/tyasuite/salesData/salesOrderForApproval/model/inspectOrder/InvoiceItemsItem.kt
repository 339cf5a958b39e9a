/*
 * Holds one item row of a sales order's invoice as Gson reads it from JSON, with each property
 * bound to its snake_case key by @SerializedName rather than by its Kotlin name. Nearly every
 * value, including quantities, prices, the invoice_ and hsn_ tax amounts, discounts and the
 * conversion rate, stays a String, so any arithmetic must parse it first and cope with null or
 * non-numeric text. The class has no behaviour of its own beyond the data class members.
 */
package com.talriren.tyasuite.salesData.salesOrderForApproval.model.inspectOrder

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; Gson can use
 * it, which leaves any key absent from the JSON as null rather than failing. A key present as JSON
 * null also yields null. The Any? properties take whatever JSON type arrives, for example a
 * String, a Double for any number, a List or a Map, so callers must check the type before use.
 * previouslyRaisedQty is the one Int, so a value such as 2.5 makes parsing fail instead of being
 * kept as text. Equality and copy cover all fields.
 */
data class InvoiceItemsItem(

	@SerializedName("sgst")
	val sgst: String? = null,

	@SerializedName("invoice_igst")
	val invoiceIgst: String? = null,

	@SerializedName("category_name")
	val categoryName: String? = null,

	@SerializedName("invoice_qty")
	val invoiceQty: String? = null,

	@SerializedName("subcategory_name")
	val subcategoryName: String? = null,

	@SerializedName("invoice_ugst")
	val invoiceUgst: String? = null,

	@SerializedName("invoice_total_price")
	val invoiceTotalPrice: String? = null,

	@SerializedName("sales_order_id")
	val salesOrderId: String? = null,

	@SerializedName("product_id")
	val productId: String? = null,

	@SerializedName("hsn_other_tax")
	val hsnOtherTax: String? = null,

	@SerializedName("id")
	val id: String? = null,

	@SerializedName("product_description")
	val productDescription: Any? = null,

	@SerializedName("previously_raised_qty")
	val previouslyRaisedQty: Int? = null,

	@SerializedName("is_different_document_currency")
	val isDifferentDocumentCurrency: String? = null,

	@SerializedName("product_name")
	val productName: String? = null,

	@SerializedName("unit_type_name")
	val unitTypeName: String? = null,

	@SerializedName("date_added")
	val dateAdded: String? = null,

	@SerializedName("inventory_total_price")
	val inventoryTotalPrice: Any? = null,

	@SerializedName("invoice_grand_total")
	val invoiceGrandTotal: String? = null,

	@SerializedName("account_code")
	val accountCode: String? = null,

	@SerializedName("invoice_tax")
	val invoiceTax: String? = null,

	@SerializedName("required_by_date")
	val requiredByDate: Any? = null,

	@SerializedName("hsn_cess")
	val hsnCess: String? = null,

	@SerializedName("hsn_sgst")
	val hsnSgst: String? = null,

	@SerializedName("status")
	val status: String? = null,

	@SerializedName("productcode")
	val productcode: String? = null,

	@SerializedName("date_updated")
	val dateUpdated: String? = null,

	@SerializedName("hsn_cgst")
	val hsnCgst: String? = null,

	@SerializedName("ugst")
	val ugst: String? = null,

	@SerializedName("description")
	val description: String? = null,

	@SerializedName("invoice_unit_price")
	val invoiceUnitPrice: String? = null,

	@SerializedName("is_completed")
	val isCompleted: String? = null,

	@SerializedName("igst")
	val igst: String? = null,

	@SerializedName("invoice_sgst")
	val invoiceSgst: String? = null,

	@SerializedName("total")
	val total: String? = null,

	@SerializedName("product_catalog_id")
	val productCatalogId: String? = null,

	@SerializedName("discount_applied")
	val discountApplied: String? = null,

	@SerializedName("account_name")
	val accountName: String? = null,

	@SerializedName("invoice_cgst")
	val invoiceCgst: String? = null,

	@SerializedName("invoice_cess")
	val invoiceCess: String? = null,

	@SerializedName("conversion_rate")
	val conversionRate: String? = null,

	@SerializedName("discounted_value")
	val discountedValue: String? = null,

	@SerializedName("hsn_ugst")
	val hsnUgst: String? = null,

	@SerializedName("actual_price")
	val actualPrice: String? = null,

	@SerializedName("discount_value")
	val discountValue: String? = null,

	@SerializedName("product_unit_price")
	val productUnitPrice: String? = null,

	@SerializedName("cgst")
	val cgst: String? = null,

	@SerializedName("cess")
	val cess: String? = null,

	@SerializedName("hsn_code")
	val hsnCode: String? = null,

	@SerializedName("account_id")
	val accountId: String? = null,

	@SerializedName("product_type")
	val productType: String? = null,

	@SerializedName("other_tax")
	val otherTax: String? = null,

	@SerializedName("invoice_other_tax")
	val invoiceOtherTax: String? = null,

	@SerializedName("conversion_unit_price")
	val conversionUnitPrice: String? = null,

	@SerializedName("hsn_igst")
	val hsnIgst: String? = null,

	@SerializedName("available_stock")
	val availableStock: String? = null,

	@SerializedName("inventory_unit_price")
	val inventoryUnitPrice: String? = null,

	@SerializedName("currencies")
	val currencies: String? = null
)
