/*
 * Gson target for one employee assigned to a project. Every JSON key maps to a nullable String, so
 * dates, hours and flags arrive as raw text, and any key missing from the reply leaves its field
 * null. The unannotated isChecked flag starts true, the opposite of EmployeeListResponse.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Assigned_employee : Serializable {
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

    @SerializedName("employee_code")
    @Expose
    var employee_code: String? = null

    @SerializedName("project_employee_first_name")
    @Expose
    var project_employee_first_name: String? = null

    @SerializedName("project_employee_last_name")
    @Expose
    var project_employee_last_name: String? = null

    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("role")
    @Expose
    var role: String? = null

    /**
     * This flag is text, not a Boolean, so callers must compare the string itself.
     */
    @SerializedName("is_shared_employee")
    @Expose
    var is_shared_employee: String? = null

    @SerializedName("share_with_other_projects")
    @Expose
    var share_with_other_projects: String? = null

    /**
     * from_date and to_date stay unparsed strings, so any ordering or range check needs parsing
     * first.
     */
    @SerializedName("from_date")
    @Expose
    var from_date: String? = null

    @SerializedName("to_date")
    @Expose
    var to_date: String? = null

    @SerializedName("employee_type")
    @Expose
    var employee_type: String? = null

    @SerializedName("estimated_hours")
    @Expose
    var estimated_hours: String? = null

    @SerializedName("user_role")
    @Expose
    var user_role: String? = null
    var isChecked = true
}
