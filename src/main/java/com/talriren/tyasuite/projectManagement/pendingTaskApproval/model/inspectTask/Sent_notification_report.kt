/*
 * Carries one notification-recipient record of a task. Gson maps JSON keys into nullable Strings,
 * and a local isChecked flag defaults to true.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * a field then breaks reading instances that were serialized before the change.
 */
class Sent_notification_report : Serializable {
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
    @SerializedName("employee_code")
    var employee_code: String? = null

    @Expose
    @SerializedName("employee_first_name")
    var employee_first_name: String? = null

    @Expose
    @SerializedName("employee_id")
    var employee_id: String? = null

    @Expose
    @SerializedName("employee_last_name")
    var employee_last_name: String? = null

    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("status")
    var status: String? = null

    @Expose
    @SerializedName("task_id")
    var task_id: String? = null
    var isChecked = true
}
