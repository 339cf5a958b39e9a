/*
 * Gson model of a project list reply, with a status flag, the project entries under "response",
 * and a row total under "count_rows".
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.model.allProjectList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AllProjectMasterModel {
    @SerializedName("status")
    @Expose
    var status = false

    @SerializedName("response")
    @Expose
    var allProjectMasterResponse: ArrayList<AllProjectMasterResponse>? = null

    /**
     * Kept as a separate field because the server reports it under its own key, apart from the
     * response list.
     */
    @SerializedName("count_rows")
    @Expose
    var count_rows = 0
}
