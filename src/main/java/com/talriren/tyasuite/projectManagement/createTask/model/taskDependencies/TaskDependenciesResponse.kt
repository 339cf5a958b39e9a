/*
 * One task that can be chosen as a dependency, as parsed from the reply; it is Serializable so the
 * whole object can go through Java serialization.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.taskDependencies

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TaskDependenciesResponse : Serializable {

    @SerializedName("task_name")
    @Expose
    var task_name: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("project_id")
    @Expose
    var project_id: String? = null

    @SerializedName("due_date")
    @Expose
    var due_date: String? = null

    @SerializedName("task_code")
    @Expose
    var task_code: String? = null

    var currentProjectId: String = ""

    var isItemSelected: Boolean = false

}
