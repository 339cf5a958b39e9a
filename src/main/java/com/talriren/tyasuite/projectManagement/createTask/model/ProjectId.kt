/*
 * Gson maps each snake_case JSON key to its nullable property through @SerializedName. A key
 * absent from the JSON leaves its property null.
 */
package com.talriren.tyasuite.projectManagement.createTask.model

import com.google.gson.annotations.SerializedName

/**
 * Used as the elements of TaskDependencyReq's project_id list. As a data class, equality covers
 * all eight fields.
 */
data class ProjectId(
    @SerializedName("unique_project_id")
    var unique_Project_Id: String? = null,

    @SerializedName("project_company_id")
    var project_Company_Id: String? = null,

    @SerializedName("project_company_title")
    var project_Company_Title: String? = null,

    @SerializedName("item_id")
    var itemId: String? = null,

    @SerializedName("project_id")
    var project_Id: String? = null,

    @SerializedName("item_text")
    var item_Text: String? = null,

    @SerializedName("project_company_code")
    var project_Company_Code: String? = null,

    @SerializedName("project_code")
    var project_Code: String? = null

)
