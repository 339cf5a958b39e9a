/*
 * Holds a Gson-parsed location reply: a status flag, a row count from count_row, and a nullable
 * list of Locations.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.model.sellerBillOrShipLocation

import com.google.gson.annotations.SerializedName

class SellerBillOrShipLocationModel {
    @SerializedName("status")
    var isStatus = false

    @SerializedName("count_row")
    var countRow = 0

    @SerializedName("locations")
    var locations: ArrayList<Locations>? = null
}
