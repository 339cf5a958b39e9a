/*
 * Describes one project picked as a filter and sent inside the project_id list of
 * MyTaskMasterRequest. Every field is a nullable String under its snake_case key.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.model.requestPayload

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ProjectId : Serializable {
    @SerializedName("project_company_id")
    @Expose
    var project_company_id: String? = null

    @SerializedName("project_id")
    @Expose
    var project_id: String? = null

    @SerializedName("unique_project_id")
    @Expose
    var unique_project_id: String? = null

    @SerializedName("project_company_code")
    @Expose
    var project_company_code: String? = null

    @SerializedName("project_company_title")
    @Expose
    var project_company_title: String? = null

    @SerializedName("item_text")
    @Expose
    var item_text: String? = null

    @SerializedName("item_id")
    @Expose
    var item_id: String? = null
}
