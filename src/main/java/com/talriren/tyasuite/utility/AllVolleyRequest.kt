/*
 * Sends JSON POST requests through Volley and reports each outcome to a ResultListener as a plain
 * string. On success the listener gets the response body; on failure it gets a fixed user-facing
 * message chosen by the VolleyError subclass. Both helpers follow the same steps: log the request,
 * build a JsonObjectRequest, attach a retry policy with a long socket timeout, turn off caching,
 * and enqueue the request on the queue held by MyApp. The header variant also overrides getHeaders
 * to send the caller's map.
 */
package com.talriren.tyasuite.utility

import android.util.Log
import com.android.volley.AuthFailureError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkError
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import java.util.HashMap
import org.json.JSONObject

class AllVolleyRequest {

    /**
     * Adds nothing to VolleyResultListener; callers receive results through its successResponse
     * and errorResponse.
     */
    interface ResultListener : VolleyResultListener

    companion object {

        /**
         * UnknownError and ParseError share the same text, so a listener cannot tell them apart by
         * message.
         */
        const val UnknownError = "Oops!.. Something Went Wrong Please Try Again"
        const val ServerError = "Server Not Responding. Please Try Again"
        const val TimeoutError = "Slow Network Connection"
        const val NetworkError = "No Network. Please Check Your Network Connection"
        const val ParseError = "Oops!.. Something Went Wrong Please Try Again"

        /**
         * 100000 ms is 100 seconds for each attempt, which matches the note's 5 * 20 seconds.
         */
        private const val MySocketTimeOutMS = 100000 // 5 * 20 secs.
        private const val TAG = "Volley_Requests"

        fun volleyPostRequestJsonWithHeader(
            url: String,
            json: JSONObject,
            headers: HashMap<String, String>,
            mCallbackListener: ResultListener
        ) {
            Log.d(TAG, "onRequest URL: $url")
            // Logs only the header names, not their values.
            Log.d(TAG, "onRequest Header: ${headers.keys}")
            Log.d(TAG, "onRequest Payload: $json")

            val jsonObjReq: JsonObjectRequest = object : JsonObjectRequest(
                Request.Method.POST, url, json, { response ->
                    Log.d(TAG, "onResponse: $response")
                    Log.d(
                        "OverAllVolley: ",
                        "URL: $url -" +
                                " Header: $response -" +
                                " onRequest Payload: $json -" +
                                " onResponse: $response"
                    )
                    // Passes the JSONObject back as its string form, so callers must parse it
                    // again.
                    mCallbackListener.successResponse(response.toString())
                }, { error: VolleyError ->
                    when (error) {
                        is TimeoutError -> {
                            Log.d(
                                TAG,
                                "TimeoutError on $url: " + error.localizedMessage
                            )
                            // In this argument position, TimeoutError resolves to the message
                            // constant, not to the Volley class used in the is check; the other
                            // branches resolve their names the same way.
                            mCallbackListener.errorResponse(TimeoutError)
                        }
                        is ServerError -> {
                            Log.d(
                                TAG,
                                "ServerError on $url: " + error.localizedMessage
                            )
                            mCallbackListener.errorResponse(ServerError)
                        }
                        is NetworkError -> {
                            Log.d(
                                TAG,
                                "NetworkError on $url: " + error.localizedMessage
                            )
                            mCallbackListener.errorResponse(NetworkError)
                        }
                        is ParseError -> {
                            Log.d(
                                TAG,
                                "ParseError on $url: " + error.localizedMessage
                            )
                            mCallbackListener.errorResponse(ParseError)
                        }
                        else -> {
                            Log.d(
                                TAG,
                                "ErrorResponse on $url: " + error.localizedMessage
                            )
                            // Reached by every VolleyError outside the four listed types, for
                            // example AuthFailureError.
                            mCallbackListener.errorResponse(UnknownError)
                        }
                    }
                }) {
                // Returns the caller's map itself, so Volley sends whatever that map holds at the
                // moment it reads the headers.
                @Throws(AuthFailureError::class)
                override fun getHeaders(): Map<String, String> {
                    return headers
                }
            }
            val socketTimeout = MySocketTimeOutMS
            // DefaultRetryPolicy raises the timeout by the backoff multiplier on each retry. With
            // the default single retry and a multiplier of 1, the second attempt gets 100000 +
            // 100000 * 1 = 200000 ms.
            val policy = DefaultRetryPolicy(
                socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
            jsonObjReq.retryPolicy = policy
            // Every call goes to the network instead of being answered from Volley's cache.
            jsonObjReq.setShouldCache(false)
            // When getInstance() returns null, ?. skips the enqueue, so neither listener method is
            // ever called.
            MyApp.getInstance()?.addToRequestQueue(jsonObjReq)
        }

        /**
         * Same flow as the header variant, but with Volley's default headers and without the
         * combined URL/payload/response log line.
         */
        fun volleyPostRequestJsonWithoutHeader(
            url: String,
            json: JSONObject,
            listener: ResultListener
        ) {
            Log.d(TAG, "onRequest URL: $url")
            Log.d(TAG, "onRequest Payload: $json")
            val jsonObjReq = JsonObjectRequest(
                Request.Method.POST, url, json, { response ->
                    Log.d(TAG, "onResponse: $response")
                    listener.successResponse(response.toString())
                }, { error: VolleyError ->
                    when (error) {
                        is TimeoutError -> {
                            Log.d(
                                TAG,
                                "TimeoutError on $url: " + error.localizedMessage
                            )
                            listener.errorResponse(TimeoutError)
                        }
                        is ServerError -> {
                            Log.d(
                                TAG,
                                "ServerError on $url: " + error.localizedMessage
                            )
                            listener.errorResponse(ServerError)
                        }
                        is NetworkError -> {
                            Log.d(
                                TAG,
                                "NetworkError on $url: " + error.localizedMessage
                            )
                            listener.errorResponse(NetworkError)
                        }
                        is ParseError -> {
                            Log.d(
                                TAG,
                                "ParseError on $url: " + error.message
                            )
                            listener.errorResponse(ParseError)
                        }
                        else -> {
                            Log.d(
                                TAG,
                                "ErrorResponse on $url: " + error.localizedMessage
                            )
                            listener.errorResponse(UnknownError)
                        }
                    }
                })
            val socketTimeout = MySocketTimeOutMS
            val policy = DefaultRetryPolicy(
                socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
            jsonObjReq.retryPolicy = policy
            jsonObjReq.setShouldCache(false)
            MyApp.getInstance()?.addToRequestQueue(jsonObjReq)
        }
    }
}
