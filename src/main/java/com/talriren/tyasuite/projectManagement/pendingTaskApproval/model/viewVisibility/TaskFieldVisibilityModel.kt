/*
 * Gson envelope for the field visibility reply; InspectTaskRepo passes response on only when
 * status is true.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.viewVisibility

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
