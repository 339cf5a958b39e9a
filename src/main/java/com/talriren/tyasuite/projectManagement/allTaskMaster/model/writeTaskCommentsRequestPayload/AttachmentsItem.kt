/*
 * One attachment entry of the comment payload; Gson maps each camelCase property to its snake_case
 * key, and a default Gson instance leaves null properties out.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.model.writeTaskCommentsRequestPayload

import com.google.gson.annotations.SerializedName

class AttachmentsItem{

    @SerializedName("attachment")
    var attachment: String? = null

    @SerializedName("attachment_name")
    var attachmentName: String? = null

    @SerializedName("attachment_type")
    var attachmentType: String? = null

    @SerializedName("attachment_url")
    var attachmentUrl: String? = null
}
