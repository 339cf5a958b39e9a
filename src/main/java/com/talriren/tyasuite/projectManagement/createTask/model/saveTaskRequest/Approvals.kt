/*
 * Gson maps one entry onto this class, pairing a person's name, email, mobile and employee code
 * with company details. Fields default to 0 or an empty string rather than null, so a key missing
 * from the JSON keeps its default.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.saveTaskRequest

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Approvals {

    @SerializedName("id")
    @Expose
    var id = 0
    @SerializedName("item_id")
    @Expose
    var item_id = 0
    @SerializedName("item_text")
    @Expose
    var item_text = ""
    /**
     * The company fields are Strings here, the company id included, unlike the numeric id fields
     * above.
     */
    @SerializedName("project_company_title")
    @Expose
    var project_company_title = ""
    @SerializedName("project_company_id")
    @Expose
    var project_company_id = ""
    @SerializedName("project_company_code")
    @Expose
    var project_company_code = ""
    @SerializedName("first_name")
    @Expose
    var first_name = ""
    @SerializedName("last_name")
    @Expose
    var last_name = ""
    @SerializedName("email")
    @Expose
    var email = ""
    @SerializedName("mobile")
    @Expose
    var mobile = ""
    @SerializedName("employee_code")
    @Expose
    var employee_code = ""
}
