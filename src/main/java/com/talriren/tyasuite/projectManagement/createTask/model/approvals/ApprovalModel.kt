/*
 * A Gson envelope holding a status flag and a list of ApprovalResponse entries.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.approvals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ApprovalModel {
    @Expose
    @SerializedName("response")
    var approvalResponse: ArrayList<ApprovalResponse>? = null
    /**
     * The flag stays false when the JSON omits status.
     */
    @Expose
    @SerializedName("status")
    var status = false
}
