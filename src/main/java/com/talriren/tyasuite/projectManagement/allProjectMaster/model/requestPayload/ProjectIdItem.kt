/*
 * Gson maps one project entry to and from snake_case JSON keys through @field:SerializedName,
 * which puts each annotation on the backing field. Each property defaults to "", so a key missing
 * from the JSON leaves "" rather than null.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.model.requestPayload

import com.google.gson.annotations.SerializedName

data class ProjectIdItem(
    @field:SerializedName("unique_project_id")
    var uniqueProjectId: String = "",
    @field:SerializedName("project_company_id")
    var projectCompanyId: String = "",
    @field:SerializedName("project_company_title")
    var projectCompanyTitle: String = "",
    @field:SerializedName("item_id")
    var itemId: String = "",
    @field:SerializedName("project_id")
    var projectId: String = "",
    @field:SerializedName("item_text")
    var itemText: String = "",
    @field:SerializedName("project_company_code")
    var projectCompanyCode: String = ""
)
