/*
 * Describes one approver entry inside a task's approver_details list, filled by Gson from the JSON
 * key given in each @SerializedName. All sixteen properties are nullable Strings that default to
 * null, so a missing key leaves null and callers must null-check before display.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.model.myTaskMasterList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Unlike Task_reply, this class does not implement Serializable, so it cannot pass through Java
 * serialization as it stands.
 */
class Approver_details{
    @Expose
    @SerializedName("approval_by")
    var approval_by: String? = null

    @Expose
    @SerializedName("approval_status")
    var approval_status: String? = null

    @Expose
    @SerializedName("approver_employeecode")
    var approver_employeecode: String? = null

    /**
     * The approver_* names and the plain first_name, last_name and employee_code are separate JSON
     * keys, and Gson fills each only from its own key.
     */
    @Expose
    @SerializedName("approver_first_name")
    var approver_first_name: String? = null

    @Expose
    @SerializedName("approver_last_name")
    var approver_last_name: String? = null

    @Expose
    @SerializedName("company_id")
    var company_id: String? = null

    @Expose
    @SerializedName("date_added")
    var date_added: String? = null

    @Expose
    @SerializedName("date_updated")
    var date_updated: String? = null

    @Expose
    @SerializedName("email")
    var email: String? = null

    @Expose
    @SerializedName("employee_code")
    var employee_code: String? = null

    @Expose
    @SerializedName("employee_id")
    var employee_id: String? = null

    @Expose
    @SerializedName("first_name")
    var first_name: String? = null

    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("last_name")
    var last_name: String? = null

    @Expose
    @SerializedName("mobile")
    var mobile: String? = null

    /**
     * task_id holds the owning task's id as sent in the JSON, not a reference to a
     * MyTaskMasterResponse object.
     */
    @Expose
    @SerializedName("task_id")
    var task_id: String? = null

}
