/*
 * Gson-mapped, Serializable reply to an inspect-task request: a status flag plus a list of
 * InspectTaskResponse entries.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class InspectTaskModel : Serializable {

    @SerializedName("status")
    @Expose
    var status: Boolean = false

    /**
     * Gson fills this List with an ArrayList; null when "response" is absent.
     */
    @SerializedName("response")
    @Expose
    var inspectTaskResponse: List<InspectTaskResponse>? = null

}
