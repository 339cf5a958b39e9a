/*
 * Payload of the task field visibility reply, holding its own id and display text plus a list of
 * Options.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.viewVisibility

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TaskFieldVisibilityResponse {

    @SerializedName("android_item_search")
    @Expose
    var android_item_search:String?=null

    @SerializedName("display")
    @Expose
    var display:String?=null

    @SerializedName("id")
    @Expose
    var id:String?=null

    /**
     * Stays null when the JSON has no options key.
     */
    @SerializedName("options")
    @Expose
    var options:List<Options>?=null

}
