/*
 * Carries one employee assigned to a task as a Gson model: each property is bound to a JSON key by
 * SerializedName and flagged by Expose for Gson setups that skip unexposed fields. Being
 * Serializable, it can travel in an Intent or Bundle.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.saveTaskRequest

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Task_assigned_employees : Serializable {

    @SerializedName("project_company_title")
    @Expose
    var project_company_title: String = ""

    @SerializedName("project_company_id")
    @Expose
    var project_company_id: String = ""

    @SerializedName("project_company_code")
    @Expose
    var project_company_code: String = ""

    @SerializedName("mobile")
    @Expose
    var mobile: String = ""

    @SerializedName("last_name")
    @Expose
    var last_name: String = ""

    @SerializedName("first_name")
    @Expose
    var first_name: String = ""

    /**
     * Hours stay text like every other field here, so an absent value reads as "" and not 0.
     */
    @SerializedName("expected_hours")
    @Expose
    var expected_hours: String = ""

    @SerializedName("employee_id")
    @Expose
    var employee_id: String = ""

    @SerializedName("employee_code")
    @Expose
    var employee_code: String = ""

    @SerializedName("email")
    @Expose
    var email: String = ""
}
