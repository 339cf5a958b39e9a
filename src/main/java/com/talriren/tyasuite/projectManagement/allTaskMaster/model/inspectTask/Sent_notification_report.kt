/*
 * Gson data holder for one notification entry linking a task to an employee, with each property
 * bound to a JSON key by @SerializedName and every value kept as a nullable string.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Sent_notification_report :Serializable {

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("task_id")
    @Expose
    var task_id: String? = null

    @SerializedName("employee_id")
    @Expose
    var employee_id: String? = null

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

    /**
     * Gson reads the key first_name into this differently named property, so the annotation, not
     * the Kotlin name, sets the wire key.
     */
    @SerializedName("first_name")
    @Expose
    var employee_first_name: String? = null

    @SerializedName("last_name")
    @Expose
    var employee_last_name: String? = null

    @SerializedName("employee_code")
    @Expose
    var employee_code: String? = null


    var isChecked = true
}
