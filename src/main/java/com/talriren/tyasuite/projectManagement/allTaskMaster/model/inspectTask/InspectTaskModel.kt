/*
 * Top-level inspect task reply holding a status flag and an InspectTaskResponse list.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class InspectTaskModel : Serializable {
    @SerializedName("status")
    @Expose
    var status: Boolean = false

    /**
     * Declared val, so only Gson's reflection fills it from "response"; it stays null when that
     * key is absent.
     */
    @SerializedName("response")
    @Expose
    val inspectTaskResponse: ArrayList<InspectTaskResponse>? = null
}
