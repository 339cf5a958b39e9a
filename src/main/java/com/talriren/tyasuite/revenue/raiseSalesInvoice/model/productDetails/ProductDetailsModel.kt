/*
 * Holds a product details reply that Gson maps from JSON: a list of response entries plus index
 * and status values.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.model.productDetails

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so callers must null-check each one before use.
 */
data class ProductDetailsModel(
    @SerializedName("response" ) val response : ArrayList<ProductDetailsResponse>? = null,
    @SerializedName("index"    ) val index   : String?              = null,
    @SerializedName("status"   ) val status  : Boolean?             = null
)
