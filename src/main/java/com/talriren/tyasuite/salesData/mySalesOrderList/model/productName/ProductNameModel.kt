/*
 * Holds a Gson-parsed reply with a row count, a status flag, and a nullable list of product name
 * entries.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.model.productName

import com.google.gson.annotations.SerializedName

class ProductNameModel {
    @SerializedName("count")
    var count = 0

    @SerializedName("status")
    var isStatus = false

    @SerializedName("response")
    var response: ArrayList<ProductNameResponse?>? = null
}
