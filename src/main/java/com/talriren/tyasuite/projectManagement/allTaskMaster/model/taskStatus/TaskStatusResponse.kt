/*
 * Wraps the status list. Because status has no default, Gson builds the object without a
 * constructor, so a missing "status" key reads as false.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.model.taskStatus

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TaskStatusResponse(

    @SerializedName("status_response") val statusResponse:List<StatusResponse>? = null,
    @SerializedName("status") val status:Boolean,


): Serializable
