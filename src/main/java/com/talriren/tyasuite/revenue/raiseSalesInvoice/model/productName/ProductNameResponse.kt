/*
 * A Gson-mapped product record. The ids, name, code and sales price all arrive as nullable
 * strings, so any arithmetic on the price needs a parse first, and Serializable lets the record
 * travel in a Bundle.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.model.productName

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One sellable product of the picker; passed whole to and from ProductNameDialog. */
class ProductNameResponse : Serializable {
    @SerializedName("product_id")
    var productId: String? = null

    @SerializedName("product_catalog_id")
    var productCatalogId: String? = null

    @SerializedName("product_name")
    var productName: String? = null

    @SerializedName("productcode")
    var productcode: String? = null

    @SerializedName("sales_price")
    var salesPrice: String? = null
}
