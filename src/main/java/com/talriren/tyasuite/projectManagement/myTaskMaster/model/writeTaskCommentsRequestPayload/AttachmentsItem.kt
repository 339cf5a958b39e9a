/*
 * One attachment entry of a task comment request, serialized by Gson under the snake_case keys.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.model.writeTaskCommentsRequestPayload

import com.google.gson.annotations.SerializedName

class AttachmentsItem {
    @SerializedName("attachment")
    var attachment: String ?= null
    @SerializedName("attachment_type")
    var attachmentType: String ?= null
    @SerializedName("attachment_name")
    var attachmentName: String ?= null
    @SerializedName("attachment_url")
    var attachmentUrl: String ?= null

    /**
     * Gives log text in which a null field prints as 'null' inside the quotes;
     * WriteTaskCommentsRequest.toString embeds this text for each attachment.
     */
    override fun toString(): String {
        return "AttachmentsItem{attachment = '$attachment',attachment_type = '$attachmentType',attachment_name = '$attachmentName',attachment_url = '$attachmentUrl'}"
    }
}
