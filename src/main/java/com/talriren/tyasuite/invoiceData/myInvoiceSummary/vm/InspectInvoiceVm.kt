package com.talriren.tyasuite.invoiceData.myInvoiceSummary.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talriren.tyasuite.invoiceData.myInvoiceSummary.model.inspectInvoice.InspectInvoiceResponse
import com.talriren.tyasuite.invoiceData.myInvoiceSummary.repo.InspectInvoiceRepo

import org.json.JSONObject

/**
 * This is a ViewModel Class, It prepares a Data to provide the UI.
 *
 * @See => InspectInvoiceRepo
 * @param => jsonObject, header
 * Check All the Getters for Further Info of Network Requests
 */

class InspectInvoiceVm : ViewModel() {

    /**
     * Never assigned; getError reads straight from the repository instead.
     */
    private var errorResponse: MutableLiveData<String>? = null
    private var invoiceDetailsResponse: MutableLiveData<ArrayList<InspectInvoiceResponse>>? = null
    private var progressBarVisibility: MutableLiveData<Boolean>? = null

    //This is a gateway to d Repository class to communicate.
    fun getInvoiceDetails(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<ArrayList<InspectInvoiceResponse>> {

        // The request is sent only on the first call; later calls return the same LiveData and
        // ignore new jsonObject and header values.
        when (invoiceDetailsResponse == null) {
            true -> {
                invoiceDetailsResponse = MutableLiveData()
                // Overwrites the empty LiveData created just above with the repository's one.
                invoiceDetailsResponse =
                    InspectInvoiceRepo.getInstance().hitInvoiceDetailsAPI(jsonObject, header)
            }
            false -> {}
        }

        return invoiceDetailsResponse as MutableLiveData<ArrayList<InspectInvoiceResponse>>
    }

    /**
     * Must be called after getInvoiceDetails, since the repository's error LiveData is
     * uninitialised until then.
     */
    fun getError(): MutableLiveData<String> = InspectInvoiceRepo.getInstance().getError()

    fun getProgressBarVisibility(): MutableLiveData<Boolean> =
        InspectInvoiceRepo.getInstance().getProgressBarVisibility()

}
