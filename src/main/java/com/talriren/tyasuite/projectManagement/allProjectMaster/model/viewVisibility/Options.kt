/*
 * Gson fills one display option from JSON. A missing "visible" key leaves the flag false, while
 * display and id stay null.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.model.viewVisibility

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
