/*
 * One employee in a task head reply, mapped from snake_case keys.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.model.taskHead

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TaskHeadResponse : Serializable {
    @SerializedName("last_name")
    @Expose
    var last_name: String? = null

    @SerializedName("first_name")
    @Expose
    var first_name: String? = null

    @SerializedName("employee_id")
    @Expose
    var employee_id: String? = null

    @SerializedName("employee_code")
    @Expose
    var employee_code: String? = null
    var isItemSelected: Boolean = false
}
