/*
 * Holds a task status reply: the StatusResponse options under status_response, null if missing,
 * and a required status Boolean.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.model.taskStatus

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TaskStatusResponse(

    @SerializedName("status_response") val statusResponse: List<StatusResponse>? = null,
    @SerializedName("status") val status: Boolean

):Serializable
