/*
 * Gson target for one cost centre linked to a project; all fields are nullable strings, filled
 * only from matching JSON keys.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Costcentre : Serializable {
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("company_id")
    @Expose
    var company_id: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("date_added")
    @Expose
    var date_added: String? = null

    @SerializedName("date_updated")
    @Expose
    var date_updated: String? = null

    @SerializedName("project_id")
    @Expose
    var project_id: String? = null

    @SerializedName("cost_center")
    @Expose
    var cost_center: String? = null

    /**
     * The name, digits included, must equal the JSON key; any leading zeros in the code are kept
     * because it stays a String.
     */
    @SerializedName("location_9_digit_code")
    @Expose
    var location_9_digit_code: String? = null

    @SerializedName("location")
    @Expose
    var location: String? = null

    @SerializedName("nick_name")
    @Expose
    var nick_name: String? = null
    /**
     * Unannotated, this flag starts true on every new instance, as in Assigned_employee and
     * Employee_email.
     */
    var isChecked = true
}
