/*
 * Turns the raw product-details reply into the LiveData given by AddProductRepo. The body is
 * parsed with Gson into ProductDetailsModel, and its list is set only when status is true and the
 * list has items. Every other outcome sets null, so observers get one value per request either
 * way.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.repo

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.productDetails.ProductDetailsModel
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.productDetails.ProductDetailsResponse
import com.talriren.tyasuite.utility.AllVolleyRequest

class ProductDetailsListener(val productDetails: MutableLiveData<ArrayList<ProductDetailsResponse>>) :
    AllVolleyRequest.ResultListener {
    override fun successResponse(response: String?) {
        try {
            val model = Gson().fromJson<ProductDetailsModel>(
                response,
                ProductDetailsModel::class.java
            )

            // When status is false null is posted, the same as on parse or network failure.
            if (model.isStatus) {
                // An empty list counts as no list, so observers never receive an empty ArrayList.
                if (model.response.isNullOrEmpty()) {
                    productDetails.value = null
                } else {
                    productDetails.value = model.response
                }
            } else {
                productDetails.value = null
            }

        } catch (e: Exception) {
            // Catches malformed JSON and a null body; fromJson returns null for a null string, so
            // reading isStatus then throws.
            productDetails.value = null
        }
    }

    override fun errorResponse(error: String?) {
        productDetails.value = null
    }
}
