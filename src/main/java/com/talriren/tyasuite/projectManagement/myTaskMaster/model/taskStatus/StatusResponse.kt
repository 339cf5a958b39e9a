/*
 * One task status option with an id, a display name and a visibility flag, all nullable with null
 * defaults.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.model.taskStatus

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StatusResponse(
    @SerializedName("is_visible") val isVisible: Boolean? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("id") val id: String? = null
):Serializable
