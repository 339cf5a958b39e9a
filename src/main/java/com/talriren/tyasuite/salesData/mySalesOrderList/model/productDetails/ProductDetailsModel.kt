/*
 * Holds a Gson-parsed reply: an index string, the status flag as isStatus, and a nullable list of
 * ProductDetailsResponse entries.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.model.productDetails

import com.google.gson.annotations.SerializedName

class ProductDetailsModel {
    @SerializedName("index")
    var index: String? = null

    @SerializedName("status")
    var isStatus = false

    @SerializedName("response")
    var response: ArrayList<ProductDetailsResponse?>? = null
}
