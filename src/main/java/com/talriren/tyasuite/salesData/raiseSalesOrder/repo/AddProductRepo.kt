/*
 * Sends the two product lookups for a sales order, a product list by cost center and the details
 * of a product, as POST requests with a JSON body and headers supplied by the caller. Each call
 * creates a fresh MutableLiveData, gives it to a listener that fills it from the response later,
 * and returns it at once. The caller must therefore observe it rather than read its value right
 * away.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.repo

import androidx.lifecycle.MutableLiveData

import com.talriren.tyasuite.salesData.raiseSalesOrder.model.productDetails.ProductDetailsResponse
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.productName.ProductNameResponse
import com.talriren.tyasuite.utility.AllVolleyRequest

import org.json.JSONObject

class AddProductRepo {

    fun hitProductNameAPI(
        jsonObject: JSONObject,
        headers: HashMap<String, String>
    ): MutableLiveData<ArrayList<ProductNameResponse>> {
        // Starts with no value and gets one only when ProductNameListener handles a success or an
        // error.
        val productNameList = MutableLiveData<ArrayList<ProductNameResponse>>()
        AllVolleyRequest
            .volleyPostRequestJsonWithHeader(
                "https://sales-backend.example/app/index.php//Products/allSalesProductsByCostCenter", jsonObject,
                headers, ProductNameListener(productNameList)
            )

        return productNameList
    }

    fun hitProductDetailsAPI(
        jsonObject: JSONObject,
        headers: HashMap<String, String>
    ): MutableLiveData<ArrayList<ProductDetailsResponse>> {
        val productDetails = MutableLiveData<ArrayList<ProductDetailsResponse>>()
        // The details listener writes into this holder, so each call has its own result channel.
        AllVolleyRequest
            .volleyPostRequestJsonWithHeader(
                "https://sales-backend.example/app/index.php//companies/andriodgetproductdetails", jsonObject,
                headers,
                ProductDetailsListener(productDetails)
            )
        return productDetails
    }

    companion object {
        private var repo: AddProductRepo? = null

        /**
         * Creates the instance on the first call and returns that same object on every later call.
         */
        fun getRepoInstance(): AddProductRepo {
            if (repo == null) {
                repo = AddProductRepo()
            }
            return repo!!
        }
    }
}
