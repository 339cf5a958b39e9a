/*
 * Describes one invoice in the list reply, including who added it, the vendor and location codes,
 * and two nested lists that Gson builds element by element into Approvals and Attachment objects.
 * Its scalar properties are nullable Strings that stay null when their key is missing, so even
 * numeric-looking data such as the amount arrives as text.
 */
package com.talriren.tyasuite.invoiceData.myInvoiceSummary.model.invoiceList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class InvoiceListResponse {
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("company_id")
    @Expose
    var companyId: String? = null

    @SerializedName("location")
    @Expose
    var location: String? = null

    @SerializedName("location_9digit_code")
    @Expose
    var location9digitCode: String? = null

    @SerializedName("vendor_id")
    @Expose
    var vendorId: String? = null

    @SerializedName("nick_name")
    @Expose
    var nickName: String? = null

    @SerializedName("vendor_code")
    @Expose
    var vendorCode: String? = null

    @SerializedName("9digit_code")
    @Expose
    var _9digitCode: String? = null

    @SerializedName("invoice_date")
    @Expose
    var invoiceDate: String? = null

    /**
     * Not parsed to a number here; a value such as "1500.00" is kept exactly as sent.
     */
    @SerializedName("invoice_amount")
    @Expose
    var invoiceAmount: String? = null

    @SerializedName("invoice_no")
    @Expose
    var invoiceNo: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("date_updated")
    @Expose
    var dateUpdated: String? = null

    @SerializedName("date_added")
    @Expose
    var dateAdded: String? = null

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

    @SerializedName("vendor_first_name")
    @Expose
    var vendorFirstName: String? = null

    @SerializedName("vendor_last_name")
    @Expose
    var vendorLastName: String? = null

    @SerializedName("approvals")
    @Expose
    var approvals: List<Approvals>? = null

    @SerializedName("attachment")
    @Expose
    var attachment: List<Attachment>? = null

}
