/*
 * Holds one approval entry of an invoice as Gson reads it: the approver's names and code, the
 * status, reason and remarks, and audit fields, all as nullable text.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.model.inspectInvoice

import com.google.gson.annotations.SerializedName

class InvoiceApprovalsItem {
    @SerializedName("approval_last_name")
    var approvalLastName: String? = null

    @SerializedName("reason")
    var reason: String? = null

    @SerializedName("approval_status")
    var approvalStatus: String? = null

    @SerializedName("approval_first_name")
    var approvalFirstName: String? = null

    @SerializedName("employee_code")
    var employeeCode: String? = null

    @SerializedName("approval_by")
    var approvalBy: String? = null

    @SerializedName("approval_remarks")
    var approvalRemarks: String? = null

    @SerializedName("added_by")
    var addedBy: String? = null

    @SerializedName("updated_by")
    var updatedBy: String? = null

    @SerializedName("id")
    var id: String? = null

    /**
     * Dates are kept as raw text with no parsing here, so ordering entries by them compares
     * strings, not times.
     */
    @SerializedName("date_added")
    var dateAdded: String? = null

    @SerializedName("date_updated")
    var dateUpdated: String? = null

    /**
     * The invoice id links this entry back to its invoice, as text.
     */
    @SerializedName("invoice_id")
    var invoiceId: String? = null

}
