package com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One file attached to a task; like the other models it is Serializable, so a task holding
 * attachments can be written through java.io serialization.
 */
class Attachment : Serializable {
    @Expose
    @SerializedName("task_id")
    var task_id: String? = null

    @Expose
    @SerializedName("attachment_name")
    var attachment_name: String? = null

    @Expose
    @SerializedName("attachment_url")
    var attachment_url: String? = null

    @Expose
    @SerializedName("attachment")
    var attachment: String? = null
}
