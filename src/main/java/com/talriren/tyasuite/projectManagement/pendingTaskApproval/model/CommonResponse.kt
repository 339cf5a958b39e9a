/*
 * Gson model for a reply holding only a success flag and an optional message; an absent status
 * stays false.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval.model

import com.google.gson.annotations.SerializedName

/**
 * The server's plain answer to an action: status and its message.
 */
class CommonResponse {
    @SerializedName("status")
    var status: Boolean = false

    @SerializedName("message")
    var message: String? = null
}
