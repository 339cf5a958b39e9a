/*
 * Exposes product lookups to the UI by passing request bodies and headers to the add-product
 * repository. Each getter fetches the repository instance on every call and returns that
 * repository's observable list. When the instance is null, the safe call returns null instead of a
 * LiveData.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.productDetails.ProductDetailsResponse
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.productName.ProductNameResponse
import com.talriren.tyasuite.revenue.raiseSalesInvoice.repo.AddProductRepo

import org.json.JSONObject

class AddProductVm : ViewModel() {

    var progressBar = MutableLiveData<Boolean>()

    fun getProductNameList(
        json: JSONObject,
        headers: HashMap<String, String>
    ): MutableLiveData<java.util.ArrayList<ProductNameResponse>>? {
        val productNameRepo = AddProductRepo.getRepoInstance()
        // Arguments pass through unchanged, so the caller builds the request.
        return productNameRepo?.hitProductNameAPI(json,headers)
    }

    fun getProductDetailsList(
        json: JSONObject,
        headers: HashMap<String, String>
    ): MutableLiveData<java.util.ArrayList<ProductDetailsResponse>>? {
        val productDetailsRepo = AddProductRepo.getRepoInstance()
        return productDetailsRepo?.hitProductDetailsAPI(json,headers)
    }
}
