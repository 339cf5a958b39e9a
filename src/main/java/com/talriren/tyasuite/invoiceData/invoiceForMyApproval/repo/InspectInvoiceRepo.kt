/*
 * Runs two POST calls for invoice approval and exposes their results as LiveData.
 * hitInvoiceDetailsAPI goes through AllVolleyRequest and posts the parsed invoice list, while
 * hitUpdateApprovalStatusAPI builds its own StringRequest with a raw JSON body and posts a
 * CommonResponse. Each hit call replaces progressBarVisibility and errorResponse with new objects
 * and sets the progress flag to true, so callers must take these, and error, after each hit call.
 * One instance is shared through getInstance.
 */
package com.talriren.tyasuite.invoiceData.invoiceForMyApproval.repo

import androidx.lifecycle.MutableLiveData

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.talriren.tyasuite.constants.UrlConstant
import com.talriren.tyasuite.invoiceData.invoiceForMyApproval.model.CommonResponse
import com.talriren.tyasuite.invoiceData.invoiceForMyApproval.model.inspectInvoice.InspectInvoiceModel
import com.talriren.tyasuite.invoiceData.invoiceForMyApproval.model.inspectInvoice.InspectInvoiceResponse
import com.talriren.tyasuite.utility.AllVolleyRequest
import com.talriren.tyasuite.utility.MyApp

import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.HashMap

import org.json.JSONObject

class InspectInvoiceRepo {

    /**
     * Written only inside this class and replaced on every hit call, so an observer attached to an
     * earlier object sees no later updates.
     */
    lateinit var progressBarVisibility: MutableLiveData<Boolean>
        private set
    private lateinit var invoiceDetailsReponse: MutableLiveData<ArrayList<InspectInvoiceResponse>>

    /**
     * Shared by both calls; it receives failure text, either from the listener or the fixed
     * fallback message, while successful data goes to the per-call result LiveData.
     */
    private lateinit var errorResponse: MutableLiveData<String>
    private lateinit var invoiceApprovalResponse: MutableLiveData<CommonResponse>

    /**
     * Returns a new, still empty LiveData at once, and the listener fills it when the reply
     * arrives.
     */
    fun hitInvoiceDetailsAPI(
        jsonObject: JSONObject,
        header: HashMap<String, String>
    ): MutableLiveData<ArrayList<InspectInvoiceResponse>> {
        try {
            invoiceDetailsReponse = MutableLiveData()
            errorResponse = MutableLiveData()
            progressBarVisibility = MutableLiveData()
            progressBarVisibility.value = true
            AllVolleyRequest.volleyPostRequestJsonWithHeader(
                UrlConstant.INSPECT_INVOICE,
                jsonObject,
                header,
                object : AllVolleyRequest.ResultListener {
                    override fun successResponse(response: String) {
                        progressBarVisibility.value = false
                        val gson = Gson()
                        val model = gson.fromJson(response, InspectInvoiceModel::class.java)
                        // Example: a reply with status true but a null list, and a reply with
                        // status false, both end as a null value, so observers cannot tell them
                        // apart.
                        if (model.status) {
                            if (model.inspectInvoiceResponse != null) {
                                invoiceDetailsReponse.value =
                                    model.inspectInvoiceResponse as ArrayList<InspectInvoiceResponse>
                            } else {
                                invoiceDetailsReponse.value = null
                            }
                        } else {
                            invoiceDetailsReponse.value = null
                        }
                    }

                    // A failed request leaves invoiceDetailsReponse without a value; only
                    // errorResponse and the progress flag change.
                    override fun errorResponse(error: String) {
                        progressBarVisibility.value = false
                        errorResponse.value = error
                    }
                })
        } catch (ex: Exception) {
            // Covers exceptions thrown inside this try block, including while the request is built
            // or queued.
            progressBarVisibility.value = false
            errorResponse.value = "Oops!.. Something Went Wrong Please Try Again"
        }
        return invoiceDetailsReponse
    }

    /**
     * Sends json as the raw body with the caller's header map, and sets its own retry policy
     * instead of going through AllVolleyRequest.
     */
    fun hitUpdateApprovalStatusAPI(
        json: String,
        header: HashMap<String, String>
    ): MutableLiveData<CommonResponse> {
        try {
            invoiceApprovalResponse = MutableLiveData()
            errorResponse = MutableLiveData()
            progressBarVisibility = MutableLiveData()
            progressBarVisibility.value = true
            val request: StringRequest =
                object : StringRequest(Request.Method.POST, UrlConstant.UPDATE_INVOICE_APPROVAL_STATUS,
                    object : Response.Listener<String> {
                        override fun onResponse(s: String) {
                            progressBarVisibility.value = false
                            val gson = Gson()
                            // A reply that Gson cannot parse yields null instead of an exception,
                            // so observers receive null for a malformed reply.
                            val response = try {
                                gson.fromJson(
                                    s,
                                    CommonResponse::class.java
                                )
                            } catch (e: Exception) {
                                null
                            }
                            invoiceApprovalResponse.value = response
                        }
                    }, object : Response.ErrorListener {
                        // Failures turn the progress flag off and post a message to errorResponse.
                        override fun onErrorResponse(e: VolleyError) {
                            progressBarVisibility.value = false
                            errorResponse.value = "Oops!.. Something Went Wrong Please Try Again"
                        }
                    }) {
                    // The caller's map is returned as it stands, so its entries are the headers
                    // sent with this request.
                    override fun getHeaders(): MutableMap<String, String> {
                        return header
                    }

                    // Replaces the default body built from form parameters, so the JSON string
                    // goes out unchanged as UTF-8 bytes.
                    override fun getBody(): ByteArray {
                        return json.toByteArray(StandardCharsets.UTF_8)
                    }

                }
            // Timeout in milliseconds: with 0 retries the request gets a single attempt of up to
            // 20 s, and the 1.0f backoff multiplier has no effect.
            val socketTimeout = 20000
            // no retries
            val policy = DefaultRetryPolicy(
                socketTimeout,
                0,
                1.0f
            )
            request.retryPolicy = policy
            MyApp.getInstance()?.addToRequestQueue(request)
        } catch (ex: Exception) {
            progressBarVisibility.value = false
            errorResponse.value = "Oops!.. Something Went Wrong Please Try Again"
        }
        return invoiceApprovalResponse
    }


    /**
     * Returns whichever errorResponse object the latest hit call created, so read it after that
     * call; before the first hit call the lateinit field is unset.
     */
    val error: MutableLiveData<String>
        get() = errorResponse

    companion object {
        private var inspectInvoiceRepoInstance: InspectInvoiceRepo? = null

        /**
         * Creates the repository on the first call and returns the same object afterwards, so its
         * LiveData fields are shared by every caller.
         */
        fun getInstance(): InspectInvoiceRepo {
            var repo = inspectInvoiceRepoInstance
            if (repo == null) {
                repo = InspectInvoiceRepo()
                inspectInvoiceRepoInstance = repo
            }
            return repo
        }
    }
}
