/*
 * Fetches product data for a sales invoice from two server endpoints and returns each result as
 * LiveData. Each method creates a new MutableLiveData, sends a POST with the given JSON body and
 * headers through AllVolleyRequest, and returns the LiveData right away, before any reply arrives.
 * A callback sets the value later. Gson parses the reply into a model whose status flag and
 * response list decide what is set, and every failure path sets null. Callers therefore observe
 * either a non-empty list or null. The repository holds no state except its one shared instance.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.repo

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.productDetails.ProductDetailsModel
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.productDetails.ProductDetailsResponse
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.productName.ProductNameModel
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.productName.ProductNameResponse
import com.talriren.tyasuite.utility.AllVolleyRequest
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap

class AddProductRepo {

    /**
     * Creates one AddProductRepo on the first call and returns that same object on every later
     * call.
     */
    companion object {
        private var instance: AddProductRepo? = null

        fun getRepoInstance(): AddProductRepo {
            if (instance == null)
                instance = AddProductRepo()
            return instance!!
        }
    }

    fun hitProductNameAPI(
        jsonObject: JSONObject,
        headers: HashMap<String, String>
    ): MutableLiveData<ArrayList<ProductNameResponse>> {
        // A new LiveData for each call means observers of one request never see another request's
        // result. It holds no value until a callback sets it.
        val data = MutableLiveData<ArrayList<ProductNameResponse>>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader("https://invoicing.example/app/index.php//Products/allSalesProductsByCostCenter",
            jsonObject, headers, object : AllVolleyRequest.ResultListener {
                override fun successResponse(response: String) {
                    try {
                        val model = Gson().fromJson(response, ProductNameModel::class.java)
                        // When the status flag is false, null is posted so observers still
                        // receive a value.
                        if (model.isStatus) {
                            // A missing list and an empty list both set null, so a non-null value
                            // always has at least one item.
                            if (model.response?.isEmpty() == true || model.response == null) {
                                data.value = null
                            } else {
                                data.value = model.response
                            }
                        } else {
                            data.value = null
                        }
                    } catch (ex: Exception) {
                        data.value = null
                    }
                }

                // Network and server errors also set null, so observers cannot tell an error from
                // a false status or an empty list.
                override fun errorResponse(error: String) {
                    data.value = null
                }
            })
        return data
    }

    fun hitProductDetailsAPI(
        jsonObject: JSONObject,
        headers: HashMap<String, String>
    ): MutableLiveData<ArrayList<ProductDetailsResponse>> {
        // Follows the same flow as hitProductNameAPI, but sends to the product price endpoint and
        // parses into ProductDetailsModel.
        val data = MutableLiveData<ArrayList<ProductDetailsResponse>>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader("https://invoicing.example/app/index.php//companies/get_salesinvoiceproductprice",
            jsonObject, headers, object : AllVolleyRequest.ResultListener {
                override fun successResponse(response: String) {
                    try {
                        val model = Gson().fromJson(response, ProductDetailsModel::class.java)
                        // status is compared with true, so a null status behaves like false and
                        // posts null.
                        if (model.status == true) {
                            if (model.response?.isEmpty() == true || model.response == null) {
                                data.value = null
                            } else {
                                data.value = model.response
                            }
                        } else {
                            data.value = null
                        }
                    } catch (ex: Exception) {
                        data.value = null
                    }
                }

                override fun errorResponse(error: String) {
                    data.value = null
                }
            })
        return data
    }
}
