/*
 * Sends three POST requests through AllVolleyRequest, each with a JSON body and headers from the
 * caller. Each method returns a new MutableLiveData at once, and the result listener sets its
 * value later, so callers must observe the returned object to get the outcome. The first two
 * methods parse a status envelope with Gson and publish only its inner response. The third
 * publishes the whole parsed status object. The class keeps no fields, and one instance is reused
 * through the companion object.
 */
package com.talriren.tyasuite.salesData.salesOrderForApproval.inspectSalesOrder.repo

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.talriren.tyasuite.constants.UrlConstant
import com.talriren.tyasuite.salesData.salesOrderForApproval.model.FieldsModel
import com.talriren.tyasuite.salesData.salesOrderForApproval.model.Response
import com.talriren.tyasuite.salesData.salesOrderForApproval.model.inspectOrder.InspectOrderModel
import com.talriren.tyasuite.salesData.salesOrderForApproval.model.inspectOrder.InspectOrderResponse
import com.talriren.tyasuite.salesData.salesOrderForApproval.model.updateSalesOrderApprovalStatus.UpdateSalesOrderApprovalStatus
import com.talriren.tyasuite.utility.AllVolleyRequest
import org.json.JSONObject

class InspectOrderRepo {
    companion object {
        private var INSTANCE: InspectOrderRepo? = null

        /**
         * The instance is created on the first call and the same one is returned on every later
         * call.
         */
        fun getInstance(): InspectOrderRepo? {
            if (INSTANCE == null)
                INSTANCE = InspectOrderRepo()
            return INSTANCE
        }
    }

    /**
     * Null covers every failure.
     */
    fun hitInspectSalesOrderAPI(jsonObject: JSONObject, headers: HashMap<String, String>): MutableLiveData<InspectOrderResponse> {
        // A new LiveData is made per call, so each request reports only to its own observers,
        // never to those of earlier calls.
        val data = MutableLiveData<InspectOrderResponse>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(UrlConstant.inspectSalesOrder, jsonObject, headers,
            object : AllVolleyRequest.ResultListener {
                override fun successResponse(result: String?) {
                    try {
                        val model = Gson().fromJson(result, InspectOrderModel::class.java)
                        // Status is compared with true, so a missing status counts as failure just
                        // like false. A null result makes Gson return null, and reading status
                        // then throws, which the catch turns into null.
                        if (model.status == true && model.response != null) {
                            data.value = model.response
                        } else {
                            data.value = null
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
                        // Unlike the inspect call, a true status with a missing response is not
                        // checked separately; it simply publishes that null response.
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

    /**
     * Every outcome arrives as a status and message; a transport error keeps its text.
     */
    fun hitUpdateApprovalStatusAPI(jsonObject: JSONObject, headers: HashMap<String, String>): MutableLiveData<UpdateSalesOrderApprovalStatus> {
        val data = MutableLiveData<UpdateSalesOrderApprovalStatus>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(UrlConstant.updateSalesOrderApprovalStatus, jsonObject, headers,
            object : AllVolleyRequest.ResultListener {
                override fun successResponse(result: String?) {
                    try {
                        // If result is null, Gson returns null without throwing, so observers
                        // receive null rather than the fallback below.
                        data.value = Gson().fromJson(result, UpdateSalesOrderApprovalStatus::class.java)
                    } catch (e: Exception) {
                        // Only a parse failure reaches this fixed text paired with false.
                        data.value = UpdateSalesOrderApprovalStatus("Oops!.. Something Went Wrong Please Try Again", false)
                    }
                }

                override fun errorResponse(error: String?) {
                    // A null error text is passed through as is.
                    data.value = UpdateSalesOrderApprovalStatus(error, false)
                }
            })
        return data
    }
}
