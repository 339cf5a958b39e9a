/*
 * Holds one approval record that Gson fills from a JSON object, binding each property to the key
 * named in its @SerializedName; InvoiceListResponse carries a list of these under "approvals".
 * Every property is a nullable String that starts as null, so any key missing from the JSON leaves
 * its property null and readers must check before use.
 */
package com.talriren.tyasuite.invoiceData.myInvoiceSummary.model.invoiceList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Approvals {
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("approval_code")
    @Expose
    var approvalCode: String? = null

    @SerializedName("company_id")
    @Expose
    var companyId: String? = null

    @SerializedName("invoice_id")
    @Expose
    var invoiceId: String? = null

    /**
     * Kept as raw text; no status value is checked or converted here.
     */
    @SerializedName("approval_status")
    @Expose
    var approvalStatus: String? = null

    @SerializedName("approval_by")
    @Expose
    var approvalBy: String? = null

    @SerializedName("reason")
    @Expose
    var reason: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("date_updated")
    @Expose
    var dateUpdated: String? = null

    @SerializedName("date_added")
    @Expose
    var dateAdded: String? = null

    @SerializedName("approval_first_name")
    @Expose
    var approvalFirstName: String? = null

    @SerializedName("approval_last_name")
    @Expose
    var approvalLastName: String? = null

}
