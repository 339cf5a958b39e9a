/*
 * Describes one file attached to a task comment. Gson fills it from JSON keys of the same names,
 * leaves any missing key null, and keeps every value as a nullable String.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Task_comment_attachments: Serializable {
    @SerializedName("added_by")
    @Expose
    var added_by: String?= null
    @SerializedName("attachment")
    @Expose
    var attachment: String?= null
    @SerializedName("attachment_name")
    @Expose
    var attachment_name: String?= null
    @SerializedName("attachment_type")
    @Expose
    var attachment_type: String?= null
    @SerializedName("company_id")
    @Expose
    var company_id: String?= null
    @SerializedName("date_added")
    @Expose
    var date_added: String?= null
    @SerializedName("date_updated")
    @Expose
    var date_updated: String?= null
    @SerializedName("id")
    @Expose
    var id: String?= null
    @SerializedName("status")
    @Expose
    var status: String?= null
    /**
     * Links back to a Task_comments entry by its id, stored as text. Nothing here checks that such
     * a comment exists.
     */
    @SerializedName("task_comment_id")
    @Expose
    var task_comment_id: String?= null
}
