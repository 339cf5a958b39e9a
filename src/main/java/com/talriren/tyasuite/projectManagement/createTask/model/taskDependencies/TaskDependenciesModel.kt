/*
 * Gson target for a task-dependencies reply: the "status" flag plus an optional list of
 * TaskDependenciesResponse items under "response".
 */
package com.talriren.tyasuite.projectManagement.createTask.model.taskDependencies

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class TaskDependenciesModel {

    @SerializedName("status")
    @Expose
    var status: Boolean = false

    @SerializedName("response")
    @Expose
    var taskDependenciesResponse: ArrayList<TaskDependenciesResponse>? = null

}
