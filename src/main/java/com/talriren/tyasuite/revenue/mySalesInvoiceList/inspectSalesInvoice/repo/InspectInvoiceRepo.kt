/*
 * Posts the inspect-invoice and field-visibility requests through AllVolleyRequest and turns each
 * reply into a LiveData value. Every call builds its own MutableLiveData and returns it at once.
 * The callback later sets that value at most once, so observers must attach to the returned object
 * and see nothing until the reply arrives. Failures never surface as errors: the invoice call
 * delivers a placeholder flagged by emptyView, and the field call delivers null. The shared
 * instance keeps no state between calls.
 */
package com.talriren.tyasuite.revenue.mySalesInvoiceList.inspectSalesInvoice.repo

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.talriren.tyasuite.constants.ConstantUrl
import com.talriren.tyasuite.constants.UrlConstant
import com.talriren.tyasuite.revenue.mySalesInvoiceList.model.FieldsModel
import com.talriren.tyasuite.revenue.mySalesInvoiceList.model.Response
import com.talriren.tyasuite.revenue.mySalesInvoiceList.model.inspectInvoice.InspectInvoiceModel
import com.talriren.tyasuite.revenue.mySalesInvoiceList.model.inspectInvoice.InspectInvoiceResponse
import com.talriren.tyasuite.utility.AllVolleyRequest

import java.util.HashMap

import org.json.JSONObject

/**
 * Repository of the inspect-my-sales-invoice screen; each call returns a fresh LiveData that the
 * Volley callback fills once.
 */
class InspectInvoiceRepo {
    companion object {
        private var instance: InspectInvoiceRepo? = null

        /**
         * Creates the shared repo on the first call and returns that same one afterwards.
         */
        fun getInstance(): InspectInvoiceRepo? {
            if (instance == null) {
                instance = InspectInvoiceRepo()
            }
            return instance
        }
    }

    /** The invoice, or one with emptyView set when it can't be had. */
    fun hitInspectInvoiceAPI(jsonObject: JSONObject, headers: HashMap<String, String>): MutableLiveData<InspectInvoiceResponse> {
        val data = MutableLiveData<InspectInvoiceResponse>()
        // This placeholder is used only on the failure paths; a good reply delivers the parsed
        // inner object instead, so emptyView stays false there.
        val model = InspectInvoiceResponse()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(UrlConstant.inspectSalesInvoice, jsonObject, headers,
            object : AllVolleyRequest.ResultListener {
                override fun successResponse(result: String?) {
                    try {
                        val response = Gson().fromJson(result, InspectInvoiceModel::class.java)
                        // Requires status to be exactly true and the inner object to be non-null.
                        // A null or malformed body makes fromJson or the status read throw, and
                        // the catch turns that into the same empty placeholder.
                        if (response.status == true && response.response != null) {
                            data.value = response.response
                        } else {
                            model.emptyView = true
                            data.value = model
                        }
                    } catch (e: Exception) {
                        model.emptyView = true
                        data.value = model
                    }
                }

                override fun errorResponse(error: String?) {
                    model.emptyView = true
                    data.value = model
                }
            })
        return data
    }

    /** The sales-invoice field list, or null. */
    fun hitFieldsVisibility(jsonObject: JSONObject, headers: HashMap<String, String>): MutableLiveData<Response> {
        val data = MutableLiveData<Response>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(ConstantUrl.salesInvoiceFieldVisibility, jsonObject, headers,
            object : AllVolleyRequest.ResultListener {
                override fun successResponse(result: String?) {
                    try {
                        val response = Gson().fromJson(result, FieldsModel::class.java)
                        // Anything but status true yields null, so observers cannot tell a
                        // rejected request from a network or parse failure.
                        data.value = if (response.status == true) response.response else null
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
