/*
 * Records one dependency of a task, parsed by Gson. Each annotated field takes the JSON key of the
 * same name and stays null when that key is missing. All mapped values are nullable Strings.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Task_dependency_details : Serializable {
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
    @SerializedName("task_dependency_code")
    @Expose
    var task_dependency_code: String? = null
    @SerializedName("task_dependency_id")
    @Expose
    var task_dependency_id: String? = null
    @SerializedName("task_dependency_name")
    @Expose
    var task_dependency_name: String? = null
    @SerializedName("task_id")
    @Expose
    var task_id: String? = null
    @SerializedName("updated_by")
    @Expose
    var updated_by: String? = null
    var isChecked: Boolean = true
}
