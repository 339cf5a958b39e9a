/*
 * Posts the given JSON body and headers to the pending sales approval endpoint and hands back a
 * LiveData that is filled later, when the Volley callback fires. Only a true status with a
 * non-empty response list delivers the parsed model. An empty list, a false status, a parse
 * failure or a network error each set emptyView on a fresh placeholder model instead.
 */
package com.talriren.tyasuite.revenue.salesInvoiceForApproval.salesInvoiceList.repo

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.talriren.tyasuite.revenue.salesInvoiceForApproval.model.salesInvoiceList.SalesInvoiceListModel
import com.talriren.tyasuite.utility.AllVolleyRequest

import org.json.JSONObject

class SalesInvoiceListRepo
{
    companion object
    {
        // Created on the first read and reused for every later call.
        var instance:SalesInvoiceListRepo? = null
            get() {
                if(field == null)
                    field = SalesInvoiceListRepo()
                return field
            }
    }

    // Returns at once with an empty LiveData. Each callback path sets its value once.
    fun hitSalesInvoiceListAPI(jsonObject: JSONObject,headers: HashMap<String, String>):MutableLiveData<SalesInvoiceListModel>{
        val data = MutableLiveData<SalesInvoiceListModel>()
        // Placeholder returned for every outcome other than a non-empty successful list.
        val model = SalesInvoiceListModel()

        AllVolleyRequest.volleyPostRequestJsonWithHeader("https://erp.example/app/index.php//Sales_invoices/ajax_get_pending_sales_approval",jsonObject,headers,
            object: AllVolleyRequest.ResultListener{
                override fun successResponse(response: String?) {
                    try {

                        val parsedModel = Gson().fromJson(response, SalesInvoiceListModel::class.java)

                        if(parsedModel.status==true){

                            // An empty list is reported through the placeholder model's empty view
                            if(parsedModel.response.isNullOrEmpty()) {
                                model.emptyView = true
                                data.value = model
                            }else{
                                data.value = parsedModel
                            }


                        }else{
                            model.emptyView = true
                            data.value = model
                        }

                    }
                    catch (e:Exception){
                        // A null or malformed response makes the parse or the status read throw,
                        // and that ends here as an empty view.
                        model.emptyView = true
                        data.value = model
                    }
                }

                override fun errorResponse(error: String?) {
                    model.emptyView = true
                    // Only the error path carries a message. A null error becomes an empty string.
                    model.message = error ?: ""
                    data.value = model
                }

            })

        return data
    }
}
