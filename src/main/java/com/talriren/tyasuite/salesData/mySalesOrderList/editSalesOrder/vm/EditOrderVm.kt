/*
 * Connects the edit-order screen to two repos: the order and the field settings come through
 * InspectOrderRepo, and the update goes through EditOrderRepo. Each hit method returns the repo's
 * LiveData as it is, or null when the repo getter gives null, so the screen observes a new object
 * per call. progressBar is only a flag for the screen to observe, and nothing in this class sets
 * it.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.editSalesOrder.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talriren.tyasuite.salesData.mySalesOrderList.editSalesOrder.repo.EditOrderRepo
import com.talriren.tyasuite.salesData.mySalesOrderList.inspectSalesOrder.repo.InspectOrderRepo
import com.talriren.tyasuite.salesData.mySalesOrderList.model.AddProductsModel
import com.talriren.tyasuite.salesData.mySalesOrderList.model.Response
import com.talriren.tyasuite.salesData.mySalesOrderList.model.inspectOrder.InspectOrderResponse
import com.talriren.tyasuite.salesData.mySalesOrderList.model.saveInvoice.SaveOrderResponse
import org.json.JSONObject

/**
 * View model of the edit screen: loads the order as the inspect screen does, turns its items into
 * product rows, and sends the update.
 */
class EditOrderVm : ViewModel() {

    val progressBar = MutableLiveData<Boolean>()
    val productList = MutableLiveData<ArrayList<AddProductsModel>>()
    /**
     * Lateinit: reading it before setInspectOrderDetails has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var inspectOrderResponse: InspectOrderResponse

    fun getFieldsVisibility(json: JSONObject, headers: HashMap<String, String>): LiveData<Response>? =
        InspectOrderRepo.repoInstance()?.hitFieldsVisibility(json, headers)

    fun hitInspectSalesOrderAPI(json: JSONObject, headers: HashMap<String, String>): LiveData<InspectOrderResponse>? =
        InspectOrderRepo.repoInstance()?.hitInspectSalesOrderAPI(json, headers)

    fun updateSalesOrder(json: JSONObject, headers: HashMap<String, String>): LiveData<SaveOrderResponse>? =
        EditOrderRepo.getInstance()?.hitUpdateSalesOrderAPI(json, headers)

    /** Keeps the order and builds its product rows; they arrive in productList. */
    fun setInspectOrderDetails(response: InspectOrderResponse) {
        inspectOrderResponse = response
        // Rows are built only when the order has at least one item. For a null or empty list,
        // productList keeps whatever value it had.
        if (!response.invoiceItems.isNullOrEmpty()) SetProductListBlock(this).run()
    }
}
