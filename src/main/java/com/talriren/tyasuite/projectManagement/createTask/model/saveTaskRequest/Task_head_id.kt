/*
 * Gson model for a task head: the employee fields of the assigned-employee model plus id, item_id
 * and item_text keys, mapped through SerializedName and Expose. Unlike that model, it is not
 * Serializable.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.saveTaskRequest

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Task_head_id {
    /**
     * The two numeric keys are Int with default 0, so a missing key and a real 0 look the same;
     * the text fields default to "".
     */
    @SerializedName("id")
    @Expose
    var id: Int = 0

    @SerializedName("item_id")
    @Expose
    var item_id: Int = 0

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

    @SerializedName("item_text")
    @Expose
    var item_text: String = ""

    @SerializedName("first_name")
    @Expose
    var first_name: String = ""

    @SerializedName("employee_code")
    @Expose
    var employee_code: String = ""

    @SerializedName("email")
    @Expose
    var email: String = ""
}
