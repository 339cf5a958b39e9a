/*
 * Sends sales-order requests to a set of POST endpoints. Each method passes the caller's JSON body
 * and headers to AllVolleyRequest and returns a new MutableLiveData at once. That LiveData is
 * filled later from the listener callback. Successful bodies are parsed with Gson into a model
 * that carries a status flag. The lookup methods unwrap the payload and post null for a false
 * status, an empty list, a parse failure or a network error. The approval, attachment and save
 * methods instead post a model whose isStatus and message describe the failure. The calls share no
 * state apart from the lazily created singleton, so each caller observes only the LiveData its own
 * call returned.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.talriren.tyasuite.commonImage.CommonAttachmentResponse
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.FieldsModel
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.Response
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.approval.ApprovalModel
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.buyerBillOrShipLocation.BuyerBillOrShipLocationModel
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.buyerBillOrShipLocation.BuyerBillOrShipLocationResponse
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.currencies.CurrenciesItem
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.currencies.CurrenciesModel
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.customer.CustomerModel
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.customer.CustomerResponse
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.customerOrBuyer.CustomerOrBuyerModel
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.customerOrBuyer.CustomerOrBuyerResponse
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.demandedValues.DemandedValuesModel
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.demandedValues.DemandedValuesResponse
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.salesOrderNo.SalesOrderNoModel
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.saveInvoice.SaveOrderResponse
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.sellerBillOrShipLocation.Locations
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.sellerBillOrShipLocation.SellerBillOrShipLocationModel
import com.talriren.tyasuite.utility.AllVolleyRequest
import org.json.JSONObject

/**
 * Has no fields of its own. Every method builds its own LiveData and listener, so two calls in
 * flight cannot overwrite each other's results.
 */
class RaiseSalesOrderRepo {

    companion object {
        /**
         * The getter builds a repo on the first read and returns that same object on later reads.
         * Because the property is a public var, assigning null makes the next read build a fresh
         * repo.
         */
        var instance: RaiseSalesOrderRepo? = null
            get() {
                if (field == null) {
                    field = RaiseSalesOrderRepo()
                }
                return field
            }
    }

    /**
     * Posts the field-visibility request and emits the parsed Response. The return happens before
     * the request completes, so the value only arrives later from one of the two callbacks.
     */
    fun hitFieldsVisibility(jsonObject: JSONObject, headers: HashMap<String, String>): MutableLiveData<Response?> {
        val response: MutableLiveData<Response?> = MutableLiveData<Response?>()
        val url: String =
            "https://erp.example/app/index.php/sales_order/limited_field_for_sales_order"

        AllVolleyRequest.volleyPostRequestJsonWithHeader(
            url,
            jsonObject,
            headers,
            object : AllVolleyRequest.ResultListener {
                override fun successResponse(result: String?) {
                    try {
                        // If the body is null or empty, Gson returns null. That null fails this
                        // non-null declaration, is caught below and ends up as a posted null.
                        val demandedValuesModel: FieldsModel =
                            Gson().fromJson(result, FieldsModel::class.java)
                        // Comparing with == true means a null status is treated the same as false.
                        if (demandedValuesModel.status == true) {
                            if (demandedValuesModel.response != null) {
                                // A null response would give the same result, but the explicit
                                // else keeps every branch posting a value, so observers always
                                // receive something.
                                response.value = demandedValuesModel.response
                            } else {
                                response.value = null
                            }
                        } else {
                            response.value = null
                        }
                    } catch (e: Exception) {
                        response.value = null
                    }
                }

                override fun errorResponse(error: String?) {
                    response.value = null
                }
            })

        return response

    }

    /**
     * Emits the demanded-values response when status is true and null otherwise. Unlike
     * hitFieldsVisibility, it checks the body for null first.
     */
    fun hitDemandedValuesOnlyAPI(jsonObject: JSONObject, headers: HashMap<String, String>): MutableLiveData<DemandedValuesResponse?> {
        var response: MutableLiveData<DemandedValuesResponse?> = MutableLiveData<DemandedValuesResponse?>()
        var url: String = "https://erp.example/app/index.php/Update_company_meta/ajax_getall_bycompany_limited_for_android"

        AllVolleyRequest?.volleyPostRequestJsonWithHeader(url,jsonObject,headers, object : AllVolleyRequest.ResultListener{
            override fun successResponse(resultJson: String?) {
                // A null body skips every branch, so the LiveData is never set and observers get
                // no value. A malformed body is different: it reaches the catch and posts null.
                if(resultJson!=null) {
                    try {
                        var demandedValuesModel: DemandedValuesModel = Gson().fromJson(resultJson, DemandedValuesModel::class.java)
                        if (demandedValuesModel.status) {
                            response.value = demandedValuesModel.response
                        } else{
                            response.value = null
                        }
                    } catch (e: Exception) {
                        response.value = null
                    }
                }
            }

            override fun errorResponse(result: String?) {
                response.value = null
            }
        })
        return response;
    }

    /**
     * Returns the generated number string. There are three outcomes: the server's string, an empty
     * string, or null for a false status, a parse failure or a network error.
     */
    fun hitSalesOrderNoAPI(jsonObject: JSONObject, headers: HashMap<String, String>): MutableLiveData<String?> {
        var response: MutableLiveData<String?> = MutableLiveData()
        var url: String = "https://erp.example/app/index.php//sales_order/generate_gstId"
        AllVolleyRequest?.volleyPostRequestJsonWithHeader(url,jsonObject, headers, object : AllVolleyRequest.ResultListener{
            override fun successResponse(resultJson: String?) {
                // As in hitDemandedValuesOnlyAPI, a null body leaves the LiveData unset rather
                // than posting null.
                if(resultJson!=null) {
                    try {
                        var salesOrderNoModel: SalesOrderNoModel = Gson().fromJson(resultJson, SalesOrderNoModel::class.java)
                        if (salesOrderNoModel.status) {
                            // For example, a true status with a null response posts "", not null.
                            // An observer can therefore tell a success with no number apart from a
                            // failure.
                            response.value = salesOrderNoModel.response?:""
                        } else{
                            response.value = null
                        }
                    } catch (e: Exception) {
                        response.value = null
                    }
                }
            }

            override fun errorResponse(result: String?) {
                response.value = null
            }
        })
        return response;
    }

    /**
     * Fetches the customer-or-buyer dropdown list. The same null stands for a false status, a null
     * or empty list, a parse failure and a network error, so observers cannot tell "no entries"
     * from "request failed".
     */
    fun hitCustomerOrBuyerAPI(jsonObject: JSONObject,headers: HashMap<String, String>):MutableLiveData<ArrayList<CustomerOrBuyerResponse>?>{
        var response: MutableLiveData<ArrayList<CustomerOrBuyerResponse>?> = MutableLiveData<ArrayList<CustomerOrBuyerResponse>?>()
        var url: String = "https://erp.example/app/index.php/Customer_master/getcustomer_dropdown"

        AllVolleyRequest.volleyPostRequestJsonWithHeader(url,jsonObject,headers, object : AllVolleyRequest.ResultListener{
            override fun successResponse(resultJson: String?) {
                try{
                    val customerOrBuyerModel: CustomerOrBuyerModel = Gson().fromJson(resultJson, CustomerOrBuyerModel::class.java)
                    if(customerOrBuyerModel.isStatus){
                        // The || short-circuits, so isEmpty() only runs once response is known to
                        // be non-null.
                        if(customerOrBuyerModel.response==null || customerOrBuyerModel.response.isEmpty()) {
                            response.value = null
                        }else{
                            // The posted list is the model's own ArrayList, so changes an observer
                            // makes to it are changes to that list.
                            response.value = customerOrBuyerModel.response
                        }
                    }else{
                        response.value = null
                    }
                }catch (e: Exception){
                    response.value = null
                }
            }

            override fun errorResponse(result: String?) {
                response.value = null
            }

        })
        return response
    }

    /**
     * Unwraps the list the same way as hitCustomerOrBuyerAPI. It returns read-only LiveData, so
     * callers cannot post into it, though it is a MutableLiveData inside.
     */
    fun hitBuyerBillOrShipLocationAPI(jsonObject: JSONObject,headers: HashMap<String, String>):LiveData<ArrayList<BuyerBillOrShipLocationResponse>?>{
        var response: MutableLiveData<ArrayList<BuyerBillOrShipLocationResponse>?> = MutableLiveData<ArrayList<BuyerBillOrShipLocationResponse>?>()
        var url: String = "https://erp.example/app/index.php//Customer_master/getAddressByCustomer"
        AllVolleyRequest?.volleyPostRequestJsonWithHeader(url,jsonObject, headers, object : AllVolleyRequest.ResultListener{
            override fun successResponse(resultJson: String?) {
                try{
                    val buyerBillOrShipLocationModel: BuyerBillOrShipLocationModel = Gson().fromJson(resultJson, BuyerBillOrShipLocationModel::class.java)
                    if(buyerBillOrShipLocationModel.isStatus){
                        // An empty address list is posted as null, the same as a failed request.
                        if(buyerBillOrShipLocationModel.response==null || buyerBillOrShipLocationModel.response.isEmpty()) {
                            response.value = null
                        }else{
                            response.value = buyerBillOrShipLocationModel.response
                        }
                    }else{
                        response.value = null
                    }
                }catch (e: Exception){
                    response.value = null
                }
            }

            override fun errorResponse(result: String?) {
                response.value = null
            }
        })
        return response
    }

    /**
     * Uses the same unwrapping rules but reads the model's locations field instead of response.
     */
    fun hitSellerBillOrShipLocationAPI(jsonObject: JSONObject,headers: HashMap<String, String>):MutableLiveData<ArrayList<Locations>?>{
        var response: MutableLiveData<ArrayList<Locations>?> = MutableLiveData<ArrayList<Locations>?>()
        var url: String = "https://erp.example/app/index.php//locations/get_all_location_pr_android_v2"

        AllVolleyRequest?.volleyPostRequestJsonWithHeader(url,jsonObject,headers, object : AllVolleyRequest.ResultListener{
            override fun successResponse(resultJson: String?) {
                try{
                    val sellerBillOrShipLocationModel: SellerBillOrShipLocationModel = Gson().fromJson(resultJson, SellerBillOrShipLocationModel::class.java)
                    if(sellerBillOrShipLocationModel.isStatus){
                        // The null check runs first, so isEmpty() is never called on a null
                        // locations field.
                        if(sellerBillOrShipLocationModel.locations==null || sellerBillOrShipLocationModel.locations.isEmpty()) {
                            response.value = null
                        }else{
                            response.value = sellerBillOrShipLocationModel.locations
                        }
                    }else{
                        response.value = null
                    }

                }catch (e: Exception){
                    response.value = null
                }
            }

            override fun errorResponse(result: String?) {
                response.value = null
            }

        })
        return response
    }

    /**
     * Fetches customers with the same null-for-everything-else rule. A true status with an empty
     * list posts null.
     */
    fun hitCustomerAPI(jsonObject: JSONObject,headers: HashMap<String, String>):MutableLiveData<ArrayList<CustomerResponse>?>{
        var response: MutableLiveData<ArrayList<CustomerResponse>?> = MutableLiveData<ArrayList<CustomerResponse>?>()
        var url: String = "https://erp.example/app/index.php/Customer_master/ajax_getapprovedcustomer_by_company"
        AllVolleyRequest?.volleyPostRequestJsonWithHeader(url,jsonObject,headers, object : AllVolleyRequest.ResultListener{
            override fun successResponse(resultJson: String?) {
                try{
                    val customerModel: CustomerModel = Gson().fromJson(resultJson, CustomerModel::class.java)
                    if(customerModel.isStatus){
                        if(customerModel.response==null || customerModel.response.isEmpty()) {
                            response.value = null
                        }else{
                            response.value = customerModel.response
                        }

                    }else{
                        response.value = null
                    }
                }catch (e: Exception){
                    response.value = null
                }
            }

            override fun errorResponse(result: String?) {
                response.value = null
            }
        })
        return response
    }

    /**
     * Exposes the result as a List rather than an ArrayList. Apart from that, the
     * empty-or-failed-means-null rule is the same.
     */
    fun hitCurrenciesAPI(jsonObject: JSONObject,headers: HashMap<String, String>):MutableLiveData<List<CurrenciesItem>?>{
        var response: MutableLiveData<List<CurrenciesItem>?> = MutableLiveData<List<CurrenciesItem>?>()
        var url: String = "https://erp.example/app/index.php/Account_master/ajax_getallcurrencies"

        AllVolleyRequest?.volleyPostRequestJsonWithHeader(url,jsonObject,headers, object : AllVolleyRequest.ResultListener{
            override fun successResponse(resultJson: String?) {
                try{
                    val currenciesModel: CurrenciesModel = Gson().fromJson(resultJson, CurrenciesModel::class.java)
                    if(currenciesModel.isStatus){
                        // For example, a true status with zero currencies posts null, just as a
                        // network error would.
                        if(currenciesModel.currencies==null || currenciesModel.currencies.isEmpty()) {
                            response.value = null
                        }else {
                            response.value = currenciesModel.currencies
                        }
                    }else{
                        response.value = null
                    }
                }catch (e: Exception){
                    response.value = null
                }

            }

            override fun errorResponse(result: String?) {
                response.value = null
            }
        })
        return response
    }

    /**
     * Unlike the lookup methods, posts the parsed model whatever its status, so observers must
     * check isStatus themselves.
     */
    fun hitApprovalAPI(jsonObject: JSONObject,headers: HashMap<String, String>):MutableLiveData<ApprovalModel?>{
        var response: MutableLiveData<ApprovalModel?> = MutableLiveData<ApprovalModel?>()
        // One error model is created per call and shared by the catch block and errorResponse. It
        // is only posted when one of those failure paths runs.
        var errorModel = ApprovalModel()

        var url: String = "https://erp.example/app/index.php/menus/ajax_get_employeeaprovalcostcenter_new"
        AllVolleyRequest?.volleyPostRequestJsonWithHeader(url,jsonObject,headers, object : AllVolleyRequest.ResultListener{
            override fun successResponse(resultJson: String?) {
                try{
                    // A null or empty body lands in the catch through the non-null declaration.
                    // The result is the fixed message below, not a null value.
                    var approvalModel: ApprovalModel = Gson().fromJson(resultJson, ApprovalModel::class.java)
                    response.value = approvalModel
                }catch (e: Exception){
                    errorModel.isStatus = false
                    errorModel.message = "Oops!.. Something Went Wrong Please Try Again"
                    response.value = errorModel
                }
            }

            override fun errorResponse(result: String?) {
                errorModel.isStatus = false
                // Passes the network error text through unchanged, so message may be null if the
                // callback supplies null.
                errorModel.message = result
                response.value = errorModel
            }
        })
        return response
    }

    /**
     * Uploads attachment data and reports the outcome as a CommonAttachmentResponse.
     * attachmentName is used only to build the failure message.
     */
    fun hitUpdateAttachmentsAPI(attachmentName: String, json: JSONObject?, headers: HashMap<String, String>):MutableLiveData<CommonAttachmentResponse?>{
        var response: MutableLiveData<CommonAttachmentResponse?> = MutableLiveData()

        // With a null json no request is sent, and the returned LiveData is never set. An observer
        // waiting on it therefore never receives a value.
        if(json!=null){
            var url: String =
                "https://erp.example/app/index.php//Invoices/save_invoice_file"
            AllVolleyRequest?.volleyPostRequestJsonWithHeader(url,json,headers,object : AllVolleyRequest.ResultListener{
                override fun successResponse(resultJson: String?) {
                    try{
                        var successedModel: CommonAttachmentResponse = Gson().fromJson(resultJson, CommonAttachmentResponse::class.java)
                        // Only a true status passes the server's model through. A false status
                        // replaces it, so any message the server sent is dropped.
                        if(successedModel.isStatus){
                            response.value = successedModel
                        }else{
                            // Each failure path builds its own error model, so nothing is shared
                            // between callbacks here.
                            var errorModel = CommonAttachmentResponse()
                            errorModel.isStatus = false
                            // For example, attachmentName "bill.pdf" gives the message "Unable to
                            // upload bill.pdf".
                            errorModel.message = "Unable to upload " + attachmentName
                            response.value = errorModel
                        }
                    }catch (e: Exception){
                        var errorModel = CommonAttachmentResponse()
                        errorModel.isStatus = false
                        // The fixed message covers both malformed JSON and a null body that fails
                        // the non-null declaration.
                        errorModel.message = "Oops!.. Something Went Wrong Please Try Again"
                        response.value = errorModel
                    }
                }

                override fun errorResponse(result: String?) {
                    var errorModel = CommonAttachmentResponse()
                    errorModel.isStatus = false
                    // Passes the network error text through as the message, even if the callback
                    // supplies null.
                    errorModel.message = result
                    response.value = errorModel
                }
            })
        }
        return response
    }

    /**
     * Saves the order and posts the parsed SaveOrderResponse as it arrives, success or not, so
     * observers must read isStatus. The type argument is non-null, but the value stays unset until
     * a callback runs.
     */
    fun hitSaveSalesOrderAPI(jsonObject: JSONObject, headers: HashMap<String, String>): MutableLiveData<SaveOrderResponse>{
        var response: MutableLiveData<SaveOrderResponse> = MutableLiveData()
        // Shared by both failure paths of this call. It is posted only after its status and
        // message are filled in.
        var errorModel = SaveOrderResponse()

        // kotlin.String is the same type as the String used by the other methods.
        var url: kotlin.String = "https://erp.example/app/index.php//sales_order/ajax_save_sales_order_v1"
        AllVolleyRequest?.volleyPostRequestJsonWithHeader(url, jsonObject, headers, object : AllVolleyRequest.ResultListener {
            override fun successResponse(resultJson: String?) {
                try {

                    val savedInvoiceModel: SaveOrderResponse = Gson().fromJson(resultJson, SaveOrderResponse::class.java)
                    response.value = savedInvoiceModel

                } catch (e: Exception) {
                    errorModel.isStatus = false
                    // Parse failures, including a null body, all report this single fixed message.
                    errorModel.message = "Unable to upload sales order"
                    response.value = errorModel
                }
            }
            override fun errorResponse(result: String?) {
                errorModel.isStatus = false
                // Network failures post the error text from the callback as the message.
                errorModel.message = result
                response.value = errorModel
            }
        })

        return response
    }
}
