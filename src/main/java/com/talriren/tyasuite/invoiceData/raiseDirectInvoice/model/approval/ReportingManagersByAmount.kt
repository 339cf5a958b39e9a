/*
 * Wraps one group of approvers, read by Gson from the capitalised Approvals key.
 */
package com.talriren.tyasuite.invoiceData.raiseDirectInvoice.model.approval

import com.google.gson.annotations.SerializedName

class ReportingManagersByAmount {
    @SerializedName("Approvals")
    var approvals: ArrayList<Approvals>? = null
}
