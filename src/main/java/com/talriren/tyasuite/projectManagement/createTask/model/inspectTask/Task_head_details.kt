/*
 * Holds one head-of-task employee record parsed by Gson. It maps the same keys as
 * Task_assigned_employee_details, except expected_hours, task_code and task_name. Each annotated
 * field takes its exact JSON key and stays null when that key is missing, and every value is a
 * nullable String. The two classes share no supertype, so neither can stand in for the other.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Task_head_details : Serializable {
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
    @SerializedName("email")
    @Expose
    var email: String? = null
    @SerializedName("employee_code")
    @Expose
    var employee_code: String? = null
    @SerializedName("employee_id")
    @Expose
    var employee_id: String? = null
    /**
     * Kept apart from employee_code. Each holds only what its own key carries.
     */
    @SerializedName("employeecode")
    @Expose
    var employeecode: String? = null
    @SerializedName("first_name")
    @Expose
    var first_name: String? = null
    @SerializedName("id")
    @Expose
    var id: String? = null
    @SerializedName("last_name")
    @Expose
    var last_name: String? = null
    @SerializedName("mobile")
    @Expose
    var mobile: String? = null
    @SerializedName("project_company_code")
    @Expose
    var project_company_code: String? = null
    @SerializedName("project_company_id")
    @Expose
    var project_company_id: String? = null
    @SerializedName("project_company_title")
    @Expose
    var project_company_title: String? = null
    @SerializedName("status")
    @Expose
    var status: String? = null
    @SerializedName("task_id")
    @Expose
    var task_id: String? = null
    @SerializedName("updated_by")
    @Expose
    var updated_by: String? = null
    var isChecked: Boolean = true
}
