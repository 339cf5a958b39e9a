/*
 * Serializable Gson wrapper for an inspect-task reply: a list of InspectTaskResponse under
 * "response" and a boolean "status".
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class InspectTaskModel : Serializable {

    @SerializedName("response")
    @Expose
    var inspectTaskResponse: List<InspectTaskResponse>? = null

    @SerializedName("status")
    @Expose
    var status: Boolean = false
}
