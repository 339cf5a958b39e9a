/*
 * Records one employee who was notified about a task, parsed by Gson from the keys in
 * @SerializedName, with every value held as a nullable String.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Sent_notification_report : Serializable {

    var isChecked = true
    @Expose
    @SerializedName("status")
    var status: String? = null

    @Expose
    @SerializedName("date_updated")
    var date_updated: String? = null

    @Expose
    @SerializedName("employee_last_name")
    var employee_last_name: String? = null

    @Expose
    @SerializedName("added_by")
    var added_by: String? = null

    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("company_id")
    var company_id: String? = null

    @Expose
    @SerializedName("employee_first_name")
    var employee_first_name: String? = null

    @Expose
    @SerializedName("employee_id")
    var employee_id: String? = null

    @Expose
    @SerializedName("task_id")
    var task_id: String? = null

    @Expose
    @SerializedName("employee_code")
    var employee_code: String? = null

    @Expose
    @SerializedName("date_added")
    var date_added: String? = null
}
