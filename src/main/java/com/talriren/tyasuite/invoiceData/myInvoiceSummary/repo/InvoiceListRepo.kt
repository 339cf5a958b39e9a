/*
 * Sends the invoice list request as a JSON POST with headers and reports back through LiveData:
 * the parsed model, an error message and a progress flag. A single instance is shared through
 * getInstance, and InvoiceListVm reads errors and progress from it. The error and progress objects
 * live as long as the instance, so observers attached once see every request. Each call returns a
 * fresh LiveData for the model.
 */
package com.talriren.tyasuite.invoiceData.myInvoiceSummary.repo

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.talriren.tyasuite.constants.UrlConstant
import com.talriren.tyasuite.invoiceData.myInvoiceSummary.model.invoiceList.InvoiceListModel
import com.talriren.tyasuite.utility.AllVolleyRequest

import org.json.JSONObject

/**
 * This Class is a Repository Class for InvoiceListVm Class.
 * That Class is helpful to get Invoice List From Server
 *
 * @See => InvoiceListVm
 * @param => jsonObject, header
 * Check All the Getters for Further Info of Network Requests
 */

class InvoiceListRepo {

    //LiveData Region
    private lateinit var invoiceList: MutableLiveData<InvoiceListModel>
    /**
     * Created with the instance, so getError can be called before any request is made.
     */
    private var errorResponse: MutableLiveData<String> = MutableLiveData()
    private var progressBarVisibility: MutableLiveData<Boolean> = MutableLiveData()
    //LiveData Region

    companion object {
        private var invoiceListRepoInstance: InvoiceListRepo? = null
        fun getInstance(): InvoiceListRepo {
            if (invoiceListRepoInstance == null) {
                invoiceListRepoInstance = InvoiceListRepo()
            }
            return invoiceListRepoInstance!!
        }
    }

    fun hitInvoiceListAPI(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<InvoiceListModel> {
        try {
            // Only the result holder is replaced on each call; a caller still observing an earlier
            // result LiveData gets nothing from this request.
            invoiceList = MutableLiveData()
            progressBarVisibility.value = true

            AllVolleyRequest.volleyPostRequestJsonWithHeader(
                UrlConstant.INVOICE_LIST,
                jsonObject,
                header,
                object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String) {
                        progressBarVisibility.value = false
                        val invoiceResponseModel: InvoiceListModel? = try {
                            Gson().fromJson(response, InvoiceListModel::class.java)
                        } catch (e: Exception) {
                            null
                        }
                        // An unparseable body, a false status and a missing list all produce null
                        // here with no error message. A transport failure, by contrast, sets
                        // errorResponse.
                        if (invoiceResponseModel != null && invoiceResponseModel.status && invoiceResponseModel.invoiceListResponse != null) {
                            invoiceList.value = invoiceResponseModel
                        } else {
                            invoiceList.value = null
                        }
                    }

                    override fun errorResponse(error: String) {
                        progressBarVisibility.value = false
                        errorResponse.value = error
                    }
                })
        } catch (e: Exception) {
            progressBarVisibility.value = false
            errorResponse.value = "Oops!.. Something Went Wrong Please Try Again"
        }
        // The new holder is returned even when starting the request failed, in which case it never
        // gets a value.
        return invoiceList
    }

    fun getError(): MutableLiveData<String> = errorResponse
    fun getProgressBarVisibility(): MutableLiveData<Boolean> = progressBarVisibility

}
