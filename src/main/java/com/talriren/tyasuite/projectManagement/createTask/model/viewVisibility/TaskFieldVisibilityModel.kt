/*
 * Gson envelope for the task field visibility reply: a status flag and one
 * TaskFieldVisibilityResponse read from the "response" key.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.viewVisibility

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TaskFieldVisibilityModel {
    @SerializedName("response")
    @Expose
    var response: TaskFieldVisibilityResponse? = null

    @SerializedName("status")
    @Expose
    var status = false
}
