/*
 * Gives the UI the repo's invoice-list request: it passes the body and headers straight through
 * and returns the repo's LiveData. It also holds progressBar and emptyView flags that observers
 * can set and read.
 */
package com.talriren.tyasuite.revenue.mySalesInvoiceList.mySalesInvoiceList.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talriren.tyasuite.revenue.mySalesInvoiceList.model.mySalesInvoiceList.MySalesInvoiceListModel
import com.talriren.tyasuite.revenue.mySalesInvoiceList.mySalesInvoiceList.repo.MySalesInvoiceListRepo

import org.json.JSONObject

class MySalesInvoiceListVM : ViewModel() {

    val progressBar = MutableLiveData<Boolean>()
    val emptyView = MutableLiveData<Boolean>()

    fun hitMySalesInvoiceListAPI(jsonObject: JSONObject, headers: HashMap<String, String>):
            LiveData<MySalesInvoiceListModel>? {
        return MySalesInvoiceListRepo.instance?.hitMySalesInvoiceListAPI(jsonObject, headers)
    }
}
