/*
 * Gson maps the project list envelope: a "response" array of projects, a boolean "status" and an
 * integer "count_rows".
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.model.myProjectList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MyProjectMasterModel {
    @SerializedName("response")
    @Expose
    var myProjectMasterResponse: ArrayList<MyProjectMasterResponse>? = null

    @SerializedName("status")
    @Expose
    var status: Boolean = false

    /**
     * Keeps its initial value of 0 when "count_rows" is missing.
     */
    @SerializedName("count_rows")
    @Expose
    var count_rows: Int = 0
}
