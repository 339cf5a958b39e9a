/*
 * Holds a product-name reply that Gson fills by serialized key.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.model.productName

import com.google.gson.annotations.SerializedName

class ProductNameModel {
    /**
     * Stays 0 when the JSON omits count.
     */
    @SerializedName("count")
    var count: Int = 0

    @SerializedName("status")
    var isStatus: Boolean = false

    @SerializedName("response")
    var response: ArrayList<ProductNameResponse>? = null
}
