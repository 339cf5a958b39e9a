/*
 * Holds one project entry; each text field is copied from the JSON key of the same name. Gson
 * turns the nested "approval" array into Approval objects.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.model.myProjectList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Not Serializable, and neither are the Approval elements it holds.
 */
class MyProjectMasterResponse {
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("project_code")
    @Expose
    var project_code: String? = null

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

    @SerializedName("project_name")
    @Expose
    var project_name: String? = null

    /**
     * Start and end dates stay raw strings. No parsing or start-before-end check is done here.
     */
    @SerializedName("project_start_date")
    @Expose
    var project_start_date: String? = null

    @SerializedName("project_end_date")
    @Expose
    var project_end_date: String? = null

    /**
     * Null when the key is missing and empty when the array is empty, so callers must handle both
     * cases.
     */
    @SerializedName("approval")
    @Expose
    var approval: List<Approval>? = null


}
