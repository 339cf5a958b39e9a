/*
 * Holds one frequency record of a project parsed by Gson, with each JSON value kept as a nullable
 * String plus a local isChecked flag.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Project_frequency : Serializable {
    var isChecked = true

    @SerializedName("project_frequency")
    @Expose
    var project_frequency: String? = null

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
