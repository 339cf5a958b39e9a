/*
 * Holds a reply's message and status flag, each null when its key is absent.
 */
package com.talriren.tyasuite.dashboard.model

import com.google.gson.annotations.SerializedName

data class UpdateProfilePictureModel(
    @SerializedName("message")
    var message: String? = null,

    @SerializedName("status")
    var status: Boolean? = null
)
