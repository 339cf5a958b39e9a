/*
 * Maps one dependency record, via Gson, onto nullable String fields holding a task_id together
 * with the task_dependency id, code and name, plus a local selection flag.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.model.inspectTask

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

    /**
     * Unannotated, so it starts true on each instance; a Gson limited to Expose fields neither
     * reads nor writes it.
     */
    var isChecked = true

}
