/*
 * Describes one task attachment as Gson reads it: its name, the owning task id, the attachment
 * value and its URL, all nullable strings, Serializable for Intent or Bundle extras.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Attachment : Serializable {
    @SerializedName("attachment_name")
    @Expose
    var attachment_name: String? = null

    @SerializedName("task_id")
    @Expose
    var task_id: String? = null

    @SerializedName("attachment")
    @Expose
    var attachment: String? = null

    @SerializedName("attachment_url")
    @Expose
    var attachment_url: String? = null
}
