/*
 * Posts a JSON body with headers to the sales-summary endpoint through AllVolleyRequest and hands
 * back a LiveData right away, which gets its MySalesInvoiceListModel only when the request calls
 * back. The companion keeps one lazily created repo for callers to share. Each callback sets one
 * value: the parsed model when its status is true and its response list is not empty; otherwise a
 * fresh model marked as an empty view, which also carries the error text when the request fails.
 */
package com.talriren.tyasuite.revenue.mySalesInvoiceList.mySalesInvoiceList.repo

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.talriren.tyasuite.revenue.mySalesInvoiceList.model.mySalesInvoiceList.MySalesInvoiceListModel
import com.talriren.tyasuite.utility.AllVolleyRequest

import org.json.JSONObject

class MySalesInvoiceListRepo {

    companion object {
        /**
         * The getter creates the repo on the first read and returns that same object on every
         * later read.
         */
        var instance : MySalesInvoiceListRepo? = null
            get() {
                if (field == null) {
                    field = MySalesInvoiceListRepo()
                }
                return field
            }
    }

    fun hitMySalesInvoiceListAPI(jsonObject: JSONObject, headers: HashMap<String, String>):
            MutableLiveData<MySalesInvoiceListModel> {
        val data : MutableLiveData<MySalesInvoiceListModel> = MutableLiveData()
        // This is the fallback value for every branch that does not use the parsed data.
        val model = MySalesInvoiceListModel()

        AllVolleyRequest.volleyPostRequestJsonWithHeader("https://mt.example/app/index.php//Sales_invoices/ajax_get_my_sales_summary", jsonObject, headers,
            object: AllVolleyRequest.ResultListener {
                override fun successResponse(response: String?) {
                    try {
                        val responseData = Gson().fromJson(response, MySalesInvoiceListModel::class.java)

                        if (responseData.isStatus()) {
                            if (responseData.getResponse().isNullOrEmpty()) {
                                model.setEmptyView(true)
                                data.value = model
                            }
                            else {
                                data.value = responseData
                            }
                        }
                        else {
                            model.setEmptyView(true)
                            data.value = model
                        }
                    }
                    catch (e: Exception) {
                        model.setEmptyView(true)
                        data.value = model
                    }
                }

                override fun errorResponse(error: String?) {
                    model.setEmptyView(true)
                    // A null error is stored as an empty string.
                    model.setErrorMessage(error ?: "")
                    data.value = model
                }
        })

        return data
    }
}
