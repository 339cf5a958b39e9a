/*
 * One entry of ProjectViewVisibilityResponse.options; Gson fills display, id and visible, and
 * visible stays false when its key is absent.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.model.viewVisibility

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
    var visible = false
}
