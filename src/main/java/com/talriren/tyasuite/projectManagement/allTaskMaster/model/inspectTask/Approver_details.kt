/*
 * Holds one approver record of an inspected task as Gson reads it, with every mapped value kept as
 * a nullable raw string. It has the fields of the allTaskMasterList class of the same name plus
 * employee and project company fields. It implements Serializable, so it can be put into an Intent
 * or Bundle.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Approver_details : Serializable {
    @SerializedName("reason")
    @Expose
    var reason: String? = null

    @SerializedName("date_added")
    @Expose
    var date_added: String? = null

    @SerializedName("date_updated")
    @Expose
    var date_updated: String? = null

    @SerializedName("mobile")
    @Expose
    var mobile: String? = null

    @SerializedName("first_name")
    @Expose
    var first_name: String? = null

    @SerializedName("employee_code")
    @Expose
    var employee_code: String? = null

    @SerializedName("approval_by")
    @Expose
    var approval_by: String? = null

    @SerializedName("company_id")
    @Expose
    var company_id: String? = null

    @SerializedName("employee_id")
    @Expose
    var employee_id: String? = null

    @SerializedName("approval_status")
    @Expose
    var approval_status: String? = null

    @SerializedName("approver_employeecode")
    @Expose
    var approver_employeecode: String? = null

    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("last_name")
    @Expose
    var last_name: String? = null

    @SerializedName("approver_first_name")
    @Expose
    var approver_first_name: String? = null

    @SerializedName("task_id")
    @Expose
    var task_id: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("approver_last_name")
    @Expose
    var approver_last_name: String? = null

    /**
     * Read from a different key than employee_code above, so a reply may fill either one, both or
     * neither.
     */
    @SerializedName("employeecode")
    @Expose
    var employeecode: String? = null

    @SerializedName("project_company_code")
    @Expose
    var project_company_code: String? = null

    @SerializedName("project_company_title")
    @Expose
    var project_company_title: String? = null

    @SerializedName("project_company_id")
    @Expose
    var project_company_id: String? = null

    var isChecked = true
}
