/*
 * Holds one entry linking an employee, by id, code and first and last name, to a project, as Gson
 * parses it from JSON; each property comes from the key in its @SerializedName and is null when
 * that key is absent, and all values are kept as Strings.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Sent_notification_report : Serializable {
    @SerializedName("id")
    @Expose
    var id: String? = null
    @SerializedName("employee_id")
    @Expose
    var employee_id: String? = null
    @SerializedName("employee_code")
    @Expose
    var employee_code: String? = null
    @SerializedName("employee_first_name")
    @Expose
    var employee_first_name: String? = null
    @SerializedName("employee_last_name")
    @Expose
    var employee_last_name: String? = null
    @SerializedName("project_id")
    @Expose
    var project_id: String? = null
    @SerializedName("date_added")
    @Expose
    var date_added: String? = null
    @SerializedName("date_updated")
    @Expose
    var date_updated: String? = null
    @SerializedName("status")
    @Expose
    var status: String? = null
    @SerializedName("company_id")
    @Expose
    var company_id: String? = null
    @SerializedName("added_by")
    @Expose
    var added_by: String? = null
    var isChecked: Boolean = true

}
