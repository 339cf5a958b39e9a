/*
 * Wraps the whole reply: a status flag plus the task records listed under the "response" key.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class InspectTaskModel: Serializable{
    @Expose
    @SerializedName("response")
    val inspectTaskResponse: ArrayList<InspectTaskResponse>? = null

    /**
     * Stays false when the reply has no status key.
     */
    @Expose
    @SerializedName("status")
    var status = false
}
