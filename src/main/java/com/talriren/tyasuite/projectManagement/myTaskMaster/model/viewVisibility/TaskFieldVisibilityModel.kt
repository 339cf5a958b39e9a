/*
 * Wraps the task-field visibility reply: InspectTaskRepo reads status first and uses response only
 * when status is true.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.model.viewVisibility

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TaskFieldVisibilityModel {
    @SerializedName("status")
    @Expose
    var status = false

    @SerializedName("response")
    @Expose
    var response: TaskFieldVisibilityResponse? = null
}
