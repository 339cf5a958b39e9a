/*
 * Gives callers the two product lookups by passing each call to the shared AddProductRepo instance
 * and returning its LiveData unchanged.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.editSalesOrder.vm

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.talriren.tyasuite.salesData.mySalesOrderList.editSalesOrder.repo.AddProductRepo
import com.talriren.tyasuite.salesData.mySalesOrderList.model.productDetails.ProductDetailsResponse
import com.talriren.tyasuite.salesData.mySalesOrderList.model.productName.ProductNameResponse

import org.json.JSONObject

class AddProductVm(application: Application) : AndroidViewModel(application) {

    /**
     * Created without an initial value, so observers get nothing from it until some code sets it.
     */
    val progressBar: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * The result is nullable only because getInstance is declared nullable; getInstance creates a
     * repo whenever none is held, so a new request and LiveData come back on each call.
     */
    fun hitProductNameAPI(
        json: JSONObject,
        headers: HashMap<String, String>
    ): MutableLiveData<ArrayList<ProductNameResponse?>?>?  {
        return AddProductRepo.getInstance()?.hitProductNameAPI(json, headers)
    }

    fun hitProductDetailsAPI(
        json: JSONObject,
        headers: HashMap<String, String>
    ): MutableLiveData<ArrayList<ProductDetailsResponse?>?>?  {
        return AddProductRepo.getInstance()?.hitProductDetailsAPI(json, headers)
    }
}
