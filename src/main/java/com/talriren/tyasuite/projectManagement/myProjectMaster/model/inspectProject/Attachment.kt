/*
 * Gson target for one project attachment; every field is a nullable String that stays null when
 * its key is missing.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Attachment : Serializable {
    @SerializedName("project_id")
    @Expose
    var project_id: String? = null

    @SerializedName("attachment")
    @Expose
    var attachment: String? = null

    @SerializedName("attachment_type")
    @Expose
    var attachment_type: String? = null

    @SerializedName("attachment_name")
    @Expose
    var attachment_name: String? = null

    /**
     * The key is the plural "attachments_url", while the field above uses the singular
     * "attachment"; each JSON name must match exactly.
     */
    @SerializedName("attachments_url")
    @Expose
    var attachments_url: String? = null
}
