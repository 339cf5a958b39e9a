/*
 * Gson target for one billing milestone of a project; every value, numbers and dates included, is
 * kept as a nullable String.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Billing_milestone : Serializable {
    @SerializedName("milestone_id")
    @Expose
    var milestone_id: String? = null

    @SerializedName("project_id")
    @Expose
    var project_id: String? = null

    @SerializedName("mile_stone_name")
    @Expose
    var mile_stone_name: String? = null

    /**
     * Percentage and revenue are text, so they must be parsed before any arithmetic, and a missing
     * key leaves null.
     */
    @SerializedName("mile_stone_percentage")
    @Expose
    var mile_stone_percentage: String? = null

    @SerializedName("mile_stone_revenue")
    @Expose
    var mile_stone_revenue: String? = null

    @SerializedName("milestone_start_date")
    @Expose
    var milestone_start_date: String? = null

    @SerializedName("milestone_trigger")
    @Expose
    var milestone_trigger: String? = null

    @SerializedName("milestone_trigger_name")
    @Expose
    var milestone_trigger_name: String? = null
}
