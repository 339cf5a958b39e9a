/*
 * Gson data holder for one file attached to a task comment, tied to its comment through
 * task_comment_id, with all values held as nullable strings filled from matching JSON keys.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Task_comment_attachments :Serializable {

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("task_comment_id")
    @Expose
    var task_comment_id: String? = null

    /**
     * Holds whatever string the JSON gives for the file, kept apart from its display name and type
     * below, and is null when the key is absent.
     */
    @SerializedName("attachment")
    @Expose
    var attachment: String? = null

    @SerializedName("attachment_name")
    @Expose
    var attachment_name: String? = null

    @SerializedName("attachment_type")
    @Expose
    var attachment_type: String? = null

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
}
