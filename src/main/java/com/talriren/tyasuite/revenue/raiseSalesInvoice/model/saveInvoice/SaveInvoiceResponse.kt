/*
 * A Gson envelope for a save: a status flag, false when absent, and a nullable server message,
 * which the screen can show as it came.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.model.saveInvoice

import com.google.gson.annotations.SerializedName

class SaveInvoiceResponse {
    @SerializedName("status")
    var status: Boolean = false

    @SerializedName("message")
    var message: String? = null

    /** The status as the screen reads it. */
    val isStatus get() = status
}
