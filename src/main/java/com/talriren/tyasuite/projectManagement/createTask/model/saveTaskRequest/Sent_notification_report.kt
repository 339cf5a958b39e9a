/*
 * Represents one entry of CreateRequestModel.sent_notification_report, pairing person fields
 * (names, email, mobile, employee_code) with project company fields. The id and item_id fields are
 * Ints, so unset ones go out as 0. Every other field is a String defaulting to "", so all eleven
 * keys are always present in the JSON.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.saveTaskRequest

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Sent_notification_report {

    @SerializedName("id")
    @Expose
    var id:Int = 0

    @SerializedName("item_id")
    @Expose
    var item_id:Int = 0

    @SerializedName("project_company_title")
    @Expose
    var project_company_title:String = ""

    @SerializedName("project_company_id")
    @Expose
    var project_company_id:String = ""

    @SerializedName("project_company_code")
    @Expose
    var project_company_code:String = ""

    @SerializedName("mobile")
    @Expose
    var mobile:String = ""

    @SerializedName("last_name")
    @Expose
    var last_name:String = ""

    @SerializedName("item_text")
    @Expose
    var item_text:String = ""

    @SerializedName("first_name")
    @Expose
    var first_name:String = ""

    @SerializedName("employee_code")
    @Expose
    var employee_code:String = ""

    @SerializedName("email")
    @Expose
    var email:String = ""

}
