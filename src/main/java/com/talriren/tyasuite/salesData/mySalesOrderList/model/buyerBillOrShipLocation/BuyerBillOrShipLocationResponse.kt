/*
 * Gson fills each nullable String field by its JSON key, and a missing key stays null. Being
 * Serializable, an instance can be passed in a Bundle between screens.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.model.buyerBillOrShipLocation

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One address of the buyer (customer), for its bill-to or ship-to location.
 */
class BuyerBillOrShipLocationResponse : Serializable {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("location_code")
    var locationCode: String? = null

    @SerializedName("city_name")
    var cityName: String? = null

    @SerializedName("state_name")
    var stateName: String? = null

    @SerializedName("country_name")
    var countryName: String? = null

    @SerializedName("pincode")
    var pincode: String? = null
}
