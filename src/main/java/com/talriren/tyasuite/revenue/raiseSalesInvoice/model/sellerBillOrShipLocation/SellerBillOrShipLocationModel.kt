/*
 * Gson target for a location list reply: a row count, a status flag and the matching Locations
 * entries.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.model.sellerBillOrShipLocation

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class SellerBillOrShipLocationModel {
    @SerializedName("count_row")
    var countRow = 0

    @SerializedName("status")
    var isStatus = false

    @SerializedName("locations")
    val locations: ArrayList<Locations>? = null
}
