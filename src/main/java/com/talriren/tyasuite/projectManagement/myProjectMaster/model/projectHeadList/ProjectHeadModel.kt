/*
 * Gson maps a JSON envelope onto this class: a "response" array of project head entries and a
 * boolean "status" that stays false when absent.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.model.projectHeadList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProjectHeadModel {
    @SerializedName("response")
    @Expose
    var projectHeadResponse: ArrayList<ProjectHeadResponse>? = null

    @SerializedName("status")
    @Expose
    var status: Boolean = false
}
