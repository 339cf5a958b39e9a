/*
 * Maps one product's ids, name, code and sales price from JSON. productName and productcode are
 * vals, which Gson still fills by reflection, and the price stays a string.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.model.productName

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ProductNameResponse : Serializable {
    @SerializedName("product_id")
    var productId: String? = null

    @SerializedName("product_catalog_id")
    var productCatalogId: String? = null

    @SerializedName("product_name")
    val productName: String? = null

    @SerializedName("productcode")
    val productcode: String? = null

    @SerializedName("sales_price")
    var salesPrice: String? = null
}
