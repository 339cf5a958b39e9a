package com.talriren.tyasuite.salesData.salesOrderForApproval.model.inspectOrder

import com.google.gson.annotations.SerializedName
/**
 * One sales order as getsalesorderById sends it; the view model rounds the totals in place.
 */
data class InspectOrderResponse(
	@field:SerializedName("sales_order_no")
	val salesOrderNo: String? = null,

	@field:SerializedName("invoice_date")
	val invoiceDate: String? = null,

	@field:SerializedName("sales_order_due_date")
	val salesOrderDueDate: String? = null,

	@field:SerializedName("customer_first_name")
	val customerFirstName: String? = null,

	@field:SerializedName("customer_code")
	val customerCode: String? = null,

	@field:SerializedName("customer_bill_location_name")
	val customerBillLocationName: String? = null,

	@field:SerializedName("customer_ship_location_name")
	val customerShipLocationName: String? = null,

	@field:SerializedName("company_bill_location_name")
	val companyBillLocationName: String? = null,

	@field:SerializedName("company_ship_location_name")
	val companyShipLocationName: String? = null,

	@field:SerializedName("currency_code")
	val currencyCode: String? = null,

	@field:SerializedName("conversion_rate")
	val conversionRate: String? = null,

	@field:SerializedName("is_different_document_currency")
	val isDifferentDocumentCurrency: String? = null,

	@field:SerializedName("total_invoice_amount")
	var totalInvoiceAmount: String? = null,

	@field:SerializedName("total_invoice_sgst")
	var totalInvoiceSgst: String? = null,

	@field:SerializedName("total_invoice_cgst")
	var totalInvoiceCgst: String? = null,

	@field:SerializedName("total_invoice_igst")
	var totalInvoiceIgst: String? = null,

	@field:SerializedName("total_invoice_ugst")
	var totalInvoiceUgst: String? = null,

	@field:SerializedName("total_invoice_cess")
	var totalInvoiceCess: String? = null,

	@field:SerializedName("total_invoice_other_tax")
	var totalInvoiceOtherTax: String? = null,

	@field:SerializedName("total_invoice_tax")
	var totalInvoiceTax: String? = null,

	@field:SerializedName("grand_total_invoice_amount")
	var grandTotalInvoiceAmount: String? = null,

	@field:SerializedName("invoice_items")
	val invoiceItems: List<InvoiceItemsItem?>? = null,

	@field:SerializedName("invoice_approvals")
	val invoiceApprovals: List<InvoiceApprovalsItem>? = null,

	@field:SerializedName("invoice_attachments")
	val invoiceAttachments: List<InvoiceAttachmentsItem?>? = null
)
