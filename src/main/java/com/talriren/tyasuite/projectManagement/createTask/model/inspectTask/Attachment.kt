/*
 * One file attached to a task, with every field a nullable String filled by Gson and left null
 * when its key is missing.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Attachment : Serializable {
    @SerializedName("task_id")
    @Expose
    var task_id: String? = null

    @SerializedName("attachment_name")
    @Expose
    var attachment_name: String? = null

    /**
     * The raw "attachment" value and "attachment_url" come from separate keys, so either may be
     * present without the other.
     */
    @SerializedName("attachment")
    @Expose
    var attachment: String? = null

    @SerializedName("attachment_url")
    @Expose
    var attachment_url: String? = null
}
