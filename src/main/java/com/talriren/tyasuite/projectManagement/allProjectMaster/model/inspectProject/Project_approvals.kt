/*
 * Holds one approval record of a project as Gson reads it from JSON. Each property takes the value
 * of the JSON key named in its @SerializedName and stays null when that key is missing. Every
 * value, ids and dates included, is kept as unparsed text. Serializable lets the object pass
 * through Java serialization.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Project_approvals : Serializable {
    @SerializedName("approval_status")
    @Expose
    var approval_status: String? = null

    @SerializedName("approval_by")
    @Expose
    var approval_by: String? = null

    @SerializedName("reason")
    @Expose
    var reason: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("date_updated")
    @Expose
    var date_updated: String? = null

    @SerializedName("date_added")
    @Expose
    var date_added: String? = null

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

    @SerializedName("approval_code")
    @Expose
    var approval_code: String? = null

    @SerializedName("approval_first_name")
    @Expose
    var approval_first_name: String? = null

    @SerializedName("approval_last_name")
    @Expose
    var approval_last_name: String? = null
}
