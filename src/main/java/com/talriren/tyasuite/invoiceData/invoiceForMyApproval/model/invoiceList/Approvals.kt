/*
 * Holds one approval entry of an invoice as Gson reads it from JSON: each property is filled from
 * the key named in its SerializedName annotation and stays null when that key is absent.
 */
package com.talriren.tyasuite.invoiceData.invoiceForMyApproval.model.invoiceList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Approvals {
    @SerializedName("approval_by")
    @Expose
    var approvalBy: String? = null

    @SerializedName("approval_code")
    @Expose
    var approvalCode: String? = null

    @SerializedName("approval_first_name")
    @Expose
    var approvalFirstName: String? = null

    @SerializedName("approval_last_name")
    @Expose
    var approvalLastName: String? = null

    /**
     * approval_status and the later status are separate JSON keys, so each is filled on its own
     * and neither stands in for the other.
     */
    @SerializedName("approval_status")
    @Expose
    var approvalStatus: String? = null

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

    @SerializedName("invoice_id")
    @Expose
    var invoiceId: String? = null

    @SerializedName("reason")
    @Expose
    var reason: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null
}
