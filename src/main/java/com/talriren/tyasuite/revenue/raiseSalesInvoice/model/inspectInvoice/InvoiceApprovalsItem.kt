/*
 * Gson maps one approval entry of an invoice: who added, approved and updated it, when, its
 * status, reason and remarks, and the approver's name and employee code, all as nullable strings.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.model.inspectInvoice

import com.google.gson.annotations.SerializedName

class InvoiceApprovalsItem {
    @SerializedName("added_by")
    var addedBy: String? = null

    @SerializedName("approval_by")
    var approvalBy: String? = null

    /**
     * Dates stay as the server's text; no format is parsed here.
     */
    @SerializedName("date_added")
    var dateAdded: String? = null

    @SerializedName("date_updated")
    var dateUpdated: String? = null

    /**
     * The status is raw text, so callers must compare it as a string.
     */
    @SerializedName("approval_status")
    var approvalStatus: String? = null

    @SerializedName("updated_by")
    var updatedBy: String? = null

    @SerializedName("reason")
    var reason: String? = null

    @SerializedName("id")
    var id: String? = null

    @SerializedName("approval_remarks")
    var approvalRemarks: String? = null

    @SerializedName("invoice_id")
    var invoiceId: String? = null

    @SerializedName("approval_first_name")
    var approvalFirstName: String? = null

    @SerializedName("employee_code")
    var employeeCode: String? = null

    @SerializedName("approval_last_name")
    var approvalLastName: String? = null
}
