/*
 * Gson target for a product-name reply: count, status flag and product list.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.model.productName

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ProductNameModel {
    @SerializedName("count")
    var count = 0

    @SerializedName("status")
    var isStatus = false

    /**
     * Null when the reply omits response.
     */
    @SerializedName("response")
    var response: ArrayList<ProductNameResponse>? = null
}
