/*
 * Carries a profile picture reply with keys set by SerializedName. Status is the only Boolean, and
 * response the only read-only property.
 */
package com.talriren.tyasuite.dashboard.model

import com.google.gson.annotations.SerializedName

data class ProfilePictureModel(
    @SerializedName("response")
    val response: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("status")
    var status: Boolean? = null
)
