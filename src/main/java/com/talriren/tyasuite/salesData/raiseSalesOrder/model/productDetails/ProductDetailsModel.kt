/*
 * Holds a product-details reply that Gson fills by matching each serialized key.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.model.productDetails

import com.google.gson.annotations.SerializedName

class ProductDetailsModel {
    @SerializedName("index")
    var index: String? = null

    @SerializedName("status")
    var isStatus: Boolean = false

    /**
     * Stays null when the reply has no response key.
     */
    @SerializedName("response")
    var response: ArrayList<ProductDetailsResponse>? = null
}
