/*
 * Gson model for one approval record nested in a project entry, with every JSON key mapped to a
 * nullable String of the same name. It holds the record's own id and approval_code, the company
 * and project it belongs to, approval_by, two name pairs, employee and contact details, two status
 * fields, a reason, and added and updated timestamps. Numeric and date values stay as text exactly
 * as received.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.model.allProjectList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Approval {
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("approval_code")
    @Expose
    var approval_code: String? = null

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

    @SerializedName("project_id")
    @Expose
    var project_id: String? = null

    @SerializedName("approval_by")
    @Expose
    var approval_by: String? = null

    /**
     * first_name and last_name are a separate pair from approval_first_name and
     * approval_last_name, and each pair is filled from its own keys.
     */
    @SerializedName("first_name")
    @Expose
    var first_name: String? = null

    @SerializedName("last_name")
    @Expose
    var last_name: String? = null

    @SerializedName("approval_first_name")
    @Expose
    var approval_first_name: String? = null

    @SerializedName("approval_last_name")
    @Expose
    var approval_last_name: String? = null

    @SerializedName("employee_code")
    @Expose
    var employee_code: String? = null

    /**
     * status and approval_status are read from two distinct keys, and nothing in this model links
     * or checks one against the other.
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

    @SerializedName("date_added")
    @Expose
    var date_added: String? = null

    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("mobile")
    @Expose
    var mobile: String? = null

    @SerializedName("date_updated")
    @Expose
    var date_updated: String? = null
}
