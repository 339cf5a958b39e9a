/*
 * Gson model pairing a dependency's id and label text, both defaulting to ""; it is not
 * Serializable.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.saveTaskRequest

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Task_dependency_id {
    @SerializedName("item_text")
    @Expose
    var item_text: String = ""

    @SerializedName("item_id")
    @Expose
    var item_id: String = ""
}
