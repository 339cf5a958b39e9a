/*
 * Gson target for one project email entry linked to an employee; every mapped field is a nullable
 * String that stays null when its key is absent.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Employee_email : Serializable {
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("company_id")
    @Expose
    var company_id: String? = null

    @SerializedName("date_added")
    @Expose
    var date_added: String? = null

    @SerializedName("added_by")
    @Expose
    var added_by: String? = null

    @SerializedName("date_updated")
    @Expose
    var date_updated: String? = null

    @SerializedName("project_id")
    @Expose
    var project_id: String? = null

    @SerializedName("employee_id")
    @Expose
    var employee_id: String? = null

    /**
     * These three keys carry an "email_employee_" prefix, unlike the "project_employee_" keys of
     * Assigned_employee, so copying between the two types needs explicit field mapping.
     */
    @SerializedName("email_employee_code")
    @Expose
    var email_employee_code: String? = null

    @SerializedName("email_employee_last_name")
    @Expose
    var email_employee_last_name: String? = null

    @SerializedName("email_employee_first_name")
    @Expose
    var email_employee_first_name: String? = null

    @SerializedName("email")
    @Expose
    var email: String? = null
    /**
     * Not annotated, so it starts true on each new instance.
     */
    var isChecked = true
}
