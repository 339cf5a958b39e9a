/*
 * Wraps a task head lookup reply: a status flag plus the list under the JSON key response. That
 * list is private and reached only through the explicit getter and setter below.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.model.taskHead

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class TaskHeadModel {
    @SerializedName("status")
    @Expose
    var status = false

    @SerializedName("response")
    @Expose
    private var taskHeadResponse: ArrayList<TaskHeadResponse>? = null

    fun getTaskHeadResponse(): ArrayList<TaskHeadResponse>? {
        return taskHeadResponse
    }

    fun setTaskHeadResponse(taskHeadResponse: ArrayList<TaskHeadResponse>?) {
        this.taskHeadResponse = taskHeadResponse
    }
}
