/*
 * Gson model of one option inside a field-visibility reply: a display label, an id and a visible
 * flag that defaults to false.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.viewVisibility

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Options : Serializable {
    @SerializedName("display")
    @Expose
    var display: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("visible")
    @Expose
    var visible = false
}
