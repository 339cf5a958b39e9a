/*
 * Gson data holder for one task comment that nests its replies and attachments as lists, so one
 * JSON object yields the whole comment entry. Java serialization of a comment also writes those
 * lists, so their element types must be serializable too.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Task_comments :Serializable{

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("task_id")
    @Expose
    var task_id: String? = null

    @SerializedName("comment_heading")
    @Expose
    var comment_heading: String? = null

    @SerializedName("comments")
    @Expose
    var comments: String? = null

    @SerializedName("comment_icon")
    @Expose
    var comment_icon: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("added_by")
    @Expose
    var added_by: String? = null

    @SerializedName("date_added")
    @Expose
    var date_added: String? = null

    @SerializedName("date_updated")
    @Expose
    var date_updated: String? = null

    @SerializedName("company_id")
    @Expose
    var company_id: String? = null

    @SerializedName("requested_by_first_name")
    @Expose
    var requested_by_first_name: String? = null

    @SerializedName("requested_by_last_name")
    @Expose
    var requested_by_last_name: String? = null

    @SerializedName("requested_by_profile_image")
    @Expose
    var requested_by_profile_image: String? = null

    @SerializedName("requested_by_employee_code")
    @Expose
    var requested_by_employee_code: String? = null

    /**
     * Null rather than empty when the JSON omits the key, so callers must handle both a null and
     * an empty list.
     */
    @SerializedName("task_reply")
    @Expose
    var task_reply: List<Task_reply>? = null

    @SerializedName("task_comment_attachments")
    @Expose
    var task_comment_attachments: List<Task_comment_attachments>? = null


    var taskCode: String? = null
    var taskName: String? = null

}
