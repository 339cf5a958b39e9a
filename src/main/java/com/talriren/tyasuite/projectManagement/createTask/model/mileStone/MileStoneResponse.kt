/*
 * One milestone record read by Gson; each annotated field is a nullable String, so values stay as
 * raw text.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.mileStone

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Implements Serializable so instances can go through Java serialization.
 */
class MileStoneResponse : Serializable {
    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("project_id")
    var project_id: String? = null

    @Expose
    @SerializedName("mile_stone_name")
    var mile_stone_name: String? = null

    @Expose
    @SerializedName("mile_stone_percentage")
    var mile_stone_percentage: String? = null

    @Expose
    @SerializedName("mile_stone_revenue")
    var mile_stone_revenue: String? = null

    @Expose
    @SerializedName("milestone_start_date")
    var milestone_start_date: String? = null

    @Expose
    @SerializedName("milestone_trigger")
    var milestone_trigger: String? = null

    var isItemSelected = false
}
