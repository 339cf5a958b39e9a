/*
 * Gson reads a reply into this class: a boolean status plus a list of project records.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.projectsName

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class AllProjectsModel {
    @SerializedName("status")
    @Expose
    var status: Boolean = false
    /**
     * Stays null when the JSON has no "response" key.
     */
    @SerializedName("response")
    @Expose
    var allProjectsResponse: ArrayList<AllProjectsResponse>? = null
}
