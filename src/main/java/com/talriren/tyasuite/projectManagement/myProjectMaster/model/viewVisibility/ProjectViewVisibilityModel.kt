/*
 * Top-level wrapper Gson parses from the visibility reply; the repo uses the response only when
 * status is true and response is non-null.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.model.viewVisibility

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProjectViewVisibilityModel{

    @Expose
    @SerializedName("response")
    var projectViewVisibilityResponse: ProjectViewVisibilityResponse? = null

    @Expose
    @SerializedName("status")
    var status = false

}
