/*
 * Holds one project item as seven strings that Gson maps to and from snake_case JSON keys; every
 * field defaults to an empty string, so a missing key yields an empty string rather than null.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.model.requestPayload

import com.google.gson.annotations.SerializedName

data class ProjectIdItem (
    @SerializedName("unique_project_id")
    var uniqueProjectId: String = "",

    @SerializedName("project_company_id")
    var projectCompanyId : String = "",

    @SerializedName("project_company_title")
    var projectCompanyTitle: String = "",

    @SerializedName("item_id")
    var itemId : String = "",

    @SerializedName("project_id")
    var projectId: String = "",

    @SerializedName("item_text")
    var itemText: String = "",

    @SerializedName("project_company_code")
    var projectCompanyCode: String = ""

)
