/*
 * Seller billing or shipping location as decoded by Gson; Serializable so instances can travel
 * through Android Intent extras or Bundles.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.model.sellerBillOrShipLocation

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Locations:Serializable {
    @SerializedName("gst_no")
    var gstNo: String? = null

    @SerializedName("id")
    var id: String? = null

    /**
     * This JSON key is camelCase, unlike the other snake_case keys.
     */
    @SerializedName("isUgstApplicable")
    var isUgstApplicable: String? = null

    @SerializedName("location_code_9_digit")
    var locationCode9Digit: String? = null

    @SerializedName("location_id")
    var locationId: String? = null

    @SerializedName("location_nick_name")
    var locationNickName: String? = null
}
