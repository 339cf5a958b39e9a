/*
 * Maps one record holding a task_id and a task_frequency value, via Gson, onto nullable String
 * fields; the frequency stays raw text for callers to interpret.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Task_frequency : Serializable {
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
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("status")
    var status: String? = null

    @Expose
    @SerializedName("task_frequency")
    var task_frequency: String? = null

    @Expose
    @SerializedName("task_id")
    var task_id: String? = null

    /**
     * Starts true from its initializer; lacking Expose, it is skipped by a Gson limited to Expose
     * fields.
     */
    var isChecked = true
}
