/*
 * Connects the screen to the shared repository: each call gets the repo instance and returns that
 * repo's LiveData for observing.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.mySalesOrderList.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talriren.tyasuite.salesData.mySalesOrderList.model.mySalesInvoiceList.MySalesInvoiceListModel
import com.talriren.tyasuite.salesData.mySalesOrderList.mySalesOrderList.repo.MySalesOrderListRepo
import java.util.HashMap
import org.json.JSONObject

class MySalesOrderListVM : ViewModel() {
    val progressBar = MutableLiveData<Boolean>()
    val emptyView = MutableLiveData<Boolean>()

    fun hitMySalesInvoiceListAPI(jsonObject: JSONObject, headers:HashMap<String,String>) : LiveData<MySalesInvoiceListModel>? {
        val repo = MySalesOrderListRepo.repoInstance()
        // This is null only when repoInstance returns null. Each call starts a new request and
        // returns a new LiveData, so repeated calls are not merged.
        return repo?.hitMySalesInvoiceListAPI(jsonObject, headers)
    }
}
