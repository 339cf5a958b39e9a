package com.talriren.tyasuite.invoiceData.myInvoiceSummary.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talriren.tyasuite.invoiceData.myInvoiceSummary.model.invoiceList.InvoiceListModel
import com.talriren.tyasuite.invoiceData.myInvoiceSummary.repo.InvoiceListRepo

import org.json.JSONObject

/**
 * This is a ViewModel Class, It prepares a Data to provide the UI.
 *
 * @See => InvoiceListRepo
 * @param => jsonObject, header
 * Check All the Getters for Further Info of Network Requests
 */

class InvoiceListVm : ViewModel() {

    //This is a gateway to d Repository class to communicate.
    fun getInvoiceList(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<InvoiceListModel> {
        // No caching here: every call sends a new request and returns a new LiveData, so callers
        // should observe only the latest one.
        return InvoiceListRepo.getInstance().hitInvoiceListAPI(jsonObject, header)
    }

    /**
     * Shared singleton LiveData, so an error from any caller's request reaches every observer.
     */
    fun getError(): MutableLiveData<String> = InvoiceListRepo.getInstance().getError()

    fun getProgressBarVisibility(): MutableLiveData<Boolean> =
        InvoiceListRepo.getInstance().getProgressBarVisibility()

}
