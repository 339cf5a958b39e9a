/*
 * Gson-mapped payload holding an id, a display text, an android_item_search string and a nullable
 * list of Options entries, each with its own visible flag.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.model.viewVisibility

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

 class TaskFieldVisibilityResponse {

    @Expose
    @SerializedName("android_item_search")
    var android_item_search: String? = null

    @Expose
    @SerializedName("display")
    var display: String? = null

    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("options")
    var options: List<Options>? = null
}
