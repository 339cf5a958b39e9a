/*
 * Holds one approver row of a task as Gson maps it from JSON, with each @SerializedName naming the
 * exact key read into its property. Every mapped value is a nullable String that is left null when
 * its key is absent, so ids, dates and status must be parsed or compared as text. Being
 * Serializable lets it travel inside InspectTaskResponse through java.io serialization.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Approver_details : Serializable{
    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("company_id")
    var company_id: String? = null

    @Expose
    @SerializedName("project_company_id")
    var project_company_id: String? = null
    @Expose
    @SerializedName("project_company_title")
    var project_company_title: String? = null
    @Expose
    @SerializedName("project_company_code")
    var project_company_code: String? = null
    @Expose
    @SerializedName("employee_id")
    var employee_id: String? = null

    @Expose
    @SerializedName("employee_code")
    var employee_code: String? = null

    @Expose
    @SerializedName("first_name")
    var first_name: String? = null



    @Expose
    @SerializedName("last_name")
    var last_name: String? = null
 @Expose
    @SerializedName("email")
    var email: String? = null
    @Expose
    @SerializedName("mobile")
    var mobile: String? = null
    @Expose
    @SerializedName("task_id")
    var task_id: String? = null

    /**
     * The approver_* fields describe the approving person separately from the employee_code and
     * name fields above, and each is read only from its own key.
     */
    @Expose
    @SerializedName("approver_employeecode")
    var approver_employeecode: String? = null

    @Expose
    @SerializedName("approver_first_name")
    var approver_first_name: String? = null

    @Expose
    @SerializedName("approver_last_name")
    var approver_last_name: String? = null

    @Expose
    @SerializedName("approval_by")
    var approval_by: String? = null

    @Expose
    @SerializedName("employeecode")
    var employeecode: String? = null


    @Expose
    @SerializedName("approval_status")
    var approval_status: String? = null

    @Expose
    @SerializedName("reason")
    var reason: String? = null

    @Expose
    @SerializedName("date_added")
    var date_added: String? = null

    @Expose
    @SerializedName("date_updated")
    var date_updated: String? = null

    /**
     * Has no JSON key: Gson builds entries through the no-argument constructor, so the flag starts
     * true for every parsed approver, and a Gson set to exclude unexposed fields never touches it.
     */
    var isChecked: Boolean = true

}
