/*
 * Describes one seller location in a location reply, with every field a nullable string.
 * Implementing Serializable lets instances be written by Java serialization.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.model.sellerBillOrShipLocation

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Locations : Serializable {
    @SerializedName("gst_no")
    var gstNo: String? = null

    @SerializedName("id")
    var id: String? = null

    /**
     * The flag is a nullable string, not a Boolean, and its key alone is camelCase.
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
