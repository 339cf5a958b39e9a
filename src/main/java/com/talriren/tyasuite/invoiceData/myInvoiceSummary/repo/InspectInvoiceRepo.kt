/*
 * Sends an invoice inspection request as a JSON POST with headers and reports the outcome through
 * three LiveData objects: the parsed list, an error message and a progress flag. One instance is
 * shared through getInstance, so view models that ask for errors or progress get the same objects
 * the request writes to. Each call to hitInvoiceDetailsAPI creates all three LiveData objects
 * anew. This means getError and getProgressBarVisibility must be called after it, and observers
 * from an earlier call stop receiving updates.
 */
package com.talriren.tyasuite.invoiceData.myInvoiceSummary.repo

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.talriren.tyasuite.constants.UrlConstant
import com.talriren.tyasuite.invoiceData.myInvoiceSummary.model.inspectInvoice.InspectInvoiceModel
import com.talriren.tyasuite.invoiceData.myInvoiceSummary.model.inspectInvoice.InspectInvoiceResponse
import com.talriren.tyasuite.utility.AllVolleyRequest

import org.json.JSONObject

/**
 * This Class is a Repository Class for InspectInvoiceVm Class.
 * That Class is helpful to get InspectInvoice List From Server
 *
 * @See => InspectInvoiceVm
 * @param => jsonObject, header
 * Check All the Getters for Further Info of Network Requests
 */

class InspectInvoiceRepo {

    //LiveData Region
    private lateinit var invoiceDetailsResponse: MutableLiveData<ArrayList<InspectInvoiceResponse>>
    private lateinit var errorResponse: MutableLiveData<String>
    private lateinit var progressBarVisibility: MutableLiveData<Boolean>
    //LiveData Region

    companion object {
        private var inspectInvoiceRepoInstance: InspectInvoiceRepo? = null
        fun getInstance(): InspectInvoiceRepo {
            if (inspectInvoiceRepoInstance == null) {
                inspectInvoiceRepoInstance = InspectInvoiceRepo()
            }
            return inspectInvoiceRepoInstance!!
        }
    }

    fun hitInvoiceDetailsAPI(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<ArrayList<InspectInvoiceResponse>> {
        try {
            invoiceDetailsResponse = MutableLiveData()
            errorResponse = MutableLiveData()
            progressBarVisibility = MutableLiveData()
            progressBarVisibility.value = true

            AllVolleyRequest.volleyPostRequestJsonWithHeader(
                UrlConstant.INSPECT_INVOICE,
                jsonObject,
                header,
                object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String) {
                        progressBarVisibility.value = false
                        // If Gson cannot parse the body, the model becomes null, and the failure
                        // is reported through errorResponse rather than through the list.
                        val inspectInvoiceModel = try {
                            Gson().fromJson(response, InspectInvoiceModel::class.java)
                        } catch (e: Exception) {
                            null
                        }
                        if (inspectInvoiceModel == null) {
                            errorResponse.value = "Oops!.. Something Went Wrong Please Try Again"
                            return
                        }
                        when {
                            // The list is published only when status is true and a list is
                            // present. Otherwise observers receive null, so a null value means the
                            // server answered but gave no usable data.
                            inspectInvoiceModel.status && inspectInvoiceModel.inspectInvoiceResponse != null -> {
                                invoiceDetailsResponse.value = inspectInvoiceModel.inspectInvoiceResponse!!
                            }
                            else -> invoiceDetailsResponse.value = null
                        }
                    }

                    override fun errorResponse(error: String) {
                        progressBarVisibility.value = false
                        errorResponse.value = error
                    }
                })
        } catch (e: Exception) {
            // This runs when starting the request throws; the returned list LiveData then never
            // gets a value.
            progressBarVisibility.value = false
            errorResponse.value = "Oops!.. Something Went Wrong Please Try Again"
        }

        /*Returns the Instance for InspectInvoiceResponse*/
        return invoiceDetailsResponse
    }

    /**
     * Both getters return whatever the latest hitInvoiceDetailsAPI call created. Before the first
     * call the lateinit fields are unset, and reading them throws
     * UninitializedPropertyAccessException.
     */
    fun getError(): MutableLiveData<String> = errorResponse
    fun getProgressBarVisibility(): MutableLiveData<Boolean> = progressBarVisibility

}
