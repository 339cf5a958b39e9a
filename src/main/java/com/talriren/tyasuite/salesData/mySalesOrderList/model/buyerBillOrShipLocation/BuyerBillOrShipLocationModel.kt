/*
 * Gson shape for a buyer location reply: a status flag and a nullable list of response entries.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.model.buyerBillOrShipLocation

import com.google.gson.annotations.SerializedName

class BuyerBillOrShipLocationModel {
    @SerializedName("response")
    var response: ArrayList<BuyerBillOrShipLocationResponse?>? = null

    @SerializedName("status")
    var isStatus: Boolean = false
}
