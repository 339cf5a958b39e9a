/*
 * Gson wrapper for the project inspection reply; "response" is read as a list of
 * InspectProjectResponse, and status defaults to false.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class InspectProjectModel {

    @SerializedName("response")
    @Expose
    var inspectProjectResponse: ArrayList<InspectProjectResponse>? = null

    @SerializedName("status")
    @Expose
    var status: Boolean = false
}
