/*
 * Gson fills this envelope from the projects list reply with a success flag and the project
 * records under "response".
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.model.projectsList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ProjectsListModel {
    @SerializedName("status")
    @Expose
    var status: Boolean = false

    @SerializedName("response")
    @Expose
    var projectsListResponse: ArrayList<ProjectsListResponse>? = null
}
