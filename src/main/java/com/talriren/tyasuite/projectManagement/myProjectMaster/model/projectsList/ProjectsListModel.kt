/*
 * Gson fills this holder from a list reply: a boolean status and the project entries under the
 * JSON key "response".
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.model.projectsList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProjectsListModel {

    @SerializedName("status")
    @Expose
    var status: Boolean = false

    /**
     * Stays null when the reply omits "response" or sends it as null.
     */
    @SerializedName("response")
    @Expose
    var projectsListResponse: ArrayList<ProjectsListResponse>? = null
}
