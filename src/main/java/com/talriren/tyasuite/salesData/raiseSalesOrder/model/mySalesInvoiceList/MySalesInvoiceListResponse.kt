/*
 * Holds one sales invoice as Gson reads it from JSON, with seller, buyer, location, tax-total,
 * e-invoice and approval fields side by side in one flat record. Each @field:SerializedName puts
 * the annotation on the backing field, which is where Gson looks when it maps a JSON key to a
 * property. Amounts, dates, codes and yes/no flags all arrive as nullable String, so callers must
 * parse and null-check them before any arithmetic or comparison. Nested approvals and line items
 * come back as nullable lists of nullable elements, and attachments come back untyped.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.model.mySalesInvoiceList

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor;
 * Gson can use it, and any key missing from the JSON keeps its default of null, or false for
 * allowEditButton. allowEditButton has no SerializedName and is not a server field name like the
 * others, so it normally stays false after parsing until client code sets it. invoiceAttachments
 * is List<Any?>, so Gson fills it with generic values such as maps, strings or doubles rather than
 * a typed model. Being a plain class, not a data class, two instances compare by identity, not by
 * field values.
 */
class MySalesInvoiceListResponse(

	@field:SerializedName("total_invoice_ugst")
	var totalInvoiceUgst: String? = null,

	@field:SerializedName("cs_id")
	var csId: String? = null,

	@field:SerializedName("total_invoice_cess")
	var totalInvoiceCess: String? = null,

	@field:SerializedName("customer_ship_location_name")
	var customerShipLocationName: String? = null,

	@field:SerializedName("is_b2g")
	var isB2g: String? = null,

	@field:SerializedName("vendor_first_name")
	var vendorFirstName: String? = null,

	@field:SerializedName("seller_location_address")
	var sellerLocationAddress: String? = null,

	@field:SerializedName("seller_trade_name")
	var sellerTradeName: String? = null,

	@field:SerializedName("conversion_rate")
	var conversionRate: String? = null,

	@field:SerializedName("irp_error")
	var irpError: String? = null,

	@field:SerializedName("e_commerce_gst")
	var eCommerceGst: String? = null,

	@field:SerializedName("balance_credit_limit")
	var balanceCreditLimit: String? = null,

	@field:SerializedName("seller_building_name")
	var sellerBuildingName: String? = null,

	@field:SerializedName("invoice_date")
	var invoiceDate: String? = null,

	@field:SerializedName("e_invoice_status")
	var eInvoiceStatus: String? = null,

	@field:SerializedName("e_inv_cancel_status")
	var eInvCancelStatus: String? = null,

	@field:SerializedName("vendor_last_name")
	var vendorLastName: String? = null,

	@field:SerializedName("bill_to_location")
	var billToLocation: String? = null,

	@field:SerializedName("total_invoice_igst")
	var totalInvoiceIgst: String? = null,

	@field:SerializedName("ship_to_location")
	var shipToLocation: String? = null,

	@field:SerializedName("total_invoice_sgst")
	var totalInvoiceSgst: String? = null,

	@field:SerializedName("customer_first_name")
	var customerFirstName: String? = null,

	@field:SerializedName("customer_code")
	var customerCode: String? = null,

	@field:SerializedName("buyer_pincode")
	var buyerPincode: String? = null,

	@field:SerializedName("customer_bill_location_name")
	var customerBillLocationName: String? = null,

	@field:SerializedName("customer_bill_location")
	var customerBillLocation: String? = null,

	@field:SerializedName("added_by")
	var addedBy: String? = null,

	@field:SerializedName("buyer_district")
	var buyerDistrict: String? = null,

	@field:SerializedName("invoice_total_tax")
	var invoiceTotalTax: String? = null,

	@field:SerializedName("customer_location")
	var customerLocation: String? = null,

	@field:SerializedName("is_imported")
	var isImported: String? = null,

	@field:SerializedName("buyer_state_code")
	var buyerStateCode: String? = null,

	@field:SerializedName("buyer_trade_name")
	var buyerTradeName: String? = null,

	@field:SerializedName("grand_total_invoice_amount")
	var grandTotalInvoiceAmount: String? = null,

	@field:SerializedName("buyer_email")
	var buyerEmail: String? = null,

	@field:SerializedName("total_invoice_amount")
	var totalInvoiceAmount: String? = null,

	@field:SerializedName("irp_user_id")
	var irpUserId: String? = null,

	@field:SerializedName("seller_state_code")
	var sellerStateCode: String? = null,

	@field:SerializedName("seller_flat_no")
	var sellerFlatNo: String? = null,

	@field:SerializedName("e_inv_gen_dt")
	var eInvGenDt: String? = null,

	@field:SerializedName("buyer_phone_no")
	var buyerPhoneNo: String? = null,

	@field:SerializedName("date_added")
	var dateAdded: String? = null,

	@field:SerializedName("company_ship_location_name")
	var companyShipLocationName: String? = null,

	@field:SerializedName("total_credit_limit")
	var totalCreditLimit: String? = null,

	@field:SerializedName("e_inv_cancel_error")
	var eInvCancelError: String? = null,

	@field:SerializedName("customer_last_name")
	var customerLastName: String? = null,

	@field:SerializedName("discount_value")
	var discountValue: String? = null,

	@field:SerializedName("company_ship_location")
	var companyShipLocation: String? = null,

	@field:SerializedName("employee_code")
	var employeeCode: String? = null,

	@field:SerializedName("invoice_total")
	var invoiceTotal: String? = null,

	@field:SerializedName("added_by_last_name")
	var addedByLastName: String? = null,

	@field:SerializedName("seller_email")
	var sellerEmail: String? = null,

	@field:SerializedName("invoice_approvals")
	var invoiceApprovals: List<InvoiceApprovalsItem?>? = null,

	@field:SerializedName("is_e_commerce")
	var isECommerce: String? = null,

	@field:SerializedName("credit_period")
	var creditPeriod: String? = null,

	@field:SerializedName("e_inv_cancel_user")
	var eInvCancelUser: String? = null,

	@field:SerializedName("seller_phone_no")
	var sellerPhoneNo: String? = null,

	@field:SerializedName("total_invoice_tax")
	var totalInvoiceTax: String? = null,

	@field:SerializedName("date_updated")
	var dateUpdated: String? = null,

	@field:SerializedName("invoice_attachments")
	var invoiceAttachments: List<Any?>? = null,

	@field:SerializedName("added_by_first_name")
	var addedByFirstName: String? = null,

	@field:SerializedName("project_id")
	var projectId: String? = null,

	@field:SerializedName("is_different_document_currency")
	var isDifferentDocumentCurrency: String? = null,

	@field:SerializedName("seller_pincode")
	var sellerPincode: String? = null,

	@field:SerializedName("send_customer_mail")
	var sendCustomerMail: String? = null,

	@field:SerializedName("customer_id")
	var customerId: String? = null,

	@field:SerializedName("company_bill_location_name")
	var companyBillLocationName: String? = null,

	@field:SerializedName("seller_district")
	var sellerDistrict: String? = null,

	@field:SerializedName("currencies")
	var currencies: String? = null,

	@field:SerializedName("buyer_flat_no")
	var buyerFlatNo: String? = null,

	@field:SerializedName("irp_status")
	var irpStatus: String? = null,

	@field:SerializedName("buyer_building_name")
	var buyerBuildingName: String? = null,

	@field:SerializedName("status")
	var status: String? = null,

	@field:SerializedName("invoice_no")
	var invoiceNo: String? = null,

	@field:SerializedName("buyer_gstin")
	var buyerGstin: String? = null,

	var allowEditButton: Boolean = false,

	@field:SerializedName("invoice_items")
	var invoiceItems: List<InvoiceItemsItem?>? = null,

	@field:SerializedName("id")
	var id: String? = null,

	@field:SerializedName("project_name")
	var projectName: String? = null,

	@field:SerializedName("total_invoice_cgst")
	var totalInvoiceCgst: String? = null,

	@field:SerializedName("company_id")
	var companyId: String? = null,

	@field:SerializedName("e_inv_cancel_dt")
	var eInvCancelDt: String? = null,

	@field:SerializedName("reason")
	var reason: String? = null,

	@field:SerializedName("total_invoice_other_tax")
	var totalInvoiceOtherTax: String? = null,

	@field:SerializedName("buyer_location_address")
	var buyerLocationAddress: String? = null,

	@field:SerializedName("seller_building_no")
	var sellerBuildingNo: String? = null,

	@field:SerializedName("grand_total")
	var grandTotal: String? = null,

	@field:SerializedName("customer_invoice_date")
	var customerInvoiceDate: String? = null,

	@field:SerializedName("invoice_due_date")
	var invoiceDueDate: String? = null,

	@field:SerializedName("project_code")
	var projectCode: String? = null,

	@field:SerializedName("seller_gstin")
	var sellerGstin: String? = null,

	@field:SerializedName("buyer_building_no")
	var buyerBuildingNo: String? = null,
)
