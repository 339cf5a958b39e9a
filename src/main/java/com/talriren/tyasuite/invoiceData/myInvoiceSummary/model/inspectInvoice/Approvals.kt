/*
 * Holds one approval entry of an invoice as read from JSON. Each nullable String property is bound
 * to its JSON key by @SerializedName, so a key missing from the JSON leaves that property null.
 * The class implements Serializable so it can go through Java serialization, and
 * InspectInvoiceResponse holds a list of these under "approvals".
 */
package com.talriren.tyasuite.invoiceData.myInvoiceSummary.model.inspectInvoice

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Approvals : Serializable {
    @Expose
    @SerializedName("id")
    var id: String? = null
    @Expose
    @SerializedName("company_id")
    var companyId: String? = null
    @Expose
    @SerializedName("invoice_id")
    var invoiceId: String? = null
    @Expose
    @SerializedName("approval_by")
    var approvalBy: String? = null
    @Expose
    @SerializedName("approval_status")
    var approvalStatus: String? = null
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
    @SerializedName("reason")
    var reason: String? = null
    @Expose
    @SerializedName("approval_first_name")
    var approvalFirstName: String? = null
    @Expose
    @SerializedName("approval_last_name")
    var approvalLastName: String? = null
    @Expose
    @SerializedName("approval_code")
    var approvalCode: String? = null

    /**
     * Has no JSON annotation and is a val fixed to true when the object is built.
     */
    val isChecked = true
}
