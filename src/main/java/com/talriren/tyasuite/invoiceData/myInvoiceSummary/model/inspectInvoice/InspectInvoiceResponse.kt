/*
 * Describes one invoice in the inspect reply, with vendor, location, creator and amount fields
 * kept as raw Strings and two nested lists of Approvals and Attachment. Gson binds each property
 * to the key in its @SerializedName, so a missing key leaves null. Nothing here parses amounts or
 * dates, so callers must convert them and check for null.
 */
package com.talriren.tyasuite.invoiceData.myInvoiceSummary.model.inspectInvoice

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class InspectInvoiceResponse {
    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("company_id")
    var companyId: String? = null

    @Expose
    @SerializedName("location")
    var location: String? = null

    @Expose
    @SerializedName("location_9digit_code")
    var location9digitCode: String? = null

    @Expose
    @SerializedName("vendor_id")
    var vendorId: String? = null

    @Expose
    @SerializedName("vendor_code")
    var vendorCode: String? = null

    @Expose
    @SerializedName("vendor_first_name")
    var vendorFirstName: String? = null

    @Expose
    @SerializedName("vendor_last_name")
    var vendorLastName: String? = null

    @Expose
    @SerializedName("invoice_no")
    var invoiceNo: String? = null

    @Expose
    @SerializedName("invoice_amount")
    var invoiceAmount: String? = null

    @Expose
    @SerializedName("invoice_date")
    var invoiceDate: String? = null

    @Expose
    @SerializedName("added_by")
    var addedBy: String? = null

    @Expose
    @SerializedName("status")
    var status: String? = null

    @Expose
    @SerializedName("date_added")
    var dateAdded: String? = null

    @Expose
    @SerializedName("date_updated")
    var dateUpdated: String? = null

    @Expose
    @SerializedName("nick_name")
    var nickName: String? = null

    /**
     * The JSON key begins with a digit, which a plain Kotlin identifier cannot, so the property
     * name differs from the key and the annotation carries the mapping.
     */
    @Expose
    @SerializedName("9digit_code")
    var digit9Code: String? = null

    @Expose
    @SerializedName("added_by_employee_code")
    var addedByEmployeeCode: String? = null

    @Expose
    @SerializedName("added_by_first_name")
    var addedByFirstName: String? = null

    @Expose
    @SerializedName("added_by_last_name")
    var addedByLastName: String? = null

    /**
     * This is null when the key is absent or null in the JSON, which is not the same as an empty
     * list for an invoice with no approvals.
     */
    @Expose
    @SerializedName("approvals")
    var approvals: List<Approvals>? = null

    @Expose
    @SerializedName("attachment")
    var attachment: List<Attachment>? = null
}
