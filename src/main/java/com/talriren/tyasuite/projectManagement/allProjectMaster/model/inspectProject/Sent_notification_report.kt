/*
 * Holds one record naming an employee who is sent a report notification for a project, as parsed
 * by Gson. Each annotated property is filled from its JSON key and stays null when that key is
 * absent. isChecked lives only on the client when Gson is limited to @Expose fields.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Sent_notification_report : Serializable {
    /**
     * Starts as true for every instance, so all parsed records begin checked.
     */
    var isChecked = true

    @SerializedName("employee_code")
    @Expose
    var employee_code: String? = null

    @SerializedName("added_by")
    @Expose
    var added_by: String? = null

    @SerializedName("date_updated")
    @Expose
    var date_updated: String? = null

    @SerializedName("date_added")
    @Expose
    var date_added: String? = null

    @SerializedName("employee_id")
    @Expose
    var employee_id: String? = null

    @SerializedName("company_id")
    @Expose
    var company_id: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    /**
     * First and last name are separate nullable fields, so any joined display name must handle
     * either one being null.
     */
    @SerializedName("employee_first_name")
    @Expose
    var employee_first_name: String? = null

    @SerializedName("employee_last_name")
    @Expose
    var employee_last_name: String? = null

    @SerializedName("project_id")
    @Expose
    var project_id: String? = null
}
