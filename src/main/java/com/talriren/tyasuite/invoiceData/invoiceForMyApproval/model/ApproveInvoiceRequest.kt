/*
 * Request body holding an invoice id, user id, status and reason, plus an optional nested device
 * description, that Gson writes using the keys in each @SerializedName. Callers fill the mutable
 * fields before serializing.
 */
package com.talriren.tyasuite.invoiceData.invoiceForMyApproval.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ApproveInvoiceRequest {
    /**
     * companyId is a non-null Int defaulting to 0, so it is written as a JSON number and sent as 0
     * when never set. The other fields are nullable Strings.
     */
    @SerializedName("company_id")
    @Expose
    var companyId = 0

    @SerializedName("invoice_id")
    @Expose
    var invoiceId: String? = null

    @SerializedName("userid")
    @Expose
    var userid: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("reason")
    @Expose
    var reason: String? = null

    /**
     * With Gson's default settings a null value is left out of the output, so an unset device_info
     * omits the key rather than sending an empty object.
     */
    @SerializedName("device_info")
    @Expose
    var device_info: DeviceInfo? = null

    /**
     * Every value here is a String, including the is_mobile, is_desktop and is_tablet flags, so
     * they serialize as JSON strings rather than booleans.
     */
    class DeviceInfo {
        @SerializedName("user_agent")
        @Expose
        var user_agent: String? = null

        @SerializedName("device_type")
        @Expose
        var device_type: String? = null

        @SerializedName("is_mobile")
        @Expose
        var is_mobile: String? = null

        @SerializedName("is_desktop")
        @Expose
        var is_desktop: String? = null

        @SerializedName("is_tablet")
        @Expose
        var is_tablet: String? = null

        @SerializedName("browser")
        @Expose
        var browser: String? = null

        @SerializedName("os")
        @Expose
        var os: String? = null

        @SerializedName("os_version")
        @Expose
        var os_version: String? = null

        @SerializedName("ip_address")
        @Expose
        var ip_address: String? = null
    }
}
