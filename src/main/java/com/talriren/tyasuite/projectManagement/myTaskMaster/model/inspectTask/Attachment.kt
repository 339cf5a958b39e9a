package com.talriren.tyasuite.projectManagement.myTaskMaster.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson model for one task attachment. Like its sibling models it is Serializable.
 */
class Attachment : Serializable {
    @SerializedName("task_id")
    @Expose
    var task_id: String? = null

    @SerializedName("attachment_name")
    @Expose
    var attachment_name: String? = null

    @SerializedName("attachment")
    @Expose
    var attachment: String? = null

    @SerializedName("attachment_url")
    @Expose
    var attachment_url: String? = null
}
