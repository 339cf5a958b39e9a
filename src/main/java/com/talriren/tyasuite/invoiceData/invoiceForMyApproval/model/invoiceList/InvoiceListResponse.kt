/*
 * Describes one invoice in the list reply. It holds who added the invoice, its vendor, its
 * location and its amount as plain strings, plus nested Approvals and Attachment lists that Gson
 * decodes from the approvals and attachment keys. Nothing here parses or checks values, so callers
 * must handle null for any missing key and must convert amounts and dates themselves.
 */
package com.talriren.tyasuite.invoiceData.invoiceForMyApproval.model.invoiceList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class InvoiceListResponse {
    @SerializedName("added_by")
    @Expose
    var addedBy: String? = null

    @SerializedName("added_by_employee_code")
    @Expose
    var addedByEmployeeCode: String? = null

    @SerializedName("added_by_first_name")
    @Expose
    var addedByFirstName: String? = null

    @SerializedName("added_by_last_name")
    @Expose
    var addedByLastName: String? = null

    /**
     * This list is null when the key is absent but empty when the JSON holds an empty array, so a
     * check for no approvals must handle both cases.
     */
    @SerializedName("approvals")
    @Expose
    var approvals: List<Approvals>? = null

    @SerializedName("attachment")
    @Expose
    var attachment: List<Attachment>? = null

    @SerializedName("company_id")
    @Expose
    var companyId: String? = null

    @SerializedName("date_added")
    @Expose
    var dateAdded: String? = null

    @SerializedName("date_updated")
    @Expose
    var dateUpdated: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("invoice_amount")
    @Expose
    var invoiceAmount: String? = null

    @SerializedName("invoice_date")
    @Expose
    var invoiceDate: String? = null

    @SerializedName("invoice_no")
    @Expose
    var invoiceNo: String? = null

    @SerializedName("location")
    @Expose
    var location: String? = null

    @SerializedName("location_9digit_code")
    @Expose
    var location9digitCode: String? = null

    @SerializedName("nick_name")
    @Expose
    var nickName: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    /**
     * The Kotlin name starts with an underscore because an identifier cannot begin with a digit;
     * the annotation maps it to the key 9digit_code.
     */
    @SerializedName("9digit_code")
    @Expose
    var _9digitCode: String? = null

    @SerializedName("vendor_code")
    @Expose
    var vendorCode: String? = null

    @SerializedName("vendor_first_name")
    @Expose
    var vendorFirstName: String? = null

    @SerializedName("vendor_id")
    @Expose
    var vendorId: String? = null

    @SerializedName("vendor_last_name")
    @Expose
    var vendorLastName: String? = null
}
