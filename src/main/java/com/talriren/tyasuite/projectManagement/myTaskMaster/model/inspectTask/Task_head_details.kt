/*
 * Maps one employee record, via Gson, onto nullable String fields, with the same keys as
 * Task_assigned_employee_details except expected_hours, task_code and task_name. Absent keys stay
 * null, and Serializable lets an instance be passed on whole.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Task_head_details : Serializable {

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
     * employeecode and employee_code are distinct JSON keys stored side by side; neither fills the
     * other.
     */
    @Expose
    @SerializedName("employeecode")
    var employeecode: String? = null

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
    @SerializedName("task_id")
    var task_id: String? = null

    @Expose
    @SerializedName("updated_by")
    var updated_by: String? = null

    /**
     * Only this field has no annotation; it starts true, and a Gson limited to Expose fields never
     * sets or sends it.
     */
    var isChecked = true

}
