/*
 * Holds one record of a task inspection response as Gson maps it from JSON. Each annotated
 * property takes the value of the key named in its @SerializedName and stays null when that key is
 * absent. It implements Serializable with only String and Boolean fields, and it declares no
 * serialVersionUID, so adding or removing a field changes the computed one.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

////////////////////////////////      Inspect Task Response       /////////////////////////////////////////

class Task_head_details : Serializable {

    @SerializedName("added_by")
    @Expose
    var added_by: String? = null
    @SerializedName("company_id")
    @Expose
    var company_id: String? = null
    @SerializedName("date_added")
    @Expose
    var date_added: String? = null
    @SerializedName("date_updated")
    @Expose
    var date_updated: String? = null
    @SerializedName("employee_code")
    @Expose
    var employee_code: String? = null
    @SerializedName("employee_id")
    @Expose
    var employee_id: String? = null
    @SerializedName("id")
    @Expose
    var id: String? = null
    @SerializedName("status")
    @Expose
    var status: String? = null
    @SerializedName("task_id")
    @Expose
    var task_id: String? = null
    @SerializedName("updated_by")
    @Expose
    var updated_by: String? = null
    /**
     * Read from its own key without the underscore, so Gson fills it independently of
     * employee_code, and either may be null while the other is set.
     */
    @SerializedName("employeecode")
    @Expose
    var employeecode: String? = null
    @SerializedName("first_name")
    @Expose
    var first_name: String? = null
    @SerializedName("last_name")
    @Expose
    var last_name: String? = null
    @SerializedName("mobile")
    @Expose
    var mobile: String? = null
    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("project_company_id")
    @Expose
    var project_company_id: String? = null

    @SerializedName("project_company_title")
    @Expose
    var project_company_title: String? = null

    @SerializedName("project_company_code")
    @Expose
    var project_company_code: String? = null


    /**
     * Has no Gson annotations, so its value comes from this initializer. Gson builds the object
     * through the no-argument constructor, so it stays true unless the JSON has an isChecked key
     * and the parser is not limited to exposed fields.
     */
    var isChecked: Boolean=true
}
