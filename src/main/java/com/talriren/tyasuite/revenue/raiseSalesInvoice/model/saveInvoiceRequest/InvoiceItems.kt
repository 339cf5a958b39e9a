/*
 * Holds one line item of a save-invoice request as a Gson-mapped data class with no logic of its
 * own; each property is written under, and read from, the snake_case JSON key given in its
 * SerializedName annotation, so renaming a Kotlin property leaves the JSON unchanged.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.model.saveInvoiceRequest

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, which lets
 * Gson build an instance and keep these defaults. Non-null String fields default to "" and are
 * always written as that empty value. The nullable fields default to null, and Gson leaves null
 * fields out unless serializeNulls is enabled. Quantities, prices and dates stay strings, and
 * discountedValue is the only Int.
 */
data class InvoiceItems(

	@field:SerializedName("sgst")
	var sgst: String = "",

	@field:SerializedName("invoice_igst")
	var invoiceIgst: String = "",

	@field:SerializedName("ugst")
	var ugst: String = "",

	@field:SerializedName("invoice_qty")
	var invoiceQty: String = "",

	@field:SerializedName("description")
	var description: String = "",

	@field:SerializedName("igst")
	var igst: String = "",

	@field:SerializedName("invoice_sgst")
	var invoiceSgst: String = "",

	@field:SerializedName("total")
	var total: String? = null,

	@field:SerializedName("invoice_ugst")
	var invoiceUgst: String = "",

	@field:SerializedName("product_id")
	var productId: String = "",

	@field:SerializedName("invoice_cgst")
	var invoiceCgst: String = "",

	@field:SerializedName("invoice_cess")
	var invoiceCess: String? = null,

	@field:SerializedName("accepted_qty")
	var acceptedQty: String = "",

	@field:SerializedName("discounted_value")
	var discountedValue: Int? = null,

	@field:SerializedName("total_invoice_price")
	var totalInvoicePrice: String? = null,

	@field:SerializedName("discount_value")
	var discountValue: String = "",

	@field:SerializedName("product_unit_price")
	var productUnitPrice: String = "",

	@field:SerializedName("cgst")
	var cgst: String = "",

	@field:SerializedName("cess")
	var cess: String = "",

	@field:SerializedName("hsn_code")
	var hsnCode: String = "",

	@field:SerializedName("unit_type_name")
	var unitTypeName: String = "",

	@field:SerializedName("account_id")
	var accountId: String = "",

	@field:SerializedName("product_type")
	var productType: String = "",

	@field:SerializedName("other_tax")
	var otherTax: String = "",

	@field:SerializedName("invoice_other_tax")
	var invoiceOtherTax: String? = null,

	@field:SerializedName("invoice_grand_total")
	var invoiceGrandTotal: String? = null,

	@field:SerializedName("conversion_unit_price")
	var conversionUnitPrice: String = "",

	@field:SerializedName("invoice_tax")
	var invoiceTax: String? = null,

	@field:SerializedName("required_by_date")
	var requiredByDate: String = "",

	@field:SerializedName("available_stock")
	var availableStock: String = "",

	@field:SerializedName("inventory_unit_price")
	var inventoryUnitPrice: String = ""
)
