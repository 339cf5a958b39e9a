/*
 * Fetches the pending-invoice list with a POST through AllVolleyRequest and exposes it as
 * LiveData. The progress and error holders are created once per instance and reused, while the
 * result LiveData is new on each call. As a result, observers of getProgressBarVisibility and
 * getError keep receiving updates across calls. getInstance shares one repository.
 */
package com.talriren.tyasuite.invoiceData.invoiceForMyApproval.repo

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.talriren.tyasuite.constants.UrlConstant
import com.talriren.tyasuite.invoiceData.invoiceForMyApproval.model.invoiceList.InvoiceListModel
import com.talriren.tyasuite.utility.AllVolleyRequest

import java.util.HashMap

import org.json.JSONObject

class InvoiceListRepo {

    /**
     * Created with the instance, so the getters can be called before the first request.
     */
    private var progressBarVisibility: MutableLiveData<Boolean> = MutableLiveData()
    private var errorResponse: MutableLiveData<String> = MutableLiveData()
    private lateinit var invoiceList: MutableLiveData<InvoiceListModel>

    /**
     * On success the returned LiveData receives the whole InvoiceListModel, not only its list. It
     * receives null when status is false or the list is missing.
     */
    fun hitPendingInvoiceListAPI(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<InvoiceListModel> {
        try {
            invoiceList = MutableLiveData()
            progressBarVisibility.value = true
            AllVolleyRequest.volleyPostRequestJsonWithHeader(
                UrlConstant.PENDING_INVOICE_LIST,
                jsonObject,
                header,
                object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String) {
                        progressBarVisibility.value = false
                        val gson = Gson()
                        val model = gson.fromJson(response, InvoiceListModel::class.java)
                        if (model.status) {
                            if (model.invoiceListResponse != null) {
                                invoiceList.value = model
                            } else {
                                invoiceList.value = null
                            }
                        } else {
                            invoiceList.value = null
                        }
                    }

                    // Errors reach only errorResponse; the invoiceList returned for that call
                    // keeps no value.
                    override fun errorResponse(error: String) {
                        progressBarVisibility.value = false
                        errorResponse.value = error
                    }
                })

        } catch (ex: Exception) {
            progressBarVisibility.value = false
            // Because errorResponse is reused, this message replaces any earlier error and stays
            // as its latest value.
            errorResponse.value = "Oops!.. Something Went Wrong Please Try Again"
        }
        return invoiceList
    }

    fun getProgressBarVisibility(): MutableLiveData<Boolean> {
        return progressBarVisibility
    }

    fun getError(): MutableLiveData<String> {
        return errorResponse
    }

    companion object {
        private var invoiceListRepoInstance: InvoiceListRepo? = null

        /**
         * Creates the repository on the first call and returns the same one on every later call.
         */
        fun getInstance(): InvoiceListRepo {
            var repo = invoiceListRepoInstance
            if (repo == null) {
                repo = InvoiceListRepo()
                invoiceListRepoInstance = repo
            }
            return repo
        }
    }
}
