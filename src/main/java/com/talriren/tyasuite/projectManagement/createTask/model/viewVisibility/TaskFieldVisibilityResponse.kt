/*
 * Gson model of one task field's visibility settings: its display value, its id, an
 * android_item_search string and the Options listed under it. Any missing key stays null.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.viewVisibility

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TaskFieldVisibilityResponse {
    @SerializedName("display")
    @Expose
    var display: String? = null

    @SerializedName("android_item_search")
    @Expose
    var android_item_search: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("options")
    @Expose
    var options: List<Options>? = null
}
