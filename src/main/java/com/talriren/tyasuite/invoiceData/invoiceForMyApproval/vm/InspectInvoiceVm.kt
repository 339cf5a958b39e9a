/*
 * Exposes invoice-inspection data to the UI as LiveData by delegating to InspectInvoiceRepo.
 * Invoice details are fetched once and cached in this ViewModel. Status updates are passed to the
 * repo on every call. Error and progress LiveData come straight from the repo object.
 */
package com.talriren.tyasuite.invoiceData.invoiceForMyApproval.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talriren.tyasuite.invoiceData.invoiceForMyApproval.model.CommonResponse
import com.talriren.tyasuite.invoiceData.invoiceForMyApproval.model.inspectInvoice.InspectInvoiceResponse
import com.talriren.tyasuite.invoiceData.invoiceForMyApproval.repo.InspectInvoiceRepo

import org.json.JSONObject

class InspectInvoiceVm : ViewModel() {
    private var invoiceDetailsResponse: MutableLiveData<ArrayList<InspectInvoiceResponse>>? = null
    private var errorResponse: MutableLiveData<String>? = null
    private var progressBarVisibility: MutableLiveData<Boolean>? = null

    fun getInvoiceDetails(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<ArrayList<InspectInvoiceResponse>> {
        // Only the first call reaches the repo. Later calls return the cached LiveData and ignore
        // their jsonObject and header, so a request with new parameters needs a new ViewModel.
        if (invoiceDetailsResponse == null) {
            invoiceDetailsResponse = MutableLiveData()
            invoiceDetailsResponse =
                InspectInvoiceRepo.getInstance().hitInvoiceDetailsAPI(jsonObject, header)
        }
        return invoiceDetailsResponse!!
    }

    fun getUpdateInvoiceStatusResponse(
        json: String,
        header: HashMap<String, String>
    ): MutableLiveData<CommonResponse> {

        // Unlike getInvoiceDetails, nothing is cached here: each call hands json and header to the
        // repo again.
        return InspectInvoiceRepo.getInstance().hitUpdateApprovalStatusAPI(json, header)

    }


    fun getError(): MutableLiveData<String> {
        return InspectInvoiceRepo.getInstance().error
    }

    fun getProgressBarVisibility(): MutableLiveData<Boolean> {
        return InspectInvoiceRepo.getInstance().progressBarVisibility
    }
}
