/*
 * Attachment entry for the write-task-comments request payload. It uses @SerializedName without
 * @Expose, so a Gson instance set to require @Expose would skip these fields.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.writeTaskCommentsRequestPayload

import com.google.gson.annotations.SerializedName

class AttachmentsItem {
    @SerializedName("attachment_name")
    var attachmentName: String? = null

    @SerializedName("attachment_url")
    var attachmentUrl: String? = null

    @SerializedName("attachment_type")
    var attachmentType: String? = null

    @SerializedName("attachment")
    var attachment: String? = null
}
