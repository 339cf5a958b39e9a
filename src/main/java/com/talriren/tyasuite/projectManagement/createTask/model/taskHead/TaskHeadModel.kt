/*
 * Gson target for a task-head reply: the "status" flag and, under "response", a nullable list of
 * TaskHeadResponse entries.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.taskHead

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class TaskHeadModel {

    @SerializedName("status")
    @Expose
    var status: Boolean = false

    @SerializedName("response")
    @Expose
    var taskHeadResponse: ArrayList<TaskHeadResponse>? = null

}
