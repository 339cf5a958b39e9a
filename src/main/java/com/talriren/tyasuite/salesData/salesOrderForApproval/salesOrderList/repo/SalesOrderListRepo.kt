/*
 * Posts a JSON body with headers to the pending sales-order approval endpoint and exposes the
 * outcome as LiveData. One lazily created instance serves every caller, but each call builds its
 * own LiveData and fills it once from the request callback. Only a true status with a non-empty
 * response list delivers the parsed model. Every other outcome delivers a fresh model flagged
 * emptyView, and a failed request also carries the error text.
 */
package com.talriren.tyasuite.salesData.salesOrderForApproval.salesOrderList.repo

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.talriren.tyasuite.salesData.salesOrderForApproval.model.salesOrderList.ResponseItem
import com.talriren.tyasuite.salesData.salesOrderForApproval.model.salesOrderList.SalesOrderListModel
import com.talriren.tyasuite.utility.AllVolleyRequest
import org.json.JSONObject

class SalesOrderListRepo {
    companion object {
        /**
         * Created on first read and reused afterwards, so the getter never returns null.
         */
        var instance: SalesOrderListRepo? = null
            get() {
                if (field == null) {
                    field = SalesOrderListRepo()
                }
                return field
            }
    }

    fun hitSalesOrderListAPI(jsonObject: JSONObject, headers: java.util.HashMap<String, String>): MutableLiveData<SalesOrderListModel>? {
        val data = MutableLiveData<SalesOrderListModel>()
        // Fallback model shared by every failure branch; only emptyView and errorMessage are ever
        // set on it.
        val responseModel=SalesOrderListModel()
        val baseURL = "https://backend.example/talriren/index.php//sales_order/ajax_get_pending_sales_order_approval_v1"
        AllVolleyRequest.volleyPostRequestJsonWithHeader(baseURL, jsonObject, headers, object : AllVolleyRequest.ResultListener {
            override fun successResponse(resultData: String?) {
                try {
                    val gson = Gson()
                    val model = gson.fromJson(resultData, SalesOrderListModel::class.java)
                    if (model.status == true) {
                        // If response is not a collection, the cast throws and the catch below
                        // shows the empty view.
                        val responseArray = model.response as Collection<ResponseItem>?
                        if (responseArray.isNullOrEmpty()) {
                            responseModel.emptyView = true
                            data.value = responseModel
                        } else {
                            data.value = model
                        }
                    } else {
                        responseModel.emptyView = true
                        data.value = responseModel
                    }
                } catch (e: Exception) {
                    responseModel.emptyView = true
                    data.value = responseModel
                }
            }

            override fun errorResponse(error: String?) {
                responseModel.emptyView = true
                // A null error is stored as an empty string.
                responseModel.errorMessage = error ?: ""
                data.value = responseModel
            }
        })
        return data
    }
}
