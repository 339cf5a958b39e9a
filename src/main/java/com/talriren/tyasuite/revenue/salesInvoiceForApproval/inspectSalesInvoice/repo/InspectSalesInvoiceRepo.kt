/*
 * Wraps the approval screen's three Volley POST calls: the invoice, the field list and the
 * approval update. The two fetch calls collapse every failure (transport error, parse error, false
 * status) into a null value, so callers can only tell "data" from "nothing". The update call
 * instead builds a status-false object carrying a message, so the screen can show why it failed. A
 * single shared instance is reached through the companion's getter.
 */
package com.talriren.tyasuite.revenue.salesInvoiceForApproval.inspectSalesInvoice.repo

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.talriren.tyasuite.constants.ConstantUrl
import com.talriren.tyasuite.constants.UrlConstant
import com.talriren.tyasuite.revenue.salesInvoiceForApproval.model.FieldsModel
import com.talriren.tyasuite.revenue.salesInvoiceForApproval.model.Response
import com.talriren.tyasuite.revenue.salesInvoiceForApproval.model.inspectSalesInvoice.InspectInvoiceModel
import com.talriren.tyasuite.revenue.salesInvoiceForApproval.model.inspectSalesInvoice.InspectInvoiceResponse
import com.talriren.tyasuite.revenue.salesInvoiceForApproval.model.updateSalesInvoiceApprovalStatus.UpdateSalesInvoiceApprovalStatus
import com.talriren.tyasuite.utility.AllVolleyRequest

import java.util.HashMap

import org.json.JSONObject

/**
 * Repository of the approve-a-sales-invoice screen; each call returns a fresh LiveData that the
 * Volley callback fills once.
 */
class InspectSalesInvoiceRepo {
    /**
     * A lazy singleton: the getter creates the repository on its first read and returns that same
     * object afterwards; assigning null makes the next read build a new one.
     */
    companion object {
        var instance: InspectSalesInvoiceRepo? = null
            get() {
                if (field == null) {
                    field = InspectSalesInvoiceRepo()
                }
                return field
            }
    }

    /** The invoice, or null when it can't be had. */
    fun hitInspectSalesOrderAPI(jsonObject: JSONObject, headers: HashMap<String, String>): MutableLiveData<InspectInvoiceResponse> {
        // The value is set with value rather than postValue, so these callbacks must arrive on the
        // main thread.
        val data = MutableLiveData<InspectInvoiceResponse>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(UrlConstant.inspectSalesInvoice, jsonObject, headers,
            object : AllVolleyRequest.ResultListener {
                override fun successResponse(result: String?) {
                    try {
                        val response = Gson().fromJson(result, InspectInvoiceModel::class.java)
                        // A true status passes the payload through, and that payload can itself be
                        // null. A false status and a parse error both end as null. A null body
                        // also ends as null, because fromJson returns null and reading status then
                        // throws into the catch.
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

    /** The sales-invoice field list, or null. */
    fun hitFieldsVisibility(jsonObject: JSONObject, headers: HashMap<String, String>): MutableLiveData<Response> {
        val data = MutableLiveData<Response>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(ConstantUrl.salesInvoiceFieldVisibility, jsonObject, headers,
            object : AllVolleyRequest.ResultListener {
                override fun successResponse(result: String?) {
                    try {
                        val response = Gson().fromJson(result, FieldsModel::class.java)
                        // Follows the same rule as the invoice call: anything but a true status
                        // yields null.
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

    /** The server's answer to an approval or a rejection; a failed call gives status false and its error. */
    fun hitUpdateApprovalStatusAPI(jsonObject: JSONObject, headers: HashMap<String, String>): MutableLiveData<UpdateSalesInvoiceApprovalStatus> {
        val data = MutableLiveData<UpdateSalesInvoiceApprovalStatus>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(UrlConstant.updateSalesInvoiceApprovalStatus, jsonObject, headers,
            object : AllVolleyRequest.ResultListener {
                override fun successResponse(result: String?) {
                    try {
                        // Whatever the server sent is passed on as is, a false status included, so
                        // the screen shows the server's own message.
                        data.value = Gson().fromJson(result, UpdateSalesInvoiceApprovalStatus::class.java)
                    } catch (e: Exception) {
                        // A body Gson can't parse becomes status false with a fixed message.
                        data.value = UpdateSalesInvoiceApprovalStatus("Oops!.. Something Went Wrong Please Try Again", false)
                    }
                }

                override fun errorResponse(error: String?) {
                    // Volley's error text becomes the message, so the screen can show it directly.
                    data.value = UpdateSalesInvoiceApprovalStatus(error, false)
                }
            })
        return data
    }
}
