/*
 * Holds one email contact linked to a project as Gson reads it. Like Assigned_employee, it carries
 * record metadata such as added_by, company and dates, and links to a project through project_id.
 * All bound fields are nullable Strings.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Employee_email : Serializable {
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

    /**
     * The "email_"-prefixed code and name keys differ from the employee_code and
     * project_employee_* keys in Assigned_employee.
     */
    @SerializedName("email_employee_code")
    @Expose
    var email_employee_code: String? = null

    @SerializedName("email_employee_first_name")
    @Expose
    var email_employee_first_name: String? = null

    @SerializedName("email_employee_last_name")
    @Expose
    var email_employee_last_name: String? = null

    @SerializedName("employee_id")
    @Expose
    var employee_id: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("project_id")
    @Expose
    var project_id: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    /**
     * Starts true and has no JSON annotation.
     */
    var isChecked: Boolean = true

}
