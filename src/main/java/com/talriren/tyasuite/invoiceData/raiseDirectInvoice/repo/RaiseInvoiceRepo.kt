/*
 * Sends the raise-direct-invoice requests (locations, vendors, approvals, attachment upload,
 * invoice save) as JSON POSTs with headers through AllVolleyRequest and returns each reply as
 * LiveData. Every hit method makes a fresh result LiveData, replaces the shared errorResponse and
 * progressBarVisibility holders, turns progress on and sends the request. Its listener then turns
 * progress off and either posts the Gson-parsed reply or copies the error text. Because the
 * holders are replaced on each call, a caller must call a hit method first and only then read
 * error and progressBarVisibility.
 */
package com.talriren.tyasuite.invoiceData.raiseDirectInvoice.repo

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.talriren.tyasuite.commonImage.CommonAttachmentResponse
import com.talriren.tyasuite.constants.UrlConstant
import com.talriren.tyasuite.invoiceData.raiseDirectInvoice.model.CommonResponse
import com.talriren.tyasuite.invoiceData.raiseDirectInvoice.model.approval.Approvalmodel
import com.talriren.tyasuite.invoiceData.raiseDirectInvoice.model.location.LocationModel
import com.talriren.tyasuite.invoiceData.raiseDirectInvoice.model.location.LocationResponse
import com.talriren.tyasuite.invoiceData.raiseDirectInvoice.model.vendor.VendorModel
import com.talriren.tyasuite.invoiceData.raiseDirectInvoice.model.vendor.VendorResponse
import com.talriren.tyasuite.utility.AllVolleyRequest

import org.json.JSONObject

class RaiseInvoiceRepo {
    /**
     * One shared instance, created on the first getInstance call and returned on every later call,
     * so all callers share the error and progress holders.
     */
    companion object {
        private var raiseInvoiceRepoInstance: RaiseInvoiceRepo? = null
        fun getInstance(): RaiseInvoiceRepo {
            if (raiseInvoiceRepoInstance == null) {
                raiseInvoiceRepoInstance = RaiseInvoiceRepo()
            }
            return raiseInvoiceRepoInstance!!
        }
    }

    /**
     * Computed getter that returns whatever errorResponse holds at the moment of reading; read
     * before a hit method, it gives the previous request's holder.
     */
    val error: MutableLiveData<String> get() = errorResponse

    private var errorResponse: MutableLiveData<String> = MutableLiveData()
    /**
     * lateinit: each is assigned only by its own hit method, and Kotlin throws
     * UninitializedPropertyAccessException on a read before that.
     */
    private lateinit var locationList: MutableLiveData<ArrayList<LocationResponse>>
    private lateinit var vendorList: MutableLiveData<ArrayList<VendorResponse>>
    private lateinit var approvalList: MutableLiveData<Approvalmodel>
    private lateinit var attachmentResponse: MutableLiveData<CommonAttachmentResponse>
    private lateinit var saveResponse: MutableLiveData<CommonResponse>
    /**
     * Readable from outside, but only this class can replace the holder; it is set true when a
     * request starts and false when its success or error callback runs.
     */
    var progressBarVisibility: MutableLiveData<Boolean> = MutableLiveData()
        private set


    /**
     * Posts jsonObject with header to the location-list URL and returns a new LiveData that later
     * receives the list, or null when the reply is unusable.
     */
    fun hitLocationListAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<ArrayList<LocationResponse>> {
        try {
            locationList = MutableLiveData()
            errorResponse = MutableLiveData()
            progressBarVisibility = MutableLiveData<Boolean>()
            // Assigning value directly requires the main thread under LiveData rules, so this
            // method must be called from it.
            progressBarVisibility.value = true
            AllVolleyRequest.volleyPostRequestJsonWithHeader(
                UrlConstant.RAISE_INVOICE_LOCATION_LIST,
                jsonObject,
                header, object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String) {
                        progressBarVisibility.value = false
                        val model = Gson().fromJson(response, LocationModel::class.java)
                        // Example: {"status":true,"locations":[...]} posts the list; status false,
                        // a missing status or a missing locations key posts null, which observers
                        // must treat as no data rather than as an error.
                        if (model.status && model.locationResponse != null) {
                            locationList.value=model.locationResponse

                        } else {
                            locationList.value = null

                        }
                    }

                    // Failures reach only errorResponse; locationList gets no value in that case.
                    override fun errorResponse(error: String) {
                        progressBarVisibility.value = false
                        errorResponse.value = error
                    }
                })
        } catch (e: Exception) {
            // The fixed message goes to errorResponse, and the returned LiveData is left without a
            // value.
            progressBarVisibility.value = false
            errorResponse.value = "Oops!.. Something Went Wrong Please Try Again"
        }
        return locationList
    }

    fun hitVendorListAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<ArrayList<VendorResponse>> {
        try {
            vendorList = MutableLiveData()
            errorResponse = MutableLiveData()
            progressBarVisibility = MutableLiveData<Boolean>()
            progressBarVisibility.value = true
            AllVolleyRequest.volleyPostRequestJsonWithHeader(
                UrlConstant.RAISE_INVOICE_VENDOR_LIST,
                jsonObject,
                header, object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String) {
                        progressBarVisibility.value = false
                        val model = Gson().fromJson(response, VendorModel::class.java)
                        // status is a nullable Boolean, so == true treats a missing status like
                        // false; {"status":true} with no response key posts the empty list from
                        // VendorModel's initializer, not null.
                        if (model.status == true) {
                            vendorList.value = model.response

                        } else {
                            vendorList.value = null

                        }
                    }

                    override fun errorResponse(error: String) {
                        progressBarVisibility.value = false
                        errorResponse.value = error
                    }
                })
        } catch (e: Exception) {
            progressBarVisibility.value = false
            errorResponse.value = "Oops!.. Something Went Wrong Please Try Again"
        }
        return vendorList
    }

    fun hitApprovalListAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<Approvalmodel> {
        try {
            approvalList = MutableLiveData()
            errorResponse = MutableLiveData()
            progressBarVisibility = MutableLiveData<Boolean>()
            progressBarVisibility.value = true
            AllVolleyRequest.volleyPostRequestJsonWithHeader(
                UrlConstant.RAISE_INVOICE_APPROVAL_LIST,
                jsonObject,
                header, object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String) {
                        progressBarVisibility.value = false
                        // No status check here: the whole Approvalmodel is posted, and the
                        // observer must read status, has_approval and message itself.
                        val approvalmodel=Gson().fromJson(response,Approvalmodel::class.java)
                        approvalList.value=approvalmodel
                    }

                    override fun errorResponse(error: String) {
                        progressBarVisibility.value = false
                        errorResponse.value = error
                    }
                })
        } catch (e: Exception) {
            progressBarVisibility.value = false
            errorResponse.value = "Oops!.. Something Went Wrong Please Try Again"
        }
        return approvalList
    }

    /**
     * Posts the attachment payload to the upload URL; the parsed CommonAttachmentResponse is
     * posted as it is, with no status check.
     */
    fun hitAttachmentAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<CommonAttachmentResponse> {
        try {
            attachmentResponse = MutableLiveData()
            errorResponse = MutableLiveData()
            progressBarVisibility = MutableLiveData<Boolean>()
            progressBarVisibility.value = true
            AllVolleyRequest.volleyPostRequestJsonWithHeader(
                UrlConstant.RAISE_INVOICE_UPLOAD_ATTACHMENT,
                jsonObject,
                header, object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String) {
                        progressBarVisibility.value = false
                        val response =  Gson().fromJson(response,CommonAttachmentResponse::class.java)
                        attachmentResponse.value=response

                    }

                    override fun errorResponse(error: String) {
                        progressBarVisibility.value = false
                        errorResponse.value = error
                    }
                })
        } catch (e: Exception) {
            progressBarVisibility.value = false
            errorResponse.value = "Oops!.. Something Went Wrong Please Try Again"
        }
        return attachmentResponse
    }

    /**
     * Sends the invoice itself; as with the attachment call, the parsed CommonResponse is posted
     * unchecked, and the caller decides success from its fields.
     */
    fun hitSaveAPI(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<CommonResponse> {
        try {
            saveResponse = MutableLiveData()
            errorResponse = MutableLiveData()
            progressBarVisibility = MutableLiveData<Boolean>()
            progressBarVisibility.value = true
            AllVolleyRequest.volleyPostRequestJsonWithHeader(
                UrlConstant.RAISE_DIRECT_INVOICE,
                jsonObject,
                header, object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String) {
                        progressBarVisibility.value = false
                        val response =  Gson().fromJson(response,CommonResponse::class.java)
                        saveResponse.value=response

                    }

                    override fun errorResponse(error: String) {
                        progressBarVisibility.value = false
                        errorResponse.value = error
                    }
                })
        } catch (e: Exception) {
            progressBarVisibility.value = false
            errorResponse.value = "Oops!.. Something Went Wrong Please Try Again"
        }
        return saveResponse
    }
}
