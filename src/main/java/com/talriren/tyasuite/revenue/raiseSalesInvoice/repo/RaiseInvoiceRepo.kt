/*
 * Wraps each sales-invoice form request in a POST through AllVolleyRequest and hands the caller a
 * LiveData that is filled later from the response callback. Every method follows the same path: it
 * creates an empty MutableLiveData, sends the JSON body and headers, parses the reply with Gson
 * into a model class, and posts either the payload or a fallback. The lookup calls post null for
 * failures. The approval, attachment and save calls instead post a model with isStatus or status
 * set to false and a message. No state is shared between calls apart from the companion's single
 * instance.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.repo

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.talriren.tyasuite.commonImage.CommonAttachmentResponse
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.Response
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.FieldsModel
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.approval.ApprovalModel
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.buyerBillOrShipLocation.BuyerBillOrShipLocationModel
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.buyerBillOrShipLocation.BuyerBillOrShipLocationResponse
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.currencies.CurrenciesItem
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.currencies.CurrenciesModel
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.customer.CustomerModel
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.customer.CustomerResponse
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.customerOrBuyer.CustomerOrBuyerModel
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.customerOrBuyer.CustomerOrBuyerResponse
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.demandedValues.DemandedValuesModel
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.demandedValues.DemandedValuesResponse
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.saveInvoice.SaveInvoiceResponse
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.salesInvoiceNo.SalesInvoiceNoModel
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.sellerBillOrShipLocation.Locations
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.sellerBillOrShipLocation.SellerBillOrShipLocationModel
import com.talriren.tyasuite.utility.AllVolleyRequest

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONObject

/**
 * Holds no fields, so one instance can serve every caller, and concurrent calls never interfere
 * with each other's results.
 */
class RaiseInvoiceRepo {
    companion object {
        /**
         * Lazily created holder for the shared repository; it starts as null until getInstance or
         * setInstance fills it.
         */
        private var instance: RaiseInvoiceRepo? = null

        /**
         * Replaces the shared instance outright. Passing null makes the next getInstance call
         * build a fresh RaiseInvoiceRepo.
         */
        fun setInstance(repo: RaiseInvoiceRepo?) {
            instance = repo
        }

        /**
         * Creates the instance on first use and returns the same object afterwards. In
         * single-threaded use the nullable result is never actually null.
         */
        fun getInstance(): RaiseInvoiceRepo? {
            if (instance == null) {
                instance = RaiseInvoiceRepo()
            }
            return instance
        }
    }

    /**
     * Fetches the field-visibility settings and posts the inner Response object. A false status, a
     * missing inner response, a parse error and a network error all post null alike.
     */
    fun hitFieldsVisibility(
        jsonObject: JSONObject,
        headers: HashMap<String, String>
    ): MutableLiveData<Response> {
        // A new LiveData is made for each call, so observers of an earlier call never see this
        // call's result. It is returned empty and gets its value only when a callback fires.
        val data: MutableLiveData<Response> = MutableLiveData<Response>()
        // The value assignments inside these callbacks use setValue, which Android requires on the
        // main thread, so the listener must be invoked there.
        AllVolleyRequest.volleyPostRequestJsonWithHeader(
            "https://mt.invoiceapp.example/talriren/index.php//Sales_invoices/limited_sales_invoice_fields_for_android",
            jsonObject, headers,
            object : AllVolleyRequest.ResultListener {
                override fun successResponse(result: String?) {
                    try {
                        // Gson returns null for a null body. Reading status on that null then
                        // throws, and the catch below posts null.
                        val response = Gson().fromJson(result, FieldsModel::class.java)
                        // Comparing with true sends a null status down the same branch as false,
                        // so a reply without a status posts null.
                        if (response.status == true) {
                            if (response.response != null) {
                                data.value = response.response
                            } else {
                                data.value = null
                            }
                        } else {
                            data.value = null
                        }
                    } catch (e: Exception) {
                        data.value = null
                    }
                }

                // The error text is dropped here; observers only learn that the call failed, not
                // why.
                override fun errorResponse(error: String?) {
                    data.value = null
                }

            }
        )
        return data
    }

    /**
     * Loads the company's demanded values and posts the inner response on a true status.
     */
    fun hitDemandedValuesOnlyAPI(
        jsonObject: JSONObject,
        headers: HashMap<String, String>
    ): MutableLiveData<DemandedValuesResponse> {
        val data: MutableLiveData<DemandedValuesResponse> = MutableLiveData<DemandedValuesResponse>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(
            "https://mt.invoiceapp.example/talriren/index.php/Update_company_meta/ajax_getall_bycompany_limited_for_android",
            jsonObject, headers,
            object : AllVolleyRequest.ResultListener {
                override fun successResponse(result: String?) {
                    // A null body takes neither branch, so in that case nothing is posted and
                    // observers keep whatever value they had, which for a fresh LiveData is none.
                    if (result != null) {
                        try {
                            val response =
                                Gson().fromJson(result, DemandedValuesModel::class.java)
                            if (response.status) {
                                // Posted as parsed, so a true status with a missing inner response
                                // still posts null.
                                data.value = response.response
                            } else {
                                data.value = null
                            }
                        } catch (e: Exception) {
                            data.value = null
                        }
                    }
                }

                override fun errorResponse(error: String?) {
                    data.value = null
                }

            }
        )
        return data
    }

    /**
     * Requests the next invoice number and posts it as a String.
     */
    fun hitSalesInvoiceNoAPI(
        jsonObject: JSONObject,
        headers: HashMap<String, String>
    ): MutableLiveData<String> {
        val data: MutableLiveData<String> = MutableLiveData<String>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(
            "https://mt.invoiceapp.example/talriren/index.php//Sales_invoices/generate_gstId",
            jsonObject, headers,
            object : AllVolleyRequest.ResultListener {
                override fun successResponse(result: String?) {
                    if (result != null) {
                        try {
                            val response =
                                Gson().fromJson(result, SalesInvoiceNoModel::class.java)
                            // When status is false null is posted, the same as for an exception
                            // or a network error.
                            if (response.status) {
                                // A true status with no number posts an empty string, so observers
                                // can tell that case apart from the null that failures post.
                                data.value = if (response.response != null) response.response
                                else {
                                    ""
                                }
                            } else {
                                data.value = null
                            }
                        } catch (e: Exception) {
                            data.value = null
                        }
                    }
                }

                override fun errorResponse(error: String?) {
                    data.value = null
                }

            }
        )
        return data
    }

    /**
     * Loads the customer dropdown list. It posts the list only when the status is true and at
     * least one entry exists.
     */
    fun hitCustomerOrBuyerAPI(
        jsonObject: JSONObject,
        headers: HashMap<String, String>
    ): MutableLiveData<ArrayList<CustomerOrBuyerResponse>> {
        val data: MutableLiveData<ArrayList<CustomerOrBuyerResponse>> =
            MutableLiveData<ArrayList<CustomerOrBuyerResponse>>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(
            "https://mt.invoiceapp.example/talriren/index.php/Customer_master/getcustomer_dropdown",
            jsonObject, headers,
            object : AllVolleyRequest.ResultListener {
                override fun successResponse(result: String?) {
                    try {
                        val response =
                            Gson().fromJson(result, CustomerOrBuyerModel::class.java)
                        // A false status and an empty or missing list both post null, so observers
                        // see null only for an empty success or a failure.
                        if (response.isStatus) {
                            if (response.response != null && response.response.size > 0) {
                                data.value =
                                    response.response
                            } else {
                                data.value = null
                            }
                        } else {
                            data.value = null
                        }
                    } catch (e: Exception) {
                        data.value = null
                    }
                }

                override fun errorResponse(error: String?) {
                    data.value = null
                }

            }
        )
        return data
    }

    /**
     * Loads the bill or ship addresses of the customer named in the request body.
     */
    fun hitBuyerBillOrShipLocationAPI(
        jsonObject: JSONObject,
        headers: HashMap<String, String>
    ): MutableLiveData<ArrayList<BuyerBillOrShipLocationResponse>> {
        val data: MutableLiveData<ArrayList<BuyerBillOrShipLocationResponse>> =
            MutableLiveData<ArrayList<BuyerBillOrShipLocationResponse>>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(
            "https://mt.invoiceapp.example/talriren/index.php//Customer_master/getAddressByCustomer",
            jsonObject, headers,
            object : AllVolleyRequest.ResultListener {
                override fun successResponse(result: String?) {
                    try {
                        val response =
                            Gson().fromJson(result, BuyerBillOrShipLocationModel::class.java)
                        if (response.isStatus) {
                            // The same rule as the customer-or-buyer lookup: null stands for an
                            // empty list, and a false status also posts null.
                            if (response.response != null && response.response.size > 0) {
                                data.value =
                                    response.response
                            } else {
                                data.value = null
                            }
                        } else {
                            data.value = null
                        }
                    } catch (e: Exception) {
                        data.value = null
                    }
                }

                override fun errorResponse(error: String?) {
                    data.value = null
                }

            }
        )
        return data
    }

    /**
     * Loads the seller's own locations from the locations field of the reply, not from a response
     * field.
     */
    fun hitSellerBillOrShipLocationAPI(
        jsonObject: JSONObject,
        headers: HashMap<String, String>
    ): MutableLiveData<ArrayList<Locations>> {
        val data: MutableLiveData<ArrayList<Locations>> =
            MutableLiveData<ArrayList<Locations>>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(
            "https://mt.invoiceapp.example/talriren/index.php//locations/get_all_location_pr_android_v2",
            jsonObject, headers,
            object : AllVolleyRequest.ResultListener {
                override fun successResponse(result: String?) {
                    try {
                        val response =
                            Gson().fromJson(result, SellerBillOrShipLocationModel::class.java)
                        // Here, unlike the buyer lookup, an empty location list posts nothing,
                        // while a false status posts null.
                        if (response.isStatus) {
                            if (response.locations != null && response.locations.size > 0) {
                                data.value = response.locations
                            }
                        } else {
                            data.value = null
                        }
                    } catch (e: Exception) {
                        data.value = null
                    }
                }

                override fun errorResponse(error: String?) {
                    data.value = null
                }

            }
        )
        return data
    }

    /**
     * Loads approved customers for the company. Like the seller lookup, a true status with a null
     * or empty list leaves the LiveData unchanged, while a false status posts null.
     */
    fun hitCustomerAPI(
        jsonObject: JSONObject,
        headers: HashMap<String, String>
    ): MutableLiveData<ArrayList<CustomerResponse>> {
        val data: MutableLiveData<ArrayList<CustomerResponse>> =
            MutableLiveData<ArrayList<CustomerResponse>>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(
            "https://mt.invoiceapp.example/talriren/index.php/Customer_master/ajax_getapprovedcustomer_by_company",
            jsonObject, headers,
            object : AllVolleyRequest.ResultListener {
                override fun successResponse(result: String?) {
                    try {
                        val response = Gson().fromJson(result, CustomerModel::class.java)
                        if (response.isStatus) {
                            // isNullOrEmpty covers both cases at once. For example, a list of zero
                            // items and a missing list both skip the assignment.
                            if (!response.response.isNullOrEmpty()) {
                                data.value = response.response
                            }
                        } else {
                            data.value = null
                        }
                    } catch (e: Exception) {
                        data.value = null
                    }
                }

                override fun errorResponse(error: String?) {
                    data.value = null
                }

            }
        )
        return data
    }

    /**
     * Loads the currency list. It posts a read-only List rather than an ArrayList, and it posts
     * nothing when the list is empty.
     */
    fun hitCurrenciesAPI(
        jsonObject: JSONObject,
        headers: HashMap<String, String>
    ): MutableLiveData<List<CurrenciesItem>> {
        val data: MutableLiveData<List<CurrenciesItem>> =
            MutableLiveData<List<CurrenciesItem>>()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(
            "https://mt.invoiceapp.example/talriren/index.php/Account_master/ajax_getallcurrencies",
            jsonObject, headers,
            object : AllVolleyRequest.ResultListener {
                override fun successResponse(result: String?) {
                    try {
                        val response = Gson().fromJson(result, CurrenciesModel::class.java)
                        if (response.isStatus) {
                            if (!response.currencies.isNullOrEmpty()) {
                                data.value = response.currencies
                            }
                        } else {
                            data.value = null
                        }
                    } catch (e: Exception) {
                        data.value = null
                    }
                }

                override fun errorResponse(error: String?) {
                    data.value = null
                }

            }
        )
        return data
    }

    /**
     * Fetches the approval settings for the employee. Unlike the lookups above, it posts the
     * parsed model whatever its status, so observers must check isStatus and message themselves.
     */
    fun hitApprovalAPI(
        jsonObject: JSONObject,
        headers: HashMap<String, String>
    ): MutableLiveData<ApprovalModel> {
        val data: MutableLiveData<ApprovalModel> = MutableLiveData()
        // This fallback is created once per call and filled only if parsing or the request fails.
        // Only one of the two callbacks is expected to fill it.
        val model = ApprovalModel()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(
            "https://mt.invoiceapp.example/talriren/index.php/menus/ajax_get_employeeaprovalcostcenter_new",
            jsonObject, headers,
            object : AllVolleyRequest.ResultListener {
                override fun successResponse(result: String?) {
                    try {
                        // A null body parses to null without throwing, so that case posts null
                        // instead of the fallback model.
                        val response = Gson().fromJson(result, ApprovalModel::class.java)
                        data.value = response
                    } catch (e: Exception) {
                        model.isStatus = false
                        model.message = "Oops!.. Something Went Wrong Please Try Again"
                        data.value = model
                    }
                }

                override fun errorResponse(error: String?) {
                    model.isStatus = false
                    // The network error text, which may itself be null, becomes the message
                    // observers read.
                    model.message = error
                    data.value = model
                }
            }
        )
        return data
    }

    /**
     * Uploads an attachment record and posts the server's reply. attachmentName only serves to
     * build the failure message shown to the user.
     */
    fun hitUpdateAttachmentsAPI(
        attachmentName: String,
        json: JSONObject?,
        headers: HashMap<String, String>
    ): MutableLiveData<CommonAttachmentResponse> {
        val data: MutableLiveData<CommonAttachmentResponse> = MutableLiveData()
        // With a null body no request is sent, so the returned LiveData never receives a value.
        if (json != null) {
            AllVolleyRequest.volleyPostRequestJsonWithHeader(
                "https://mt.invoiceapp.example/talriren/index.php//Invoices/save_invoice_file",
                json, headers,
                object : AllVolleyRequest.ResultListener {
                    override fun successResponse(result: String?) {
                        try {
                            val response =
                                Gson().fromJson(result, CommonAttachmentResponse::class.java)
                            // A false status is replaced by a fresh model carrying a readable
                            // message, so observers always get a message naming the attachment.
                            // For example, a name of "receipt.pdf" gives "Unable to upload
                            // receipt.pdf".
                            if (response.isStatus) {
                                data.value = response
                            } else {
                                val model = CommonAttachmentResponse()
                                model.isStatus = false
                                model.message = "Unable to upload $attachmentName"
                                data.value = model
                            }
                        } catch (e: Exception) {
                            // A body that fails to parse, including a null body, whose null result
                            // throws on the status check, reaches this branch and gets the same
                            // message as a false status.
                            val model = CommonAttachmentResponse()
                            model.isStatus = false
                            model.message = "Unable to upload $attachmentName"
                            data.value = model
                        }
                    }

                    override fun errorResponse(error: String?) {
                        // Unlike the other failure paths, this one passes through the raw error
                        // text rather than the attachment name.
                        val model = CommonAttachmentResponse()
                        model.isStatus = false
                        model.message = error
                        data.value = model
                    }
                }
            )
        }
        return data
    }

    /**
     * Submits the finished sales invoice and posts the save result.
     */
    fun hitSaveSalesInvoiceAPI(
        jsonObject: JSONObject,
        headers: HashMap<String, String>
    ): MutableLiveData<SaveInvoiceResponse> {
        val data: MutableLiveData<SaveInvoiceResponse> = MutableLiveData()
        // One fallback model per call, filled only in the catch or the error callback, in the same
        // way as the approval call.
        val model = SaveInvoiceResponse()
        AllVolleyRequest.volleyPostRequestJsonWithHeader(
            "https://mt.invoiceapp.example/talriren/index.php/Sales_invoices/ajax_direct_save_sales",
            jsonObject, headers,
            object : AllVolleyRequest.ResultListener {
                override fun successResponse(result: String?) {
                    try {
                        val response =
                            Gson().fromJson(result, SaveInvoiceResponse::class.java)
                        // Posted without checking status, so a server-side rejection reaches
                        // observers as a model with status false and the server's own message. A
                        // null body posts null.
                        data.value = response
                    } catch (e: Exception) {
                        model.status = false
                        // The message keeps its trailing space; observers that show it as-is will
                        // show that space too.
                        model.message = "Unable to upload invoice "
                        data.value = model
                    }
                }

                override fun errorResponse(error: String?) {
                    model.status = false
                    // The network error text is passed through unchanged, and it may be null.
                    model.message = error
                    data.value = model
                }

            }
        )
        return data
    }
}
