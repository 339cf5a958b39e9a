/*
 * Gson mapping of one field's visibility settings: display, id and android_item_search strings
 * plus a list of Options, each with its own visible flag; every property defaults to null.
 */
package com.talriren.tyasuite.invoiceData.invoiceForMyApproval.model.viewVisibility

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
