/*
 * Models one reply to a task comment as Gson reads it. Replies arrive nested inside
 * Task_comments.task_reply, and each reply names its parent again through comment_id. Every field
 * is a nullable String, left null when its key is missing. Serializable lets the reply travel with
 * its parent comment.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Task_reply: Serializable {

    @SerializedName("added_by")
    @Expose
    var added_by: String? = null

    /**
     * Parent comment id, stored as text. Nothing here checks that it matches the comment that
     * encloses this reply.
     */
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
}
