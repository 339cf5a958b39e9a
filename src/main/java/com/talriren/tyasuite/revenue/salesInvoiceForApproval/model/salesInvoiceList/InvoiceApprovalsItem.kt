/*
 * Holds one approval record of a sales invoice parsed by Gson, with each property read from the
 * JSON key named in its SerializedName annotation. Every property is nullable and defaults to
 * null, so a key missing from the response leaves that property null.
 */
package com.talriren.tyasuite.revenue.salesInvoiceForApproval.model.salesInvoiceList

import com.google.gson.annotations.SerializedName

/**
 * Properties typed Any? keep whatever JSON value Gson reads, so callers must check the runtime
 * type before using them.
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
