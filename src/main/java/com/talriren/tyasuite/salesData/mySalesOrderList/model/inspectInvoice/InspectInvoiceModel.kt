/*
 * Gson wrapper pairing one inspected invoice payload with a status flag that defaults to false.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.model.inspectInvoice

import com.google.gson.annotations.SerializedName

class InspectInvoiceModel {
    @SerializedName("response")
    var response: InspectInvoiceResponse? = null

    @SerializedName("status")
    var isStatus = false

}
