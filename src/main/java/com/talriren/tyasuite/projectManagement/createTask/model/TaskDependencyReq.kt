/*
 * A request body holding company and user identifiers plus a list of ProjectId entries. Gson's
 * default settings skip null properties.
 */
package com.talriren.tyasuite.projectManagement.createTask.model

import com.google.gson.annotations.SerializedName

data class TaskDependencyReq(
    @SerializedName("company_id")
    var company_Id: Int? = null,

    @SerializedName("user_id")
    var user_Id: String? = null,

    @SerializedName("project_id")
    var project_id: List<ProjectId>? = null,

    @SerializedName("is_vendor")
    var is_vendor: String? = null
)
