/*
 * Holds one reply as Gson reads it from a task inspection response. Each property is filled from
 * the JSON key in its @SerializedName and is left null when that key is missing. It is
 * Serializable and has only String fields, so whole instances can pass through Java serialization.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Task_reply : Serializable {

    @SerializedName("added_by")
    @Expose
    var added_by: String? = null
    @SerializedName("comment_id")
    @Expose
    var comment_id: String? = null
    @SerializedName("company_id")
    @Expose
    var company_id: String? = null
    @SerializedName("date_added")
    @Expose
    var date_added: String? = null
    @SerializedName("date_updated")
    @Expose
    var date_updated: String? = null
    @SerializedName("id")
    @Expose
    var id: String? = null
    @SerializedName("reply_description")
    @Expose
    var reply_description: String? = null
    /**
     * The four requested_by_ keys are read as flat fields of the reply object itself, not from a
     * nested object.
     */
    @SerializedName("requested_by_employee_code")
    @Expose
    var requested_by_employee_code: String? = null
    @SerializedName("requested_by_profile_image")
    @Expose
    var requested_by_profile_image: String? = null
    @SerializedName("requested_by_first_name")
    @Expose
    var requested_by_first_name: String? = null
    @SerializedName("requested_by_last_name")
    @Expose
    var requested_by_last_name: String? = null
    @SerializedName("status")
    @Expose
    var status: String? = null
}
