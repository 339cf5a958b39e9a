/*
 * Gson data holder linking a task, by task_id, to another task by task_dependency_id, and carrying
 * that second task's name and code as nullable strings.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Task_dependency_details :Serializable {

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("task_id")
    @Expose
    var task_id: String? = null

    @SerializedName("task_dependency_id")
    @Expose
    var task_dependency_id: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("added_by")
    @Expose
    var added_by: String? = null

    @SerializedName("date_added")
    @Expose
    var date_added: String? = null

    @SerializedName("date_updated")
    @Expose
    var date_updated: String? = null

    @SerializedName("company_id")
    @Expose
    var company_id: String? = null

    @SerializedName("updated_by")
    @Expose
    var updated_by: String? = null

    /**
     * Null when the response omits the key, so display code needs a fallback.
     */
    @SerializedName("task_dependency_name")
    @Expose
    var task_dependency_name: String? = null

    @SerializedName("task_dependency_code")
    @Expose
    var task_dependency_code: String? = null

    var isChecked = true
}
