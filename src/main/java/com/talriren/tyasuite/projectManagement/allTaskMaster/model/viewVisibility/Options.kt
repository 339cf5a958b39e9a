/*
 * Gson-mapped option entry with a display text, an id and a visible flag, which stays false when
 * the JSON has no visible key.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.model.viewVisibility

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Options {

    @Expose
    @SerializedName("display")
    var display: String? = null

    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("visible")
    var visible: Boolean = false
}
