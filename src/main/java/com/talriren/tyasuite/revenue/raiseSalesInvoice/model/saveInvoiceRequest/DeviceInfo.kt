/*
 * Client device and browser details sent with a save-invoice request; every value, even the is_*
 * flags, is a nullable string.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.model.saveInvoiceRequest

import com.google.gson.annotations.SerializedName

/**
 * The field: target puts SerializedName on the backing fields, which is where Gson reads the
 * names.
 */
data class DeviceInfo(

	@field:SerializedName("is_mobile")
	val isMobile: String? = null,

	@field:SerializedName("is_tablet")
	val isTablet: String? = null,

	@field:SerializedName("os")
	val os: String? = null,

	@field:SerializedName("browser")
	val browser: String? = null,

	@field:SerializedName("os_version")
	val osVersion: String? = null,

	@field:SerializedName("device_type")
	val deviceType: String? = null,

	@field:SerializedName("is_desktop")
	val isDesktop: String? = null,

	@field:SerializedName("ip_address")
	val ipAddress: String? = null,

	@field:SerializedName("user_agent")
	val userAgent: String? = null
)
