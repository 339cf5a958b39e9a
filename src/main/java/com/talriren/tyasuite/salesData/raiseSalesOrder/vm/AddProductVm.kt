package com.talriren.tyasuite.salesData.raiseSalesOrder.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.productDetails.ProductDetailsResponse
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.productName.ProductNameResponse
import com.talriren.tyasuite.salesData.raiseSalesOrder.repo.AddProductRepo
import org.json.JSONObject

/**
 * View Model class responsible to communicate with Repository
 */
class AddProductVm : ViewModel() {

    // live data to set progress bar during any api is hitting
    val progressBar = MutableLiveData<Boolean>()

    /** It contains method to response back Product Name with respect to Search
     *
     * @param[json] request in a form of JSONObject
     * @param[headers] request headers in a form of HashMap
     */
    fun hitProductNameAPI(json: JSONObject, headers: HashMap<String, String>): MutableLiveData<ArrayList<ProductNameResponse>>? {
        // Returns null when the repository has no instance, so callers must check before
        // observing; results arrive later through the returned live data.
        return AddProductRepo.getRepoInstance()?.hitProductNameAPI(json, headers)
    }

    /** It contains method to response back Product Details
     *
     * @param[json] request in a form of JSONObject
     * @param[headers] request headers in a form of HashMap
     */
    fun hitProductDetailsAPI(json: JSONObject, headers: HashMap<String, String>): MutableLiveData<ArrayList<ProductDetailsResponse>>? {
        // Same null rule as the name search: no repository instance yields null instead of live
        // data to observe.
        return AddProductRepo.getRepoInstance()?.hitProductDetailsAPI(json, headers)
    }
}
