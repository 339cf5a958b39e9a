/*
 * Holds one project head assignment as Gson parses it from JSON: an employee tied to a project
 * with a role, names, email, a from/to date range and estimated hours. Each property takes the
 * value of the key named in its @SerializedName and stays null if that key is absent. Its
 * properties match Project_manager one for one, so the same JSON shape parses into either, and a
 * change made to one may need the same change in the other.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Project_head : Serializable {
    @SerializedName("id")
    @Expose
    var id: String? = null
    @SerializedName("project_id")
    @Expose
    var project_id: String? = null
    @SerializedName("employee_id")
    @Expose
    var employee_id: String? = null
    @SerializedName("role")
    @Expose
    var role: String? = null
    @SerializedName("project_employee_first_name")
    @Expose
    var project_employee_first_name: String? = null
    @SerializedName("project_employee_last_name")
    @Expose
    var project_employee_last_name: String? = null
    @SerializedName("email")
    @Expose
    var email: String? = null
    @SerializedName("from_date")
    @Expose
    var from_date: String? = null
    @SerializedName("to_date")
    @Expose
    var to_date: String? = null
    /**
     * Kept as text, not a number; callers parse it and must handle null or non-numeric values.
     */
    @SerializedName("estimated_hours")
    @Expose
    var estimated_hours: String? = null
    @SerializedName("employee_type")
    @Expose
    var employee_type: String? = null
    /**
     * A String, not a Boolean, so Gson keeps whatever text the JSON sends and no conversion
     * happens here.
     */
    @SerializedName("is_shared_employee")
    @Expose
    var is_shared_employee: String? = null
    @SerializedName("user_role")
    @Expose
    var user_role: String? = null
    @SerializedName("employee_code")
    @Expose
    var employee_code: String? = null
    @SerializedName("date_added")
    @Expose
    var date_added: String? = null
    @SerializedName("date_updated")
    @Expose
    var date_updated: String? = null
    @SerializedName("status")
    @Expose
    var status: String? = null
    @SerializedName("company_id")
    @Expose
    var company_id: String? = null
    @SerializedName("added_by")
    @Expose
    var added_by: String? = null
    var isChecked: Boolean = true

}
