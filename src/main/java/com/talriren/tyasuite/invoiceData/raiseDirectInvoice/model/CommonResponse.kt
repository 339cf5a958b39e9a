/*
 * Gson sets status and message from the reply's keys; absent keys keep the defaults false and
 * null.
 */
package com.talriren.tyasuite.invoiceData.raiseDirectInvoice.model

import com.google.gson.annotations.SerializedName

/** The server's answer to a save or an update: whether it was done, and its message. */
class CommonResponse {
    @SerializedName("status")
    var status: Boolean = false

    @SerializedName("message")
    var message: String? = null
}
