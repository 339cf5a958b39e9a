/*
 * Gson reads the top-level wrapper of the visibility reply. "status" defaults to false when
 * absent, and "response" stays null if the key is missing.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.model.viewVisibility

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProjectViewVisibilityModel {
    @SerializedName("response")
    @Expose
    var projectViewVisibilityResponse: ProjectViewVisibilityResponse? = null

    @SerializedName("status")
    @Expose
    var status: Boolean = false
}
