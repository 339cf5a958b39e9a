/*
 * One element of a pending task's sent_notification_report array, filled by Gson from the keys
 * named in @SerializedName. Every property is a nullable String that stays null when its key is
 * missing. Unlike the inspectTask models, it is not Serializable.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.pendingTaskList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Sent_notification_report {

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

    @SerializedName("employee_code")
    @Expose
    var employee_code: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("task_id")
    @Expose
    var task_id: String? = null

    /**
     * employee_id and employee_code come from separate keys, so each may be set or null
     * independently of the other.
     */
    @SerializedName("employee_id")
    @Expose
    var employee_id: String? = null

    @SerializedName("employee_first_name")
    @Expose
    var employee_first_name: String? = null

    @SerializedName("employee_last_name")
    @Expose
    var employee_last_name: String? = null
}
