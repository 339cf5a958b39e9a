/*
 * Maps one status entry from JSON with Gson; keys absent from the JSON keep the empty string and
 * false defaults.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.model.allTaskMasterList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StatusResponse {
    @SerializedName("id")
    @Expose
    var id = ""

    @SerializedName("name")
    @Expose
    var name = ""

    @SerializedName("is_visible")
    @Expose
    var is_visible = false

}
