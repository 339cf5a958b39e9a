/*
 * Gson target for one approval record on an invoice; each field is a nullable String that stays
 * null when its key is missing.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.model.inspectInvoice

import com.google.gson.annotations.SerializedName

class InvoiceApprovalsItem {
    /**
     * Both timestamps are kept as the raw text sent, with no date parsing here.
     */
    @SerializedName("date_updated")
    var dateUpdated: String? = null

    @SerializedName("approval_last_name")
    var approvalLastName: String? = null

    @SerializedName("approval_status")
    var approvalStatus: String? = null

    @SerializedName("added_by")
    var addedBy: String? = null

    @SerializedName("date_added")
    var dateAdded: String? = null

    @SerializedName("invoice_id")
    var invoiceId: String? = null

    @SerializedName("updated_by")
    var updatedBy: String? = null

    /**
     * The approver's name comes split into first and last parts, so showing it means joining two
     * fields that may each be null.
     */
    @SerializedName("approval_first_name")
    var approvalFirstName: String? = null

    @SerializedName("id")
    var id: String? = null

    @SerializedName("approval_by")
    var approvalBy: String? = null

    @SerializedName("approval_remarks")
    var approvalRemarks: String? = null

    @SerializedName("employee_code")
    var employeeCode: String? = null

    @SerializedName("reason")
    var reason: String? = null
}
