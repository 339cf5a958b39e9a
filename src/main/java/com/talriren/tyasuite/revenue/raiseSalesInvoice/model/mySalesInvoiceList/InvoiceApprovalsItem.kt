/*
 * Holds one approval record that Gson decodes from JSON, filling each field from the key named in
 * its annotation. A key missing from the payload leaves its field null, and every value arrives as
 * text, including dates and status.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.model.mySalesInvoiceList

import com.google.gson.annotations.SerializedName

class InvoiceApprovalsItem {
    @SerializedName("approval_first_name")
    var approvalFirstName: String? = null

    @SerializedName("approval_last_name")
    var approvalLastName: String? = null

    @SerializedName("date_added")
    var dateAdded: String? = null

    @SerializedName("approval_remarks")
    var approvalRemarks: String? = null

    @SerializedName("date_updated")
    var dateUpdated: String? = null

    /**
     * approvalStatus is a plain String, so callers compare its text rather than a fixed set of
     * values.
     */
    @SerializedName("approval_status")
    var approvalStatus: String? = null

    @SerializedName("approval_by")
    var approvalBy: String? = null

    @SerializedName("employee_code")
    var employeeCode: String? = null

    @SerializedName("reason")
    var reason: String? = null

    @SerializedName("updated_by")
    var updatedBy: String? = null

    @SerializedName("id")
    var id: String? = null

    @SerializedName("invoice_id")
    var invoiceId: String? = null

    @SerializedName("added_by")
    var addedBy: String? = null
}
