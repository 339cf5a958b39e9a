/*
 * Gson target for the vendor list; a missing status stays null, a missing response stays empty.
 */
package com.talriren.tyasuite.invoiceData.raiseDirectInvoice.model.vendor

import com.google.gson.annotations.SerializedName

class VendorModel {
    @SerializedName("status")
    var status: Boolean ?= null
    @SerializedName("response")
    var response: ArrayList<VendorResponse> = ArrayList()
}
