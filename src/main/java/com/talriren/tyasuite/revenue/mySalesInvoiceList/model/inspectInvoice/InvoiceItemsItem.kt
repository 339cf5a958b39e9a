/*
 * Holds one line item of an inspected sales invoice as Gson reads it from JSON, with each key
 * mapped to a Kotlin property by its @SerializedName. Gson fills these fields by reflection, so
 * callers only read the finished object. Every property is nullable and defaults to null, so a key
 * that is absent from the JSON is left null instead of failing. Quantities, prices, tax figures,
 * flags and ids all arrive as text, and any arithmetic or comparison must first parse them and
 * handle null.
 */
package com.talriren.tyasuite.revenue.mySalesInvoiceList.model.inspectInvoice

import com.google.gson.annotations.SerializedName

data class InvoiceItemsItem(

	@field:SerializedName("sgst")
	val sgst: String? = null,

	@field:SerializedName("invoice_igst")
	val invoiceIgst: String? = null,

	@field:SerializedName("category_name")
	val categoryName: String? = null,

	@field:SerializedName("invoice_qty")
	val invoiceQty: String? = null,

	@field:SerializedName("subcategory_name")
	val subcategoryName: String? = null,

	@field:SerializedName("invoice_ugst")
	val invoiceUgst: String? = null,

	@field:SerializedName("invoice_total_price")
	val invoiceTotalPrice: String? = null,

	@field:SerializedName("sales_order_id")
	val salesOrderId: String? = null,

	@field:SerializedName("product_id")
	val productId: String? = null,

	@field:SerializedName("hsn_other_tax")
	val hsnOtherTax: String? = null,

	@field:SerializedName("id")
	val id: String? = null,

	@field:SerializedName("product_description")
	val productDescription: Any? = null,

	@field:SerializedName("is_different_document_currency")
	val isDifferentDocumentCurrency: String? = null,

	@field:SerializedName("product_name")
	val productName: String? = null,

	@field:SerializedName("unit_type_name")
	val unitTypeName: String? = null,

	@field:SerializedName("date_added")
	val dateAdded: String? = null,

	@field:SerializedName("inventory_total_price")
	val inventoryTotalPrice: Any? = null,

	@field:SerializedName("invoice_grand_total")
	val invoiceGrandTotal: String? = null,

	@field:SerializedName("account_code")
	val accountCode: String? = null,

	@field:SerializedName("invoice_tax")
	val invoiceTax: String? = null,

	@field:SerializedName("required_by_date")
	val requiredByDate: Any? = null,

	@field:SerializedName("hsn_cess")
	val hsnCess: String? = null,

	@field:SerializedName("hsn_sgst")
	val hsnSgst: String? = null,

	@field:SerializedName("status")
	val status: String? = null,

	@field:SerializedName("productcode")
	val productcode: String? = null,

	@field:SerializedName("date_updated")
	val dateUpdated: String? = null,

	@field:SerializedName("hsn_cgst")
	val hsnCgst: String? = null,

	@field:SerializedName("ugst")
	val ugst: String? = null,

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("invoice_unit_price")
	val invoiceUnitPrice: String? = null,

	@field:SerializedName("is_completed")
	val isCompleted: String? = null,

	@field:SerializedName("igst")
	val igst: String? = null,

	@field:SerializedName("invoice_sgst")
	val invoiceSgst: String? = null,

	@field:SerializedName("total")
	val total: String? = null,

	@field:SerializedName("product_catalog_id")
	val productCatalogId: String? = null,

	@field:SerializedName("discount_applied")
	val discountApplied: String? = null,

	@field:SerializedName("account_name")
	val accountName: String? = null,

	@field:SerializedName("invoice_cgst")
	val invoiceCgst: String? = null,

	@field:SerializedName("invoice_cess")
	val invoiceCess: String? = null,

	@field:SerializedName("conversion_rate")
	val conversionRate: String? = null,

	@field:SerializedName("discounted_value")
	val discountedValue: String? = null,

	@field:SerializedName("hsn_ugst")
	val hsnUgst: String? = null,

	@field:SerializedName("actual_price")
	val actualPrice: String? = null,

	@field:SerializedName("discount_value")
	val discountValue: String? = null,

	@field:SerializedName("product_unit_price")
	val productUnitPrice: String? = null,

	@field:SerializedName("cgst")
	val cgst: String? = null,

	@field:SerializedName("cess")
	val cess: String? = null,

	@field:SerializedName("hsn_code")
	val hsnCode: String? = null,

	@field:SerializedName("account_id")
	val accountId: String? = null,

	@field:SerializedName("product_type")
	val productType: String? = null,

	@field:SerializedName("other_tax")
	val otherTax: String? = null,

	@field:SerializedName("invoice_other_tax")
	val invoiceOtherTax: String? = null,

	@field:SerializedName("conversion_unit_price")
	val conversionUnitPrice: String? = null,

	@field:SerializedName("hsn_igst")
	val hsnIgst: String? = null,

	@field:SerializedName("available_stock")
	val availableStock: String? = null,

	@field:SerializedName("inventory_unit_price")
	val inventoryUnitPrice: String? = null,

	@field:SerializedName("currencies")
	val currencies: String? = null
)
