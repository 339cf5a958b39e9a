/*
 * One per-task entry in ApprovalRequestModel.items. It holds the task id, approval status, reason
 * and who added it, under the JSON keys set by @SerializedName.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.actionRequestPayload

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Items {
    @SerializedName("task_id")
    @Expose
    var task_id:String? = null
    @SerializedName("approval_status")
    @Expose
    var approval_status:String? = null
    @SerializedName("reason")
    @Expose
    var reason:String? = null
    @SerializedName("added_by")
    @Expose
    var added_by:String? = null
}
