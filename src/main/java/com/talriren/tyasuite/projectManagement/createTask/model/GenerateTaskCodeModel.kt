/*
 * Gson model of a reply that holds a success flag and the generated task code as a string.
 */
package com.talriren.tyasuite.projectManagement.createTask.model

import com.google.gson.annotations.SerializedName

/**
 * The task code the server generates for a new task of a project.
 */
class GenerateTaskCodeModel {
    @SerializedName("status")
    var status: Boolean = false

    @SerializedName("response")
    var response: String? = null
}
