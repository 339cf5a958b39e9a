package com.talriren.tyasuite.salesData.salesOrderForApproval.model.salesOrderList

import com.google.gson.annotations.SerializedName

/**
 * One row of the orders waiting for this employee's approval.
 */
data class ResponseItem(

	@field:SerializedName("id")
	val id: String = "",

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

	@field:SerializedName("employee_code")
	val employeeCode: String? = null,

	@field:SerializedName("added_by_first_name")
	val addedByFirstName: String? = null,

	@field:SerializedName("total_invoice_amount")
	val totalInvoiceAmount: String? = null,

	@field:SerializedName("grand_total_invoice_amount")
	val grandTotalInvoiceAmount: String? = null,

	@field:SerializedName("invoice_approvals")
	val invoiceApprovals: List<InvoiceApprovalsItem?>? = null
)
