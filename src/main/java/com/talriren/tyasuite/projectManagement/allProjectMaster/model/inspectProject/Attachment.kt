/*
 * Holds one project attachment as Gson reads it, with five nullable String fields.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Attachment : Serializable {
    @SerializedName("attachment")
    @Expose
    var attachment: String? = null

    @SerializedName("attachment_name")
    @Expose
    var attachment_name: String? = null

    @SerializedName("attachment_type")
    @Expose
    var attachment_type: String? = null

    /**
     * Read from the key "attachments_url", which differs from the "attachment" field above it.
     */
    @SerializedName("attachments_url")
    @Expose
    var attachments_url: String? = null

    @SerializedName("project_id")
    @Expose
    var project_id: String? = null
}
