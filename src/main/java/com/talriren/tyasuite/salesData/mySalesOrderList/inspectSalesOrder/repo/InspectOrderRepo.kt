/*
 * Fetches one sales order and the company's field settings with POST requests, and turns every
 * outcome into one LiveData value. repoInstance creates the one repo on first use. Each hit method
 * returns a fresh MutableLiveData at once and fills it later from its listener. The two methods
 * report failure in different forms, and observers must test for the matching one.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.inspectSalesOrder.repo

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.talriren.tyasuite.constants.UrlConstant
import com.talriren.tyasuite.salesData.mySalesOrderList.model.FieldsModel
import com.talriren.tyasuite.salesData.mySalesOrderList.model.Response
import com.talriren.tyasuite.salesData.mySalesOrderList.model.inspectOrder.InspectOrderModel
import com.talriren.tyasuite.salesData.mySalesOrderList.model.inspectOrder.InspectOrderResponse
import com.talriren.tyasuite.utility.AllVolleyRequest
import org.json.JSONObject

class InspectOrderRepo {
    companion object {
        private var INSTANCE: InspectOrderRepo? = null

        fun repoInstance(): InspectOrderRepo? {
            if (INSTANCE == null)
                INSTANCE = InspectOrderRepo()
            return INSTANCE
        }
    }

    /**
     * Every failure arrives as a response with showEmptyView set; only a transport error carries
     * a message.
     */
    fun hitInspectSalesOrderAPI(jsonObject: JSONObject, headers: HashMap<String, String>): MutableLiveData<InspectOrderResponse> {
        val data = MutableLiveData<InspectOrderResponse>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(UrlConstant.inspectSalesOrder, jsonObject, headers,
            object : AllVolleyRequest.ResultListener {
                override fun successResponse(result: String?) {
                    try {
                        val model = Gson().fromJson(result, InspectOrderModel::class.java)
                        // Comparing with true also treats a missing status as failure. A true
                        // status without a response object gets the empty view as well.
                        if (model.status == true && model.response != null) {
                            data.value = model.response
                        } else {
                            data.value = InspectOrderResponse(showEmptyView = true)
                        }
                    } catch (e: Exception) {
                        // Any exception while reading the reply lands here and shows the empty
                        // view, with errorMessage left as "".
                        data.value = InspectOrderResponse(showEmptyView = true)
                    }
                }

                override fun errorResponse(error: String?) {
                    // A null error text becomes "", so errorMessage is never null.
                    data.value = InspectOrderResponse(showEmptyView = true, errorMessage = error ?: "")
                }
            })
        return data
    }

    /**
     * Null covers every failure.
     */
    fun hitFieldsVisibility(jsonObject: JSONObject, headers: HashMap<String, String>): MutableLiveData<Response> {
        val data = MutableLiveData<Response>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(UrlConstant.fieldVisibility, jsonObject, headers,
            object : AllVolleyRequest.ResultListener {
                override fun successResponse(result: String?) {
                    try {
                        val model = Gson().fromJson(result, FieldsModel::class.java)
                        // A true status still yields null when the reply carries no response
                        // object.
                        data.value = if (model.status == true) model.response else null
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
