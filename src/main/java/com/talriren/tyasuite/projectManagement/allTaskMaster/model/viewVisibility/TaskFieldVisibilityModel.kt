/*
 * Top-level Gson wrapper that pairs a boolean status, false unless the JSON sets it, with one
 * nullable TaskFieldVisibilityResponse payload.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.model.viewVisibility

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

 class TaskFieldVisibilityModel {

    @Expose
    @SerializedName("response")
    var response: TaskFieldVisibilityResponse? = null

    @Expose
    @SerializedName("status")
    var status: Boolean = false
}
