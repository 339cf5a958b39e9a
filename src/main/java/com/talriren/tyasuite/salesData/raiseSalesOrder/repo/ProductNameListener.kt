/*
 * Parses the product-name reply with Gson into ProductNameModel and sets its response list on the
 * LiveData from AddProductRepo. The list is set only when status is true and the list is
 * non-empty. Parse failures, error callbacks and every other outcome set null, so observers still
 * get exactly one value.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.repo

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.productName.ProductNameModel
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.productName.ProductNameResponse
import com.talriren.tyasuite.utility.AllVolleyRequest

class ProductNameListener(val productNameList: MutableLiveData<ArrayList<ProductNameResponse>>) :
    AllVolleyRequest.ResultListener {
    override fun successResponse(response: String?) {
        try {
            val model = Gson().fromJson<ProductNameModel>(
                response,
                ProductNameModel::class.java
            )

            // A false status posts null, so observers still receive a value.
            if (model.isStatus) {
                // An empty list is turned into null, so observers test for null alone.
                if (model.response.isNullOrEmpty()) {
                    productNameList.value = null
                } else {
                    productNameList.value = model.response
                }
            } else {
                productNameList.value = null
            }

        } catch (e: Exception) {
            // Also reached when the body is null, because fromJson then returns null and isStatus
            // throws.
            productNameList.value = null
        }
    }

    override fun errorResponse(error: String?) {
        productNameList.value = null
    }
}
