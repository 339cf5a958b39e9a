/*
 * Holds one approval entry of a project as Gson reads it from JSON: each property takes the value
 * of the key named in its @SerializedName, and a key absent from the JSON leaves that property
 * null. Every value, dates and status included, stays a nullable String, so readers check for null
 * and parse it themselves.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Serializable with no declared serialVersionUID, so adding or removing a property changes the
 * computed one.
 */
class Project_approvals : Serializable {

    @SerializedName("id")
    @Expose
    var id: String? = null
    @SerializedName("project_id")
    @Expose
    var project_id: String? = null
    @SerializedName("approval_status")
    @Expose
    var approval_status: String? = null
    @SerializedName("reason")
    @Expose
    var reason: String? = null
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
    @SerializedName("email")
    @Expose
    var email: String? = null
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

}
