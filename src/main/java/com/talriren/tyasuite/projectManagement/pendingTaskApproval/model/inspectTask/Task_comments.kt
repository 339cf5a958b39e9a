/*
 * Represents one task comment with its author details and two nested lists, attachments and
 * replies, which Gson builds element by element from JSON arrays. taskName and taskCode are not
 * tied to any @SerializedName key.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Task_comments : Serializable {

    var taskName: String? = null
    var taskCode: String? = null
    @Expose
    @SerializedName("added_by")
    var added_by: String? = null

    @Expose
    @SerializedName("comments")
    var comments: String? = null

    @Expose
    @SerializedName("company_id")
    var company_id: String? = null

    @Expose
    @SerializedName("date_added")
    var date_added: String? = null

    @Expose
    @SerializedName("date_updated")
    var date_updated: String? = null

    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("requested_by_employee_code")
    var requested_by_employee_code: String? = null

    @Expose
    @SerializedName("requested_by_first_name")
    var requested_by_first_name: String? = null

    @Expose
    @SerializedName("requested_by_last_name")
    var requested_by_last_name: String? = null

    @Expose
    @SerializedName("requested_by_profile_image")
    var requested_by_profile_image: String? = null

    @Expose
    @SerializedName("status")
    var status: String? = null

    /**
     * Null when the key is absent. Java serialization of this comment succeeds only if each list
     * element type is also Serializable.
     */
    @Expose
    @SerializedName("task_comment_attachments")
    var task_comment_attachments: List<Task_comment_attachments>? = null

    @Expose
    @SerializedName("task_id")
    var task_id: String? = null

    @Expose
    @SerializedName("task_reply")
    var task_reply: List<Task_reply>? = null
}
