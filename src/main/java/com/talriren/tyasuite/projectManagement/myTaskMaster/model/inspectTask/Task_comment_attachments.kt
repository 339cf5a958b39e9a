/*
 * Maps one attachment record, via Gson, onto nullable String fields; instances arrive as elements
 * of the task_comment_attachments list in Task_comments, so this class must stay Serializable for
 * that enclosing object to serialize.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Task_comment_attachments : Serializable {

    @Expose
    @SerializedName("added_by")
    var added_by: String? = null

    /**
     * Values are stored as received; nothing here checks attachment, attachment_name or
     * attachment_type, so callers must do so.
     */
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
