/*
 * Gson fills this record of one approval step on a sales order from JSON, matching each snake_case
 * key given in @SerializedName.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.model.inspectOrder

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a missing key leaves null rather than failing the parse; reason,
 * approvalRemarks, addedBy and updatedBy are typed Any, so they hold whatever Gson builds for the
 * JSON value (a String, a number, a map or a list) and callers must check the type.
 */
data class InvoiceApprovalsItem(
    @SerializedName("reason")
    val reason: Any? = null,

    @SerializedName("date_updated")
    val dateUpdated: String? = null,

    @SerializedName("approval_status")
    val approvalStatus: String? = null,

    @SerializedName("approval_by")
    val approvalBy: String? = null,

    @SerializedName("approval_last_name")
    val approvalLastName: String? = null,

    @SerializedName("employee_code")
    val employeeCode: String? = null,

    @SerializedName("date_added")
    val dateAdded: String? = null,

    @SerializedName("approval_remarks")
    val approvalRemarks: Any? = null,

    @SerializedName("added_by")
    val addedBy: Any? = null,

    @SerializedName("approval_first_name")
    val approvalFirstName: String? = null,

    @SerializedName("sales_order_id")
    val salesOrderId: String? = null,

    @SerializedName("updated_by")
    val updatedBy: Any? = null,

    @SerializedName("id")
    val id: String? = null,
)
