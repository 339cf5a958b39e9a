/*
 * Models one inspected invoice as decoded by Gson, with its header, submitter and vendor details
 * as Strings. It also carries two nested lists, attachment and approvals, whose elements map to
 * Attachment and Approvals. All values, including invoiceAmount and invoiceDate, arrive as text,
 * so any arithmetic or date handling must parse them first.
 */
package com.talriren.tyasuite.invoiceData.invoiceForMyApproval.model.inspectInvoice

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class InspectInvoiceResponse {
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("company_id")
    @Expose
    var companyId: String? = null

    @SerializedName("location")
    @Expose
    var location: String? = null

    @SerializedName("invoice_no")
    @Expose
    var invoiceNo: String? = null

    @SerializedName("invoice_date")
    @Expose
    var invoiceDate: String? = null

    @SerializedName("invoice_amount")
    @Expose
    var invoiceAmount: String? = null

    @SerializedName("added_by")
    @Expose
    var addedBy: String? = null

    @SerializedName("added_by_first_name")
    @Expose
    var addedByFirstName: String? = null

    @SerializedName("added_by_last_name")
    @Expose
    var addedByLastName: String? = null

    @SerializedName("added_by_employee_code")
    @Expose
    var addedByEmployeeCode: String? = null

    @SerializedName("vendor_id")
    @Expose
    var vendorId: String? = null

    @SerializedName("9digit_code")
    @Expose
    var _9digitCode: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("date_added")
    @Expose
    var dateAdded: String? = null

    @SerializedName("date_updated")
    @Expose
    var dateUpdated: String? = null

    @SerializedName("nick_name")
    @Expose
    var nickName: String? = null

    @SerializedName("vendor_code")
    @Expose
    var vendorCode: String? = null

    @SerializedName("vendor_first_name")
    @Expose
    var vendorFirstName: String? = null

    @SerializedName("vendor_last_name")
    @Expose
    var vendorLastName: String? = null

    @SerializedName("location_9digit_code")
    @Expose
    var location9digitCode: String? = null

    /**
     * This is null when the key is missing and an empty list when the JSON holds an empty array,
     * so callers must handle both before iterating.
     */
    @SerializedName("attachment")
    @Expose
    var attachment: List<Attachment>? = null

    /**
     * Each element becomes an Approvals entry, kept in the order of the JSON array.
     */
    @SerializedName("approvals")
    @Expose
    var approvals: List<Approvals>? = null
}
