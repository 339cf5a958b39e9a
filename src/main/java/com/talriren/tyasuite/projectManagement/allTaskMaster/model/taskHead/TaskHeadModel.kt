/*
 * Wraps a task-head reply: Gson fills the list from "response" and the flag from "status", which
 * stays false when that key is absent.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.model.taskHead

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class TaskHeadModel {
    @SerializedName("response")
    @Expose
    var taskHeadResponse :ArrayList<TaskHeadResponse>? =null

    @SerializedName("status")
    @Expose
    var status :Boolean =false
}
