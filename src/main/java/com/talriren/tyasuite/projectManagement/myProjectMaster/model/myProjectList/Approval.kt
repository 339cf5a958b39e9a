/*
 * Gson fills one Approval for each element of a project's "approval" array. Every field is a
 * nullable String that stays null when its key is missing, so each one must be null-checked before
 * use.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.model.myProjectList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Unlike the manager and project head entries, this class does not implement Serializable.
 */
class Approval {
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("project_id")
    @Expose
    var project_id: String? = null

    @SerializedName("company_id")
    @Expose
    var company_id: String? = null

    @SerializedName("project_company_id")
    @Expose
    var project_company_id: String? = null

    @SerializedName("project_company_title")
    @Expose
    var project_company_title: String? = null

    @SerializedName("project_company_code")
    @Expose
    var project_company_code: String? = null

    @SerializedName("approval_by")
    @Expose
    var approval_by: String? = null

    @SerializedName("approval_code")
    @Expose
    var approval_code: String? = null

    @SerializedName("approval_first_name")
    @Expose
    var approval_first_name: String? = null

    @SerializedName("approval_last_name")
    @Expose
    var approval_last_name: String? = null

    /**
     * "status" and "approval_status" are separate keys, both kept as raw text and not interpreted
     * here.
     */
    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("approval_status")
    @Expose
    var approval_status: String? = null

    @SerializedName("reason")
    @Expose
    var reason: String? = null

    /**
     * Both dates stay strings exactly as sent, and nothing here parses them or checks their
     * format.
     */
    @SerializedName("date_added")
    @Expose
    var date_added: String? = null

    @SerializedName("date_updated")
    @Expose
    var date_updated: String? = null

    /**
     * These name, mobile, email and code fields are filled only from their own keys. They never
     * take values from the approval_ fields above.
     */
    @SerializedName("first_name")
    @Expose
    var first_name: String? = null

    @SerializedName("last_name")
    @Expose
    var last_name: String? = null

    @SerializedName("mobile")
    @Expose
    var mobile: String? = null

    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("employee_code")
    @Expose
    var employee_code: String? = null


}
