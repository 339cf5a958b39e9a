/*
 * Holds the server's answer to a save or update. The status stays false when the key is missing.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.model.saveInvoice

import com.google.gson.annotations.SerializedName

class SaveOrderResponse {
    @SerializedName("status")
    var isStatus: Boolean = false

    @SerializedName("message")
    var message: String? = null
}
