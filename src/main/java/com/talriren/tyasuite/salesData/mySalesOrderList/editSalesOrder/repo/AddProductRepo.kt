/*
 * Sends a JSON body with headers through AllVolleyRequest and turns the reply into LiveData
 * holding either product names or product details. Each call creates a new MutableLiveData,
 * returns it at once, and sets its value later from the listener callback, so observers see a
 * value only after the request finishes. Gson parses the reply into a model whose status flag and
 * response list decide the posted value. A non-empty list is posted as it is, while an empty or
 * missing list, a thrown exception or a network error posts null.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.editSalesOrder.repo

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.talriren.tyasuite.salesData.mySalesOrderList.model.productDetails.ProductDetailsModel
import com.talriren.tyasuite.salesData.mySalesOrderList.model.productDetails.ProductDetailsResponse
import com.talriren.tyasuite.salesData.mySalesOrderList.model.productName.ProductNameModel
import com.talriren.tyasuite.salesData.mySalesOrderList.model.productName.ProductNameResponse
import com.talriren.tyasuite.utility.AllVolleyRequest

import org.json.JSONObject

class AddProductRepo {

    /**
     * getInstance builds the repo on first use and then keeps returning it; setInstance can
     * replace it, and passing null makes the next getInstance build a new one.
     */
    companion object {
        private var instance: AddProductRepo? = null
        fun setInstance(repo: AddProductRepo?) {
            instance =  repo
        }

        fun getInstance(): AddProductRepo? {
            if (instance == null) setInstance(AddProductRepo())
            return instance
        }
    }

    /**
     * Every call starts a new request and returns a new LiveData, so the caller has to observe the
     * object this call returns.
     */
    fun hitProductNameAPI(jsonObject: JSONObject, headers: HashMap<String, String>) : MutableLiveData<ArrayList<ProductNameResponse?>?> {
        val data = MutableLiveData<ArrayList<ProductNameResponse?>?>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader("https://mt.orders.example/app/index.php//Products/allSalesProductsByCostCenter", jsonObject, headers, object : AllVolleyRequest.ResultListener {
            override fun successResponse(response: String?) {
                try {
                    val gson = Gson()
                    val productNameModel = gson.fromJson(response, ProductNameModel::class.java)
                    // A response with a false status leaves the live data untouched
                    if (productNameModel.isStatus) {
                        // A null list and an empty list both post null, so observers see the same
                        // value for "no products" as for a failed request.
                        if (!productNameModel.response.isNullOrEmpty()) {
                            data.value = productNameModel.response
                        } else {
                            data.value = null
                        }
                    }
                } catch (e: Exception) {
                    // Any exception while parsing or reading the model ends here, so a malformed
                    // reply posts null instead of reaching the caller.
                    data.value = null
                }
            }

            override fun errorResponse(error: String?) {
                data.value = null
            }
        })
        return data
    }

    /**
     * Follows the same flow and posting rules as hitProductNameAPI, but uses a different endpoint
     * and parses into ProductDetailsModel.
     */
    fun hitProductDetailsAPI(jsonObject: JSONObject, headers: HashMap<String, String>) : MutableLiveData<ArrayList<ProductDetailsResponse?>?> {
        val data = MutableLiveData<ArrayList<ProductDetailsResponse?>?>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader("https://mt.orders.example/app/index.php//companies/andriodgetproductdetails", jsonObject, headers, object : AllVolleyRequest.ResultListener {
            override fun successResponse(response: String?) {
                try {
                    val gson = Gson()
                    val productDetailsModel = gson.fromJson(response, ProductDetailsModel::class.java)
                    // A response with a false status leaves the live data untouched
                    if (productDetailsModel.isStatus) {
                        if (!productDetailsModel.response.isNullOrEmpty()) {
                            data.value = productDetailsModel.response
                        } else {
                            data.value = null
                        }
                    }
                } catch (e: Exception) {
                    data.value = null
                }
            }

            override fun errorResponse(error: String?) {
                data.value = null
            }
        })
        return data
    }
}
