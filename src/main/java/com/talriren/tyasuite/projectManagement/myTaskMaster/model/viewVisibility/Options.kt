/*
 * One option of a task field as parsed by Gson; visible stays false whenever the JSON omits that
 * key.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.model.viewVisibility

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Options {
    @SerializedName("display")
    @Expose
    var display: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("visible")
    @Expose
    var visible: Boolean = false
}
