/*
 * Gson-read reset reply: a message to display and a nullable success flag.
 */
package com.talriren.tyasuite.forgotPassword

import com.google.gson.annotations.SerializedName

data class ForgotPasswordModel(
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: Boolean? = null
)
