/*
 * Holds one project head record as Gson parses it from JSON, plus a local isChecked flag. Each
 * annotated property is filled from the JSON key in its @SerializedName and stays null when that
 * key is absent. Flags, hours and dates all stay Strings, so any comparison or arithmetic needs an
 * explicit parse first. Because no serialVersionUID is declared, the JVM derives one from the
 * class shape, so adding or removing a field changes it.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Project_head : Serializable {
    /**
     * Defaults to true, so every record in a freshly parsed list starts checked until code clears
     * the flag.
     */
    var isChecked = true

    @SerializedName("employee_id")
    @Expose
    var employee_id: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    /**
     * This is a String, not a Boolean, so checks must compare its text.
     */
    @SerializedName("is_shared_employee")
    @Expose
    var is_shared_employee: String? = null

    @SerializedName("added_by")
    @Expose
    var added_by: String? = null

    @SerializedName("date_updated")
    @Expose
    var date_updated: String? = null

    @SerializedName("date_added")
    @Expose
    var date_added: String? = null

    @SerializedName("employee_type")
    @Expose
    var employee_type: String? = null

    /**
     * Kept as text, so arithmetic needs a parse that fails on null or non-numeric input.
     */
    @SerializedName("estimated_hours")
    @Expose
    var estimated_hours: String? = null

    /**
     * to_date and from_date are raw strings, so range checks must parse them in whatever format
     * the server sends.
     */
    @SerializedName("to_date")
    @Expose
    var to_date: String? = null

    @SerializedName("from_date")
    @Expose
    var from_date: String? = null

    @SerializedName("role")
    @Expose
    var role: String? = null

    @SerializedName("user_role")
    @Expose
    var user_role: String? = null

    @SerializedName("project_id")
    @Expose
    var project_id: String? = null

    @SerializedName("company_id")
    @Expose
    var company_id: String? = null

    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("employee_code")
    @Expose
    var employee_code: String? = null

    @SerializedName("project_employee_first_name")
    @Expose
    var project_employee_first_name: String? = null

    @SerializedName("project_employee_last_name")
    @Expose
    var project_employee_last_name: String? = null
}
