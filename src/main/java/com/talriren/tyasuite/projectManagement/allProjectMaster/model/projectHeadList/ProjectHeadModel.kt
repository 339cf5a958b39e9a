/*
 * Envelope for the project head list reply; status stays false and the list stays null when their
 * keys are missing from the JSON.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.model.projectHeadList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ProjectHeadModel {
    @SerializedName("status")
    @Expose
    var status: Boolean = false

    @SerializedName("response")
    @Expose
    var projectHeadResponse: ArrayList<ProjectHeadResponse>? = null
}
