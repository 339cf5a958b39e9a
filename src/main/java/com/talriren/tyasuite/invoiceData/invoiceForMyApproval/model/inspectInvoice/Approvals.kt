/*
 * Holds one approval entry for an invoice, filled by Gson from the JSON key named in each
 * property's @SerializedName. It implements Serializable so instances can be carried as
 * Java-serialized objects.
 */
package com.talriren.tyasuite.invoiceData.invoiceForMyApproval.model.inspectInvoice

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Approvals : Serializable {
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("company_id")
    @Expose
    var companyId: String? = null

    @SerializedName("invoice_id")
    @Expose
    var invoiceId: String? = null

    @SerializedName("approval_by")
    @Expose
    var approvalBy: String? = null

    @SerializedName("approval_first_name")
    @Expose
    var approvalFirstName: String? = null

    @SerializedName("approval_last_name")
    @Expose
    var approvalLastName: String? = null

    @SerializedName("approval_code")
    @Expose
    var approvalCode: String? = null

    @SerializedName("reason")
    @Expose
    var reason: String? = null

    @SerializedName("approval_status")
    @Expose
    var approvalStatus: String? = null

    @SerializedName("date_added")
    @Expose
    var dateAdded: String? = null

    @SerializedName("date_updated")
    @Expose
    var dateUpdated: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    val isChecked : Boolean = true
}
