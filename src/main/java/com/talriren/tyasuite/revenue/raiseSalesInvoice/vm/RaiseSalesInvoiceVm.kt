/*
 * Each method takes the request JSON and the header map and forwards both unchanged to the
 * repository method of the same name. It returns the LiveData it gets back without caching,
 * mapping or observing it, so the caller must observe that LiveData itself. Because each call goes
 * through a nullable repository reference, every method returns null whenever that reference is
 * null, and callers must allow for it. progressBar is the only state held here, and nothing in
 * this class ever writes it.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talriren.tyasuite.commonImage.CommonAttachmentResponse
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.Response
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.approval.ApprovalModel
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.buyerBillOrShipLocation.BuyerBillOrShipLocationResponse
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.currencies.CurrenciesItem
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.customer.CustomerResponse
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.customerOrBuyer.CustomerOrBuyerResponse
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.demandedValues.DemandedValuesResponse
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.saveInvoice.SaveInvoiceResponse
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.sellerBillOrShipLocation.Locations
import com.talriren.tyasuite.revenue.raiseSalesInvoice.repo.RaiseInvoiceRepo

import java.util.HashMap

import org.json.JSONObject

/** View model of the raise-sales-invoice screen: hands each call to RaiseInvoiceRepo. */
class RaiseSalesInvoiceVm : ViewModel() {

    /**
     * Holds no value until some caller sets it; observers then receive each true or false that is
     * set.
     */
    val progressBar = MutableLiveData<Boolean>()

    /**
     * This is a getter, not a stored field, so getInstance() runs again on every access. Its
     * result is nullable, which is why every call below goes through ?. and may return null.
     */
    private val repo get() = RaiseInvoiceRepo.getInstance()

    fun hitFieldsVisibility(json: JSONObject, headers: HashMap<String, String>): LiveData<Response>? =
        repo?.hitFieldsVisibility(json, headers)

    fun hitDemandedValuesOnlyAPI(json: JSONObject, headers: HashMap<String, String>): LiveData<DemandedValuesResponse>? =
        repo?.hitDemandedValuesOnlyAPI(json, headers)

    fun hitSalesInvoiceNoAPI(json: JSONObject, headers: HashMap<String, String>): LiveData<String>? =
        repo?.hitSalesInvoiceNoAPI(json, headers)

    fun hitCustomerOrBuyerAPI(json: JSONObject, headers: HashMap<String, String>): LiveData<ArrayList<CustomerOrBuyerResponse>>? =
        repo?.hitCustomerOrBuyerAPI(json, headers)

    fun hitCustomerAPI(json: JSONObject, headers: HashMap<String, String>): LiveData<ArrayList<CustomerResponse>>? =
        repo?.hitCustomerAPI(json, headers)

    fun hitBuyerBillOrShipLocationAPI(json: JSONObject, headers: HashMap<String, String>): LiveData<ArrayList<BuyerBillOrShipLocationResponse>>? =
        repo?.hitBuyerBillOrShipLocationAPI(json, headers)

    fun hitSellerBillOrShipLocationAPI(json: JSONObject, headers: HashMap<String, String>): LiveData<ArrayList<Locations>>? =
        repo?.hitSellerBillOrShipLocationAPI(json, headers)

    fun hitCurrenciesAPI(json: JSONObject, headers: HashMap<String, String>): LiveData<List<CurrenciesItem>>? =
        repo?.hitCurrenciesAPI(json, headers)

    fun hitApprovalAPI(json: JSONObject, headers: HashMap<String, String>): LiveData<ApprovalModel>? =
        repo?.hitApprovalAPI(json, headers)

    /**
     * The only call whose body may be null; it is passed on as is, with name first.
     */
    fun hitUpdateAttachmentsAPI(name: String, json: JSONObject?, headers: HashMap<String, String>): LiveData<CommonAttachmentResponse>? =
        repo?.hitUpdateAttachmentsAPI(name, json, headers)

    fun hitSaveSalesInvoiceAPI(json: JSONObject, headers: HashMap<String, String>): LiveData<SaveInvoiceResponse>? =
        repo?.hitSaveSalesInvoiceAPI(json, headers)
}
