/*
 * Maps one JSON record, via Gson, onto nullable String fields covering an employee, contact
 * details, a project company and the task it is tied to. Absent keys leave their fields null, and
 * Serializable lets a decoded instance be passed on as one object.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Task_assigned_employee_details : Serializable {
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
    @SerializedName("email")
    var email: String? = null

    @Expose
    @SerializedName("employee_code")
    var employee_code: String? = null

    @Expose
    @SerializedName("employee_id")
    var employee_id: String? = null

    /**
     * A separate JSON key from employee_code; the two are decoded independently, so they may
     * differ or either may be null.
     */
    @Expose
    @SerializedName("employeecode")
    var employeecode: String? = null

    /**
     * Kept as text, so a caller must parse it and handle null or non-numeric values itself.
     */
    @Expose
    @SerializedName("expected_hours")
    var expected_hours: String? = null

    @Expose
    @SerializedName("first_name")
    var first_name: String? = null

    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("last_name")
    var last_name: String? = null

    @Expose
    @SerializedName("mobile")
    var mobile: String? = null

    @Expose
    @SerializedName("project_company_code")
    var project_company_code: String? = null

    @Expose
    @SerializedName("project_company_id")
    var project_company_id: String? = null

    @Expose
    @SerializedName("project_company_title")
    var project_company_title: String? = null

    @Expose
    @SerializedName("status")
    var status: String? = null

    @Expose
    @SerializedName("task_code")
    var task_code: String? = null

    @Expose
    @SerializedName("task_id")
    var task_id: String? = null

    @Expose
    @SerializedName("task_name")
    var task_name: String? = null

    @Expose
    @SerializedName("updated_by")
    var updated_by: String? = null

    /**
     * It has no Expose or SerializedName and starts true, so a Gson built to require Expose
     * neither reads nor writes it.
     */
    var isChecked = true
}
