/*
 * Gson-mapped option in the task field visibility reply, carrying display text, an id and a
 * visibility flag.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.viewVisibility

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Options {
    @SerializedName("display")
    @Expose
    var display:String?=null

    @SerializedName("id")
    @Expose
    var id:String?=null

    /**
     * Stays false when the JSON omits the key.
     */
    @SerializedName("visible")
    @Expose
    var visible:Boolean=false

}
