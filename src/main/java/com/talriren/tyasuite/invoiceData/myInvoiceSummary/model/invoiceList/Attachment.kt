/*
 * Holds one attachment entry that Gson fills from JSON, nested in InvoiceListResponse under the
 * "attachment" key. All properties are nullable Strings that start as null and stay null when
 * their key is absent.
 */
package com.talriren.tyasuite.invoiceData.myInvoiceSummary.model.invoiceList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Attachment {
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("company_id")
    @Expose
    var companyId: String? = null

    @SerializedName("invoice_id")
    @Expose
    var invoiceId: String? = null

    @SerializedName("attchement_type")
    @Expose
    var attchementType: String? = null

    @SerializedName("attachment")
    @Expose
    var attachment: String? = null

    @SerializedName("attachment_name")
    @Expose
    var attachmentName: String? = null

    @SerializedName("attachment_url")
    @Expose
    var attachmentUrl: String? = null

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
}
