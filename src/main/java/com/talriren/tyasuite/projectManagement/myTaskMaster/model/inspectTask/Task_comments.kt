/*
 * Maps one comment record, via Gson, onto nullable String fields plus two nested lists,
 * attachments and replies, which Gson fills from JSON arrays of objects. A missing array leaves
 * its list null rather than empty, so callers must check for null. Serializing an instance works
 * only if every nested element type is Serializable too.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Task_comments : Serializable {

    @Expose
    @SerializedName("added_by")
    var added_by: String? = null

    @Expose
    @SerializedName("comment_heading")
    var comment_heading: String? = null

    @Expose
    @SerializedName("comment_icon")
    var comment_icon: String? = null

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

    /**
     * The requested_by_ values are flat strings matching top-level keys of the comment, not a
     * nested object.
     */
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
     * taskCode and taskName carry no annotations, so a Gson limited to Expose fields leaves them
     * null and code must set them.
     */
    var taskCode: String? = null

    var taskName: String? = null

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
