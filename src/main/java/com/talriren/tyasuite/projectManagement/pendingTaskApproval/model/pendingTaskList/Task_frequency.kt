/*
 * One element of a pending task's task_frequency array as Gson maps it. Each nullable String
 * property takes the value of its @SerializedName key. The task_frequency property here is a plain
 * String, not the list of the same name in PendingTaskListResponse.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.pendingTaskList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Task_frequency {

    @SerializedName("added_by")
    @Expose
    var added_by: String? = null

    @SerializedName("company_id")
    @Expose
    var company_id: String? = null

    @SerializedName("date_added")
    @Expose
    var date_added: String? = null

    @SerializedName("date_updated")
    @Expose
    var date_updated: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("task_frequency")
    @Expose
    var task_frequency: String? = null

    @SerializedName("task_id")
    @Expose
    var task_id: String? = null
}
