/*
 * Sends an edited sales order to the update endpoint and hands the result back through LiveData.
 * getInstance creates the one repo on first use. Each call returns a fresh MutableLiveData at
 * once. Its value arrives later, from one of the two listener methods, so callers must observe it.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.editSalesOrder.repo

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.talriren.tyasuite.constants.UrlConstant
import com.talriren.tyasuite.salesData.mySalesOrderList.model.saveInvoice.SaveOrderResponse
import com.talriren.tyasuite.utility.AllVolleyRequest
import org.json.JSONObject

class EditOrderRepo {
    companion object {
        private var INSTANCE: EditOrderRepo? = null

        fun getInstance(): EditOrderRepo? {
            if (INSTANCE == null)
                INSTANCE = EditOrderRepo()
            return INSTANCE
        }
    }

    /**
     * Never publishes null: a parsed reply is forwarded whatever its status, failures carry
     * status false and a message.
     */
    fun hitUpdateSalesOrderAPI(jsonObject: JSONObject, headers: HashMap<String, String>): MutableLiveData<SaveOrderResponse> {
        val data = MutableLiveData<SaveOrderResponse>()
        // Made before the request so either callback can fill it. Its status keeps the default
        // false, so the two failure paths differ only in the message.
        val errorModel = SaveOrderResponse()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(UrlConstant.updateSalesOrder, jsonObject, headers,
            object : AllVolleyRequest.ResultListener {
                override fun successResponse(result: String?) {
                    try {
                        // The server's status is passed on as it is, so an observer must check
                        // isStatus. A false status here is a refusal, not a transport failure.
                        data.value = Gson().fromJson(result, SaveOrderResponse::class.java)
                    } catch (e: Exception) {
                        errorModel.message = "Unable to update sales order"
                        data.value = errorModel
                    }
                }

                override fun errorResponse(error: String?) {
                    errorModel.message = error
                    data.value = errorModel
                }
            })
        return data
    }
}
