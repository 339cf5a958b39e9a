/*
 * Holds one reply record that Gson reads from JSON. Each @SerializedName key maps to a nullable
 * String property of the same name, and that property stays null when its key is absent. The class
 * implements java.io.Serializable but declares no serialVersionUID, so the JVM derives one from
 * the class shape, and adding or removing a property changes it.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every property is a String, including id and the date fields, so no date or number parsing
 * happens here.
 */
class Task_reply : Serializable{
    @Expose
    @SerializedName("added_by")
    var added_by: String? = null

    @Expose
    @SerializedName("comment_id")
    var comment_id: String? = null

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
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("reply_description")
    var reply_description: String? = null

    @Expose
    @SerializedName("requested_by_employee_code")
    var requested_by_employee_code: String? = null

    @Expose
    @SerializedName("requested_by_first_name")
    var requested_by_first_name: String? = null

    @Expose
    @SerializedName("requested_by_last_name")
    var requested_by_last_name: String? = null

    @Expose
    @SerializedName("requested_by_profile_image")
    var requested_by_profile_image: String? = null

    @Expose
    @SerializedName("status")
    var status: String? = null
}
