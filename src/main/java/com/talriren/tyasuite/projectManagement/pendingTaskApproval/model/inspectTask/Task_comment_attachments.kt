/*
 * Models one file attached to a task comment and links back to it through task_comment_id.
 * Task_comments holds these in its task_comment_attachments list. Unlike the sibling models it has
 * no isChecked flag, so every field is a nullable String filled from JSON.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Task_comment_attachments : Serializable {

    @Expose
    @SerializedName("added_by")
    var added_by: String? = null

    @Expose
    @SerializedName("attachment")
    var attachment: String? = null

    @Expose
    @SerializedName("attachment_name")
    var attachment_name: String? = null

    @Expose
    @SerializedName("attachment_type")
    var attachment_type: String? = null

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
    @SerializedName("status")
    var status: String? = null

    @Expose
    @SerializedName("task_comment_id")
    var task_comment_id: String? = null
}
