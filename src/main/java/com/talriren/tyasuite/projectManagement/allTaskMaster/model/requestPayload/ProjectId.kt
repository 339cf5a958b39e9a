/*
 * Describes one project as a nested JSON object in the project_id list of MyTaskMasterRequest,
 * with each nullable String mapped by @SerializedName to its snake_case key. It is Serializable so
 * it can be Java-serialized along with the request that holds it.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.model.requestPayload

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ProjectId : Serializable{
    @SerializedName("project_company_title")
    @Expose
    var project_company_title: String?=null

    @SerializedName("project_company_code")
    @Expose
    var project_company_code: String?=null

    @SerializedName("item_text")
    @Expose
    var item_text: String?=null

    @SerializedName("project_id")
    @Expose
    var project_id: String?=null

    @SerializedName("unique_project_id")
    @Expose
    var unique_project_id: String?=null

    @SerializedName("project_company_id")
    @Expose
    var project_company_id: String?=null

    @SerializedName("item_id")
    @Expose
    var item_id: String?=null

}
