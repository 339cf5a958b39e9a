/*
 * Request body sent when asking for task dependencies: company, user and vendor identifiers plus a
 * list of selected projects, each described by a nested projectid entry. Gson reads and writes the
 * snake_case keys exactly as annotated.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.taskDependencies

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class TaskDependenciesReq {

    @SerializedName("company_id")
    @Expose
    var company_id: Int = 0

    /**
     * Stays null until a list is assigned; with Gson's default settings a null field is left out
     * of the JSON instead of being written as an empty array.
     */
    @SerializedName("project_id")
    @Expose
    var project_id: ArrayList<projectid>? = null

    @SerializedName("user_id")
    @Expose
    var user_id: String = ""

    @SerializedName("is_vendor")
    @Expose
    var is_vendor: String = ""


    class projectid {
        @SerializedName("item_id")
        @Expose
        var item_id: String = ""

        @SerializedName("item_text")
        @Expose
        var item_text: String = ""

        @SerializedName("project_id")
        @Expose
        var project_id: String = ""

        @SerializedName("unique_project_id")
        @Expose
        var unique_project_id: String = ""

        @SerializedName("project_company_id")
        @Expose
        var project_company_id: String = ""

        @SerializedName("project_company_code")
        @Expose
        var project_company_code: String = ""

        @SerializedName("project_company_title")
        @Expose
        var project_company_title: String = ""

        @SerializedName("project_code")
        @Expose
        var project_code: String = ""
    }

}
