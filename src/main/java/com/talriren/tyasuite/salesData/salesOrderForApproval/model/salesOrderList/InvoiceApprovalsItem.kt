/*
 * Holds one approval record for a sales order, parsed by Gson from JSON. Field-level
 * SerializedName annotations bind its snake_case keys to the camelCase properties.
 */
package com.talriren.tyasuite.salesData.salesOrderForApproval.model.salesOrderList

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor and any key
 * missing from the payload stays null. The four Any? properties take whatever JSON type arrives
 * for their key.
 */
data class InvoiceApprovalsItem(

	@field:SerializedName("reason")
	val reason: Any? = null,

	@field:SerializedName("date_updated")
	val dateUpdated: String? = null,

	@field:SerializedName("approval_status")
	val approvalStatus: String? = null,

	@field:SerializedName("approval_by")
	val approvalBy: String? = null,

	@field:SerializedName("approval_last_name")
	val approvalLastName: String? = null,

	@field:SerializedName("employee_code")
	val employeeCode: String? = null,

	@field:SerializedName("date_added")
	val dateAdded: String? = null,

	@field:SerializedName("approval_remarks")
	val approvalRemarks: Any? = null,

	@field:SerializedName("added_by")
	val addedBy: Any? = null,

	@field:SerializedName("approval_first_name")
	val approvalFirstName: String? = null,

	@field:SerializedName("sales_order_id")
	val salesOrderId: String? = null,

	@field:SerializedName("updated_by")
	val updatedBy: Any? = null,

	@field:SerializedName("id")
	val id: String? = null
)
