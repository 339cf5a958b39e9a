/*
 * Holds one billing milestone of a project as Gson reads it. Percentage, revenue and start date
 * all stay strings, so nothing here checks that the percentages of a project add up to any total.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Billing_milestone : Serializable {
    @SerializedName("mile_stone_name")
    @Expose
    var mile_stone_name: String? = null

    /**
     * Held as text; callers must parse it to a number and handle null or non-numeric values.
     */
    @SerializedName("mile_stone_percentage")
    @Expose
    var mile_stone_percentage: String? = null

    @SerializedName("mile_stone_revenue")
    @Expose
    var mile_stone_revenue: String? = null

    @SerializedName("milestone_id")
    @Expose
    var milestone_id: String? = null

    @SerializedName("milestone_start_date")
    @Expose
    var milestone_start_date: String? = null

    /**
     * Read together with milestone_trigger_name, which is a separate key; nothing here keeps the
     * two consistent.
     */
    @SerializedName("milestone_trigger")
    @Expose
    var milestone_trigger: String? = null

    @SerializedName("milestone_trigger_name")
    @Expose
    var milestone_trigger_name: String? = null

    @SerializedName("project_id")
    @Expose
    var project_id: String? = null
}
