/*
 * Holds a location-list reply that Gson fills by serialized key.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.model.sellerBillOrShipLocation

import com.google.gson.annotations.SerializedName

class SellerBillOrShipLocationModel {
    @SerializedName("count_row")
    var countRow: Int = 0

    @SerializedName("status")
    var isStatus: Boolean = false

    /**
     * As a val, only Gson's reflection sets it, and a missing key leaves it null.
     */
    @SerializedName("locations")
    val locations: ArrayList<Locations>? = null
}
