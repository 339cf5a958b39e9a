/*
 * Gson data holder for one head employee of a task, shaped like the assigned-employee record:
 * assignment row fields, employee name and contact data, and project-company fields, all as
 * nullable strings. A key missing from the JSON leaves its property null, and isChecked is local
 * state with no JSON binding.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Task_head_details:Serializable  {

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
     * employeecode and employee_code bind two distinct keys; Gson sets only the ones present, so
     * either may be null.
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

    @SerializedName("project_company_id")
    @Expose
    var project_company_id: String? = null

    @SerializedName("project_company_title")
    @Expose
    var project_company_title: String? = null

    @SerializedName("project_company_code")
    @Expose
    var project_company_code: String? = null

    var isChecked = true
}
