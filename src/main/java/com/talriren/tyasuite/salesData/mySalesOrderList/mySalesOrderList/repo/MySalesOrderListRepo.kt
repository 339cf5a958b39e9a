/*
 * Sends a JSON body with headers by POST to a fixed sales-order summary endpoint and delivers the
 * result as LiveData of MySalesInvoiceListModel. The companion keeps one shared instance that is
 * created on first use. Each call builds a new LiveData that is empty when returned and gets its
 * value later from the Volley listener, so callers must observe it rather than read it.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.mySalesOrderList.repo

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.talriren.tyasuite.salesData.mySalesOrderList.model.mySalesInvoiceList.MySalesInvoiceListModel
import com.talriren.tyasuite.utility.AllVolleyRequest
import java.util.HashMap
import org.json.JSONObject

class MySalesOrderListRepo {
    companion object {
        private var INSTANCE: MySalesOrderListRepo? = null

        /**
         * Creates the instance on the first call and returns that same object on later calls.
         */
        fun repoInstance(): MySalesOrderListRepo? {
            if (INSTANCE == null)
                INSTANCE = MySalesOrderListRepo()

            return INSTANCE
        }
    }

    fun hitMySalesInvoiceListAPI(
        jsonObject: JSONObject,
        headers: HashMap<String, String>
    ): MutableLiveData<MySalesInvoiceListModel> {
        // A new LiveData is made on each call, and callers do not share it; it has no value until
        // a callback below sets one.
        val mutableLiveData = MutableLiveData<MySalesInvoiceListModel>()
        // This fallback model is sent for every empty or failed outcome; only emptyView, and on
        // error also message, is set on it.
        val mySalesInvoiceListModel = MySalesInvoiceListModel()

        AllVolleyRequest.volleyPostRequestJsonWithHeader(
            "https://sales.example/app/index.php//sales_order/ajax_get_my_sales_order_summary_v1",
            jsonObject,
            headers,
            object : AllVolleyRequest.ResultListener {
                override fun successResponse(result: String?) {

                    try {
                        val gson = Gson()
                        val parsedModel = gson.fromJson(result, MySalesInvoiceListModel::class.java)

                        // A true status with a non-empty response forwards the parsed model. A
                        // true status with a null or empty response, or a false status, sends the
                        // fallback with emptyView set to true.
                        if (parsedModel.isStatus) {
                            if (parsedModel.response.isNullOrEmpty()) {
                                mySalesInvoiceListModel.apply { emptyView = true }
                                mutableLiveData.value = mySalesInvoiceListModel
                            } else
                                mutableLiveData.value = parsedModel
                        } else {
                            mySalesInvoiceListModel.apply {
                                emptyView = true
                            }
                            mutableLiveData.value = mySalesInvoiceListModel
                        }
                    } catch (e: Exception) {
                        mySalesInvoiceListModel.apply {
                            this.emptyView = true
                        }
                        mutableLiveData.value = mySalesInvoiceListModel
                    }
                }

                override fun errorResponse(error: String?) {

                    mySalesInvoiceListModel.apply {
                        emptyView = true
                        // A null error becomes an empty message, so observers never see null here.
                        message = error ?: ""
                    }
                    mutableLiveData.value = mySalesInvoiceListModel
                }
            }
        )
        return mutableLiveData
    }
}
