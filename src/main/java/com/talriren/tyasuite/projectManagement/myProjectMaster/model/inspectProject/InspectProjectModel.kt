/*
 * Gson target for an inspect-project reply, holding a status flag and a list of
 * InspectProjectResponse entries.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class InspectProjectModel {
    /**
     * Null, not empty, when the reply has no "response" key.
     */
    @SerializedName("response")
    @Expose
    var inspectProjectResponse: ArrayList<InspectProjectResponse>? = null

    @SerializedName("status")
    @Expose
    var status = false
}
