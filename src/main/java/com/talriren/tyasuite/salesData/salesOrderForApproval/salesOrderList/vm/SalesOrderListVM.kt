/*
 * Thin ViewModel that forwards the sales-order list request to the shared repository and hands
 * back its LiveData, which gets one value when the request finishes.
 */
package com.talriren.tyasuite.salesData.salesOrderForApproval.salesOrderList.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talriren.tyasuite.salesData.salesOrderForApproval.model.salesOrderList.SalesOrderListModel
import com.talriren.tyasuite.salesData.salesOrderForApproval.salesOrderList.repo.SalesOrderListRepo
import org.json.JSONObject

class SalesOrderListVM : ViewModel() {
    val progressbar = MutableLiveData<Boolean>()
    val emptyView = MutableLiveData<Boolean>()

    fun hitSalesOrderListAPI(
        jsonObject: JSONObject,
        headers: java.util.HashMap<String, String>
    ): MutableLiveData<SalesOrderListModel>? {
        // The repository getter creates the instance on demand, so this returns the repository's
        // LiveData.
        return SalesOrderListRepo.instance?.hitSalesOrderListAPI(jsonObject, headers)
    }

}
