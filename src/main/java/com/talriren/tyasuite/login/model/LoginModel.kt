/*
 * Gson maps status, message and user from the login reply; each field carries @Expose and is
 * nullable, so a missing key leaves null.
 */
package com.talriren.tyasuite.login.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Answer of the login call; the repository builds one with status false when the call fails.
 */
class LoginModel {
    @Expose
    @SerializedName("status")
    var status: Boolean? = null

    @Expose
    @SerializedName("message")
    var message: String? = null

    @Expose
    @SerializedName("user")
    var user: User? = null
}
