/*
 * Holds one reply record decoded by Gson. Each nullable String property is bound to a snake_case
 * JSON key through @SerializedName, and any key missing from the JSON leaves its property null.
 * Because it implements Serializable, a whole instance can be written with Java serialization.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Task_reply : Serializable{
    @SerializedName("added_by")
    @Expose
    var added_by: String?=null

    @SerializedName("comment_id")
    @Expose
    var comment_id: String?=null

    @SerializedName("company_id")
    @Expose
    var company_id: String?=null

    @SerializedName("date_added")
    @Expose
    var date_added: String?=null

    @SerializedName("date_updated")
    @Expose
    var date_updated: String?=null

    @SerializedName("id")
    @Expose
    var id: String?=null

    @SerializedName("reply_description")
    @Expose
    var reply_description: String?=null

    @SerializedName("requested_by_employee_code")
    @Expose
    var requested_by_employee_code: String?=null

    @SerializedName("requested_by_first_name")
    @Expose
    var requested_by_first_name: String?=null

    @SerializedName("requested_by_last_name")
    @Expose
    var requested_by_last_name: String?=null

    @SerializedName("requested_by_profile_image")
    @Expose
    var requested_by_profile_image: String?=null

    @SerializedName("status")
    @Expose
    var status: String?=null

}
