/*
 * Gson model of one slice. Count and color arrive as strings and are kept as the server sends
 * them, and every field stays null when absent from the JSON.
 */
package com.talriren.tyasuite.dashboard.model.allDashboard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One slice: target is the class name of the screen it opens; priority and is_closed choose the
 * flow of that screen.
 */
class Items {
    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("count")
    var count: String? = null

    @Expose
    @SerializedName("color")
    var color: String? = null

    @Expose
    @SerializedName("target")
    var target: String? = null

    @Expose
    @SerializedName("priority")
    var priority: String? = null

    @Expose
    @SerializedName("is_closed")
    var is_closed: Boolean? = null
}
