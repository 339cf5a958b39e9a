/*
 * Gson data holder for one frequency setting of a task, keeping task_frequency as the raw JSON
 * string, with a local isChecked flag that starts as true.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Task_frequency :Serializable {

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("task_id")
    @Expose
    var task_id: String? = null

    /**
     * Stored as text, so comparing or parsing the value is left to the code that reads it.
     */
    @SerializedName("task_frequency")
    @Expose
    var task_frequency: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("added_by")
    @Expose
    var added_by: String? = null

    @SerializedName("date_added")
    @Expose
    var date_added: String? = null

    @SerializedName("date_updated")
    @Expose
    var date_updated: String? = null

    @SerializedName("company_id")
    @Expose
    var company_id: String? = null

    var isChecked = true
}
