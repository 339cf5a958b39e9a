/*
 * Gson data holder for one employee assigned to a task, carrying the assignment row plus the
 * employee's name and contact fields, the task's code and name, and project-company fields. All
 * values arrive as nullable strings, including expected_hours, so any arithmetic needs parsing by
 * the caller, and a key missing from the JSON leaves its property null. The isChecked flag is
 * local state with no JSON binding.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Task_assigned_employee_details :Serializable {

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

    @SerializedName("updated_by")
    @Expose
    var updated_by: String? = null

    @SerializedName("first_name")
    @Expose
    var first_name: String? = null

    @SerializedName("last_name")
    @Expose
    var last_name: String? = null

    /**
     * employeecode and employee_code bind two separate keys; Gson fills only the one present in
     * the JSON and leaves the other null, so readers may need to check both.
     */
    @SerializedName("employeecode")
    @Expose
    var employeecode: String? = null

    @SerializedName("employee_code")
    @Expose
    var employee_code: String? = null

    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("mobile")
    @Expose
    var mobile: String? = null

    @SerializedName("task_code")
    @Expose
    var task_code: String? = null

    @SerializedName("task_name")
    @Expose
    var task_name: String? = null

    @SerializedName("project_company_id")
    @Expose
    var project_company_id: String? = null

    @SerializedName("project_company_title")
    @Expose
    var project_company_title: String? = null

    @SerializedName("project_company_code")
    @Expose
    var project_company_code: String? = null

    @SerializedName("expected_hours")
    @Expose
    var expected_hours: String? = null

    var isChecked = true
}
