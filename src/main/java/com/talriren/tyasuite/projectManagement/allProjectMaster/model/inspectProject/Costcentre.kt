/*
 * Holds one cost center attached to a project as Gson reads it. It carries more fields than
 * CostCenterResponse and reads the nick name and code under different keys, so the two classes
 * cannot be swapped for each other.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Costcentre : Serializable {
    @SerializedName("company_id")
    @Expose
    var company_id: String? = null

    @SerializedName("cost_center")
    @Expose
    var cost_center: String? = null

    @SerializedName("date_added")
    @Expose
    var date_added: String? = null

    @SerializedName("date_updated")
    @Expose
    var date_updated: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("location")
    @Expose
    var location: String? = null

    /**
     * The key "location_9_digit_code" has an underscore before "digit", unlike the key in
     * CostCenterResponse.
     */
    @SerializedName("location_9_digit_code")
    @Expose
    var location_9_digit_code: String? = null

    @SerializedName("nick_name")
    @Expose
    var nick_name: String? = null

    @SerializedName("project_id")
    @Expose
    var project_id: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    /**
     * Starts true, unlike CostCenterResponse, whose flag starts false; it has no JSON annotation.
     */
    var isChecked: Boolean = true

}
