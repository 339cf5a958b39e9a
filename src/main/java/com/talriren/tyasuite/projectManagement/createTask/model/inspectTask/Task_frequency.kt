/*
 * Holds one frequency entry of a task, parsed by Gson. The frequency itself arrives as a nullable
 * String in task_frequency, and no set of allowed values is checked here.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Task_frequency: Serializable {
    @SerializedName("added_by")
    @Expose
    var added_by: String?= null
    @SerializedName("company_id")
    @Expose
    var company_id: String?= null
    @SerializedName("date_added")
    @Expose
    var date_added: String?= null
    @SerializedName("date_updated")
    @Expose
    var date_updated: String?= null
    @SerializedName("id")
    @Expose
    var id: String?= null
    @SerializedName("status")
    @Expose
    var status: String?= null
    @SerializedName("task_frequency")
    @Expose
    var task_frequency: String?= null
    @SerializedName("task_id")
    @Expose
    var task_id: String?= null
    var isChecked: Boolean = true
}
