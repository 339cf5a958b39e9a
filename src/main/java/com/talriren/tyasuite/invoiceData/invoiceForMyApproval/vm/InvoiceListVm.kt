/*
 * Stateless ViewModel that passes the pending-invoice list request, errors and progress-bar state
 * straight through to the InvoiceListRepo instance, keeping nothing itself.
 */
package com.talriren.tyasuite.invoiceData.invoiceForMyApproval.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talriren.tyasuite.invoiceData.invoiceForMyApproval.model.invoiceList.InvoiceListModel
import com.talriren.tyasuite.invoiceData.invoiceForMyApproval.repo.InvoiceListRepo

import org.json.JSONObject

class InvoiceListVm : ViewModel() {

    fun getPendingInvoiceList(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<InvoiceListModel> {
        // No caching: each call passes the parameters to the repo again instead of reusing an
        // earlier LiveData.
        return InvoiceListRepo
            .getInstance()
            .hitPendingInvoiceListAPI(jsonObject, header)
    }

    fun getError(): MutableLiveData<String> {
        return InvoiceListRepo
            .getInstance()
            .getError()
    }

    fun getProgressBarVisibility(): MutableLiveData<Boolean> {
        return InvoiceListRepo
            .getInstance()
            .getProgressBarVisibility()
    }
}
