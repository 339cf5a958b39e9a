/*
 * Gson reads a pending task list reply into this wrapper: "status" and "count" fall back to false
 * and 0 when absent, and "response" becomes PendingTaskListResponse items, or null.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.pendingTaskList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PendingTaskListModel {

    @SerializedName("status")
    @Expose
    var status: Boolean = false

    @SerializedName("count")
    @Expose
    var count_rows: Int = 0

    @SerializedName("response")
    @Expose
    var pendingTaskListResponse: List<PendingTaskListResponse>? = null

}
