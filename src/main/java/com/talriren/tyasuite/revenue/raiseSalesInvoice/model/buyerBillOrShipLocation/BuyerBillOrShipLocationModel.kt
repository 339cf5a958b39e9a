/*
 * Wraps a status flag and a list of location entries parsed by Gson.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.model.buyerBillOrShipLocation

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class BuyerBillOrShipLocationModel {

    @SerializedName("status")
    var isStatus: Boolean = false

    /**
     * Declared val, so only Gson's reflection fills it.
     */
    @SerializedName("response")
    val response: ArrayList<BuyerBillOrShipLocationResponse>? = null
}
