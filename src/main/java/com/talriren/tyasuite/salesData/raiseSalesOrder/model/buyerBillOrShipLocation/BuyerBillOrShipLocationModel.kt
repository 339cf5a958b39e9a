/*
 * Wraps a list of BuyerBillOrShipLocationResponse entries and a status flag, which is false when
 * the JSON leaves it out.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.model.buyerBillOrShipLocation

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class BuyerBillOrShipLocationModel {
    @SerializedName("response")
    val response: ArrayList<BuyerBillOrShipLocationResponse>? = null

    @SerializedName("status")
    var isStatus: Boolean = false
}
