/*
 * Holds one attachment's value, URL and name as nullable strings. Because the class is
 * Serializable, these objects can be passed through Java serialization.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.saveTaskRequest

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Attachments : Serializable {

    @SerializedName("attachment")
    @Expose
    var attachment: String? = null
    @SerializedName("attachment_url")
    @Expose
    var attachment_url: String? = null
    @SerializedName("attachment_name")
    @Expose
    var attachment_name: String? = null
}
