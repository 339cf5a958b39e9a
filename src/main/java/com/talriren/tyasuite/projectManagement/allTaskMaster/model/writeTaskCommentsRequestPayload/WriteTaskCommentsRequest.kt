/*
 * Comment payload that Gson maps to snake_case keys: company, project, task and user identifiers,
 * the comment text, a vendor marker and an attachment list. Every field is a nullable String
 * except companyId, an Int starting at 0, so a default Gson instance writes it even when unset
 * while null strings are dropped.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.model.writeTaskCommentsRequestPayload

import com.google.gson.annotations.SerializedName

class WriteTaskCommentsRequest{

    @SerializedName("project_company_id")
    var projectCompanyId: String? = null

    @SerializedName("unique_project_id")
    var uniqueProjectId: String? = null

    @SerializedName("attachments")
    var attachments: List<AttachmentsItem?>? = null

    @SerializedName("company_id")
    var companyId = 0

    @SerializedName("added_by")
    var addedBy: String? = null

    @SerializedName("user_id")
    var userId: String? = null

    @SerializedName("project_id")
    var projectId: String? = null

    @SerializedName("updated_by")
    var updatedBy: String? = null

    @SerializedName("task_id")
    var taskId: String? = null

    @SerializedName("comment")
    var comment: String? = null

    @SerializedName("is_vendor")
    var isVendor: String? = null

    @SerializedName("id")
    var id: String? = null

    /**
     * Builds a debug string in declaration order, with every value in single quotes, companyId
     * included; nulls print as null, and attachments uses List.toString, so each AttachmentsItem,
     * which has no toString, shows as class name and hash.
     */
    override fun toString(): String {
        return "WriteTaskCommentsRequest{" +
                "project_company_id = '" + projectCompanyId + '\'' +
                ",unique_project_id = '" + uniqueProjectId + '\'' +
                ",attachments = '" + attachments + '\'' +
                ",company_id = '" + companyId + '\'' +
                ",added_by = '" + addedBy + '\'' +
                ",user_id = '" + userId + '\'' +
                ",project_id = '" + projectId + '\'' +
                ",updated_by = '" + updatedBy + '\'' +
                ",task_id = '" + taskId + '\'' +
                ",comment = '" + comment + '\'' +
                ",is_vendor = '" + isVendor + '\'' +
                ",id = '" + id + '\'' +
                "}"
    }
}
