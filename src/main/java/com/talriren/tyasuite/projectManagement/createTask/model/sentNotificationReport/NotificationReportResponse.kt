/*
 * Gson model for one row of the notification report: a person with their company ids and record
 * fields. Every mapped field is nullable, so a key missing from the JSON leaves null.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.sentNotificationReport

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class NotificationReportResponse : Serializable {

    @SerializedName("company_id")
    @Expose
    var company_id: Int? = null

    @SerializedName("company_title")
    @Expose
    var company_title: String? = null

    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("employee_company_id")
    @Expose
    var employee_company_id: String? = null

    @SerializedName("employee_id")
    @Expose
    var employee_id: String? = null

    /**
     * The JSON key is "employeecode", without the underscore used by the employee_code keys in the
     * task models.
     */
    @SerializedName("employeecode")
    @Expose
    var employeecode: String? = null

    @SerializedName("first_name")
    @Expose
    var first_name: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    /**
     * Has no SerializedName or Expose, so it is left out of JSON when Gson only handles exposed
     * fields; it starts as false.
     */
    var isItemSelected: Boolean = false

    @SerializedName("last_name")
    @Expose
    var last_name: String? = null

    @SerializedName("middle_name")
    @Expose
    var middle_name: String? = null

    @SerializedName("mobile")
    @Expose
    var mobile: String? = null

    @SerializedName("project_company_id")
    @Expose
    var project_company_id: Int? = null

    @SerializedName("record_action")
    @Expose
    var record_action: String? = null

    @SerializedName("record_status")
    @Expose
    var record_status: String? = null
}
