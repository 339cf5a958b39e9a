/*
 * Exposes the invoice list fetch to the UI by delegating to the shared repository. It also holds
 * progress-bar and empty-view flags, which this class never sets.
 */
package com.talriren.tyasuite.revenue.salesInvoiceForApproval.salesInvoiceList.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talriren.tyasuite.revenue.salesInvoiceForApproval.model.salesInvoiceList.SalesInvoiceListModel
import com.talriren.tyasuite.revenue.salesInvoiceForApproval.salesInvoiceList.repo.SalesInvoiceListRepo

import org.json.JSONObject

class SalesInvoiceListVM:ViewModel()
{
    val progressbar = MutableLiveData<Boolean>()
    val emptyView=MutableLiveData<Boolean>()

    /**
     * Null only if the repository instance is null, which its lazy getter prevents.
     */
    fun hitSalesInvoiceListAPI(jsonObject: JSONObject,headers: HashMap<String, String>):MutableLiveData<SalesInvoiceListModel>?{
        return SalesInvoiceListRepo.instance?.hitSalesInvoiceListAPI(jsonObject, headers)
    }

}
