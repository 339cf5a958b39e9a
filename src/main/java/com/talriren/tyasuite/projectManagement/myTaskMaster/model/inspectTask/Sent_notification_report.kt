/*
 * Maps one JSON record, via Gson, onto nullable String fields, so absent keys stay null and ids or
 * dates arrive as text; Serializable lets a decoded instance be passed on whole.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Sent_notification_report : Serializable {

    @Expose
    @SerializedName("added_by")
    var added_by: String? = null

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
    @SerializedName("employee_code")
    var employee_code: String? = null

    /**
     * The JSON key first_name fills employee_first_name; the annotation, not the property name,
     * decides the mapping, so changing the annotation breaks decoding.
     */
    @Expose
    @SerializedName("first_name")
    var employee_first_name: String? = null

    @Expose
    @SerializedName("employee_id")
    var employee_id: String? = null

    @Expose
    @SerializedName("last_name")
    var employee_last_name: String? = null

    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("status")
    var status: String? = null

    @Expose
    @SerializedName("task_id")
    var task_id: String? = null

    /**
     * Unannotated and true from its initializer; a Gson limited to Expose fields never reads or
     * writes it.
     */
    var isChecked = true

}
