/*
 * Holds one approval record of a task list entry as Gson reads it from JSON, each property filled
 * from the key named in its @SerializedName. All values, dates and ids included, stay raw strings,
 * and a key missing from the JSON leaves its property null.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.model.allTaskMasterList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Unlike the inspectTask class of the same name, this one is not Serializable, so it can't be put
 * into an Intent or Bundle as a Serializable extra.
 */
class Approver_details {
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


}
