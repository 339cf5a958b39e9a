/*
 * Models one comment on a task, together with its nested attachments and replies. Gson builds
 * those from the JSON arrays under task_comment_attachments and task_reply into lists of
 * Task_comment_attachments and Task_reply. All scalar values stay nullable Strings. Serialization
 * carries the nested lists along, since both element types also implement Serializable.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Task_comments: Serializable {
    @SerializedName("added_by")
    @Expose
    var added_by: String? = null
    @SerializedName("comment_heading")
    @Expose
    var comment_heading: String? = null
    @SerializedName("comment_icon")
    @Expose
    var comment_icon: String? = null
    @SerializedName("comments")
    @Expose
    var comments: String? = null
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
    @SerializedName("requested_by_employee_code")
    @Expose
    var requested_by_employee_code: String? = null
    @SerializedName("requested_by_first_name")
    @Expose
    var requested_by_first_name: String? = null
    @SerializedName("requested_by_last_name")
    @Expose
    var requested_by_last_name: String? = null
    @SerializedName("requested_by_profile_image")
    @Expose
    var requested_by_profile_image: String? = null
    @SerializedName("status")
    @Expose
    var status: String? = null

    /**
     * Null when the key is absent or null, and empty when the array is empty, so callers must
     * handle both cases.
     */
    @SerializedName("task_comment_attachments")
    @Expose
    var task_comment_attachments: MutableList<Task_comment_attachments>? = null

    @SerializedName("task_id")
    @Expose
    var task_id: String? = null

    @SerializedName("task_reply")
    @Expose
    var task_reply: MutableList<Task_reply>? = null

    var taskName: String? = null
    var taskCode: String? = null

}
