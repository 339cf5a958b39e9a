/*
 * Holds one timesheet report frequency setting of a project, parsed by Gson from the JSON keys
 * named in each @SerializedName; every value is a nullable String that stays null when its key is
 * missing.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Project_timesheet_report_frequency : Serializable {
    @SerializedName("id")
    @Expose
    var id: String? = null
    @SerializedName("project_id")
    @Expose
    var project_id: String? = null
    @SerializedName("project_timesheet_frequency")
    @Expose
    var project_timesheet_frequency: String? = null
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
