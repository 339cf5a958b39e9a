/*
 * Holds one employee assigned to a task, as Gson reads it from JSON. Each annotated field takes
 * the value of its exact key, and a missing or null key leaves the field null. Every mapped value
 * is a nullable String, so numbers and dates stay text. Serializable lets an instance be passed
 * through Java serialization.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Task_assigned_employee_details: Serializable {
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
     * A separate key from employee_code. Each keeps only what its own key carries, and neither is
     * filled from the other.
     */
    @SerializedName("employeecode")
    @Expose
    var employeecode: String? = null
    /**
     * Kept as text, not as a number. A JSON value of 8.5 is read as "8.5", so callers must parse
     * it.
     */
    @SerializedName("expected_hours")
    @Expose
    var expected_hours: String? = null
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
    @SerializedName("task_code")
    @Expose
    var task_code: String? = null
    @SerializedName("task_id")
    @Expose
    var task_id: String? = null
    @SerializedName("task_name")
    @Expose
    var task_name: String? = null
    @SerializedName("updated_by")
    @Expose
    var updated_by: String? = null
    var isChecked: Boolean = true
}
