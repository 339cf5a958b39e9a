/*
 * Gson model of the answer; status and message describe the outcome, and any field missing from
 * the JSON stays null.
 */
package com.talriren.tyasuite.dashboard.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Answer of the company token call: response holds the token that later calls send as their
 * authorization header.
 */
class CompanyAuthModel {
    @Expose
    @SerializedName("status")
    var status: Boolean? = null

    @Expose
    @SerializedName("message")
    var message: String? = null

    @Expose
    @SerializedName("response")
    var response: String? = null
}
