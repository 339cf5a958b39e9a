/*
 * Carries the visibility payload Gson reads from the wrapper's response key: three nullable
 * strings and a nullable Options list, each left null when its key is absent.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.model.viewVisibility

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ProjectViewVisibilityResponse{

    @Expose
    @SerializedName("android_item_search")
    var android_item_search: String? = null

    @Expose
    @SerializedName("display")
    var display: String? = null

    @Expose
    @SerializedName("id") var id: String? = null

    @Expose
    @SerializedName("options")
    var options: ArrayList<Options>? = null
}
