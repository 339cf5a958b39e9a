/*
 * Holds one device description that Gson maps to snake_case JSON keys through the SerializedName
 * annotations.
 */
package com.talriren.tyasuite.dashboard.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is a mutable nullable String defaulting to null, even the mobile, tablet and
 * desktop flags.
 */
data class DeviceInfo(
    @SerializedName("is_mobile")
    var isMobile: String? = null,
    @SerializedName("is_tablet")
    var isTablet: String? = null,
    @SerializedName("os")
    var os: String? = null,
    @SerializedName("browser")
    var browser: String? = null,
    @SerializedName("os_version")
    var osVersion: String? = null,
    @SerializedName("device_type")
    var deviceType: String? = null,
    @SerializedName("is_desktop")
    var isDesktop: String? = null,
    @SerializedName("ip_address") var ipAddress : String? = null,
    @SerializedName("user_agent") var userAgent : String? = null
)
