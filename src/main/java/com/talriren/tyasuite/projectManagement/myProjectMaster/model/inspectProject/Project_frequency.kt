/*
 * Holds one frequency setting of a project as Gson parses it from the JSON keys named in each
 * @SerializedName, with every value kept as a nullable String.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Project_frequency : Serializable {
    @SerializedName("id")
    @Expose
    var id: String? = null
    @SerializedName("project_frequency")
    @Expose
    var project_frequency: String? = null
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
    @SerializedName("project_id")
    @Expose
    var project_id: String? = null
    @SerializedName("added_by")
    @Expose
    var added_by: String? = null
    var isChecked: Boolean = true
}
