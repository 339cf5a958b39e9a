/*
 * Describes one task field's visibility data; InspectTaskRepo hands this object to observers, and
 * options stays null, not empty, when the JSON lacks that key.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.model.viewVisibility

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
