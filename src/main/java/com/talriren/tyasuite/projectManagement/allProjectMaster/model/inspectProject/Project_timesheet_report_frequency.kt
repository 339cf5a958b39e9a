/*
 * Holds one timesheet report frequency record of a project read by Gson. Each annotated property
 * mirrors one JSON key as a nullable String, and isChecked is a local flag that starts as true.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Project_timesheet_report_frequency : Serializable {
    var isChecked = true

    @SerializedName("project_timesheet_frequency")
    @Expose
    var project_timesheet_frequency: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("date_updated")
    @Expose
    var date_updated: String? = null

    @SerializedName("date_added")
    @Expose
    var date_added: String? = null

    @SerializedName("added_by")
    @Expose
    var added_by: String? = null

    @SerializedName("project_id")
    @Expose
    var project_id: String? = null

    @SerializedName("company_id")
    @Expose
    var company_id: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null
}
