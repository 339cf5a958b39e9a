/*
 * Gson reads the visibility settings for one view, with display and id strings and a list of
 * Options entries.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.model.viewVisibility

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ProjectViewVisibilityResponse {
    @SerializedName("android_item_search")
    @Expose
    var android_item_search: String? = null

    @SerializedName("display")
    @Expose
    var display: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null
    /**
     * Declared as java.util.ArrayList, so Gson builds that concrete list type. It stays null when
     * "options" is absent.
     */
    @SerializedName("options")
    @Expose
    var options: ArrayList<Options>? = null

}
