/*
 * Forwards each raise-order request, with its JSON body and header map, to the RaiseSalesOrderRepo
 * singleton. It returns the LiveData the repo hands back, and the caller observes that for the
 * parsed result. Nothing about a request is stored here, and progressBar is the only state held.
 * Every return type is nullable because the repo is reached through a nullable instance.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talriren.tyasuite.commonImage.CommonAttachmentResponse
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.Response
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.approval.ApprovalModel
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.buyerBillOrShipLocation.BuyerBillOrShipLocationResponse
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.currencies.CurrenciesItem
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.customer.CustomerResponse
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.customerOrBuyer.CustomerOrBuyerResponse
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.demandedValues.DemandedValuesResponse
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.saveInvoice.SaveOrderResponse
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.sellerBillOrShipLocation.Locations
import com.talriren.tyasuite.salesData.raiseSalesOrder.repo.RaiseSalesOrderRepo
import org.json.JSONObject

/**
 * View model of the raise screen: each call hands back the repo's LiveData for one request.
 */
class RaiseSalesOrderVm : ViewModel() {

    // live data to set progress bar during any api is hitting
    val progressBar = MutableLiveData<Boolean>()

    /**
     * The safe call on instance means a null repo returns null and no request is made; every
     * method below behaves the same way.
     */
    fun hitFieldsVisibility(json: JSONObject, headers: HashMap<String, String>): LiveData<Response?>? =
        RaiseSalesOrderRepo.instance?.hitFieldsVisibility(json, headers)

    fun hitDemandedValuesOnlyAPI(json: JSONObject, headers: HashMap<String, String>): LiveData<DemandedValuesResponse?>? =
        RaiseSalesOrderRepo.instance?.hitDemandedValuesOnlyAPI(json, headers)

    /**
     * The order number comes back as a single nullable String, not wrapped in a model.
     */
    fun hitSalesOrderNoAPI(json: JSONObject, headers: HashMap<String, String>): LiveData<String?>? =
        RaiseSalesOrderRepo.instance?.hitSalesOrderNoAPI(json, headers)

    fun hitCustomerOrBuyerAPI(json: JSONObject, headers: HashMap<String, String>): LiveData<ArrayList<CustomerOrBuyerResponse>?>? =
        RaiseSalesOrderRepo.instance?.hitCustomerOrBuyerAPI(json, headers)

    fun hitCustomerAPI(json: JSONObject, headers: HashMap<String, String>): LiveData<ArrayList<CustomerResponse>?>? =
        RaiseSalesOrderRepo.instance?.hitCustomerAPI(json, headers)

    /**
     * Any field of a BuyerBillOrShipLocationResponse may be null, since Gson leaves absent keys
     * unset.
     */
    fun hitBuyerBillOrShipLocationAPI(json: JSONObject, headers: HashMap<String, String>): LiveData<ArrayList<BuyerBillOrShipLocationResponse>?>? =
        RaiseSalesOrderRepo.instance?.hitBuyerBillOrShipLocationAPI(json, headers)

    fun hitSellerBillOrShipLocationAPI(json: JSONObject, headers: HashMap<String, String>): LiveData<ArrayList<Locations>?>? =
        RaiseSalesOrderRepo.instance?.hitSellerBillOrShipLocationAPI(json, headers)

    /**
     * Typed as List rather than ArrayList, unlike the other collection results here.
     */
    fun hitCurrenciesAPI(json: JSONObject, headers: HashMap<String, String>): LiveData<List<CurrenciesItem>?>? =
        RaiseSalesOrderRepo.instance?.hitCurrenciesAPI(json, headers)

    fun hitApprovalAPI(json: JSONObject, headers: HashMap<String, String>): LiveData<ApprovalModel?>? =
        RaiseSalesOrderRepo.instance?.hitApprovalAPI(json, headers)

    /**
     * Only this call accepts a null JSON body; attachmentName is passed to the repo as its own
     * argument.
     */
    fun hitUpdateAttachmentsAPI(attachmentName: String, json: JSONObject?, headers: HashMap<String, String>): LiveData<CommonAttachmentResponse?>? =
        RaiseSalesOrderRepo.instance?.hitUpdateAttachmentsAPI(attachmentName, json, headers)

    /**
     * The element type is non-null SaveOrderResponse, but the LiveData itself is still null when
     * the repo instance is.
     */
    fun hitSaveSalesOrderAPI(json: JSONObject, headers: HashMap<String, String>): LiveData<SaveOrderResponse>? =
        RaiseSalesOrderRepo.instance?.hitSaveSalesOrderAPI(json, headers)
}
