/*
 * Describes the client device in a save-order request. Every property is a nullable string that
 * defaults to null, the yes/no flags included.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.model.saveOrderRequest

import com.google.gson.annotations.SerializedName

data class DeviceInfo(
    @SerializedName("is_mobile")
    val isMobile: String? = null,

    @SerializedName("is_tablet")
    val isTablet: String? = null,

    @SerializedName("os")
    val os: String? = null,

    @SerializedName("browser")
    val browser: String? = null,

    @SerializedName("os_version")
    val osVersion: String? = null,

    @SerializedName("device_type")
    val deviceType: String? = null,

    @SerializedName("is_desktop")
    val isDesktop: String? = null,

    @SerializedName("ip_address")
    val ipAddress: String? = null,

    @SerializedName("user_agent")
    val userAgent: String? = null
)
