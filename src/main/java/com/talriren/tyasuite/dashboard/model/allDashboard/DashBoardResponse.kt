/*
 * Gson model of one card in the dashboard answers; fields absent from the JSON stay null.
 */
package com.talriren.tyasuite.dashboard.model.allDashboard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** One dashboard card: a title and the slices of its pie chart. */
class DashBoardResponse {
    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("items")
    var items: ArrayList<Items>? = null
}
