/*
 * Carries one comment on a task to the server. Gson maps its fields: project, task and user ids,
 * the comment text and optional attachments. toString renders every field for logging.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.writeTaskCommentsRequestPayload

import com.google.gson.annotations.SerializedName

/**
 * Body for writing a task comment. Every field is a nullable string except companyId, which
 * defaults to 0 and is therefore always serialized.
 */
class WriteTaskCommentsRequest {
    @SerializedName("project_company_id")
    var projectCompanyId: String ?= null
    @SerializedName("unique_project_id")
    var uniqueProjectId: String ?= null
    /**
     * Printed by toString through each AttachmentsItem's own toString.
     */
    @SerializedName("attachments")
    var attachments: List<AttachmentsItem>? = null
    @SerializedName("company_id")
    var companyId:Int = 0
    @SerializedName("added_by")
    var addedBy: String ?= null
    @SerializedName("user_id")
    var userId: String ?= null
    @SerializedName("project_id")
    var projectId: String ?= null
    @SerializedName("updated_by")
    var updatedBy: String ?= null
    @SerializedName("task_id")
    var taskId: String ?= null
    @SerializedName("comment")
    var comment: String ?= null
    /**
     * The Kotlin name drops the is prefix, but the JSON key stays is_vendor and the value is sent
     * as a string, not a boolean.
     */
    @SerializedName("is_vendor")
    var vendor: String ?= null
    @SerializedName("id")
    var id: String ?= null

    /**
     * Prints comment and ids in full, so logging this exposes the user's text.
     */
    override fun toString(): String {
        return "WriteTaskCommentsRequest{project_company_id = '$projectCompanyId',unique_project_id = '$uniqueProjectId',attachments = '$attachments',company_id = '$companyId',added_by = '$addedBy',user_id = '$userId',project_id = '$projectId',updated_by = '$updatedBy',task_id = '$taskId',comment = '$comment',is_vendor = '$vendor',id = '$id'}"
    }
}
