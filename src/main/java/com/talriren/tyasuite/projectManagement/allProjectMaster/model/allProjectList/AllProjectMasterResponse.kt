/*
 * Gson model for one project entry in the project list reply, mapping each JSON key to a
 * same-named nullable field. Identifiers, codes, the company title and the start and end dates all
 * arrive as strings. The nested "approval" array becomes a list of Approval objects, and any key
 * absent from the JSON leaves its field null.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.model.allProjectList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AllProjectMasterResponse {
    @SerializedName("id")
    @Expose
    var id: String? = null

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

    @SerializedName("project_code")
    @Expose
    var project_code: String? = null

    @SerializedName("project_name")
    @Expose
    var project_name: String? = null

    /**
     * Start and end dates stay as raw strings; no parsing or format check happens in this model.
     */
    @SerializedName("project_start_date")
    @Expose
    var project_start_date: String? = null

    @SerializedName("project_end_date")
    @Expose
    var project_end_date: String? = null

    @SerializedName("approval")
    @Expose
    var approval: List<Approval>? = null
}
