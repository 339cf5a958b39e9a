/*
 * Records one dependency link of a task by pairing task_id with a task_dependency id, code and
 * name. All of these are nullable Strings decoded from JSON, and a local isChecked flag sits
 * beside them.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Task_dependency_details : Serializable {
    @Expose
    @SerializedName("added_by")
    var added_by: String? = null

    @Expose
    @SerializedName("company_id")
    var company_id: String? = null

    @Expose
    @SerializedName("date_added")
    var date_added: String? = null

    @Expose
    @SerializedName("date_updated")
    var date_updated: String? = null

    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("status")
    var status: String? = null

    @Expose
    @SerializedName("task_dependency_code")
    var task_dependency_code: String? = null

    @Expose
    @SerializedName("task_dependency_id")
    var task_dependency_id: String? = null

    @Expose
    @SerializedName("task_dependency_name")
    var task_dependency_name: String? = null

    @Expose
    @SerializedName("task_id")
    var task_id: String? = null

    @Expose
    @SerializedName("updated_by")
    var updated_by: String? = null
    var isChecked = true
}
