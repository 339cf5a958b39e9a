/*
 * An immutable status entry decoded by Gson. Every parameter has a default, so a no-arg
 * constructor exists and any missing key stays null.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.model.taskStatus

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StatusResponse(

    @SerializedName("is_visible") val isVisible:Boolean? = null,
    @SerializedName("name") val name:String? = null,
    @SerializedName("id") val id:String? = null


): Serializable
