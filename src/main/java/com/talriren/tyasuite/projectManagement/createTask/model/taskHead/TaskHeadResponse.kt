/*
 * Holds one possible task head, which Gson fills from snake_case keys, plus an unparsed selection
 * flag. It is Serializable, so it can be put into a Bundle as it stands.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.taskHead

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * One employee who can head a task of the project.
 */
class TaskHeadResponse : Serializable {
    @SerializedName("employee_id")
    var employeeId: String? = null

    @SerializedName("employee_code")
    var employeecode: String? = null

    @SerializedName("first_name")
    var firstName: String? = null

    @SerializedName("last_name")
    var lastName: String? = null

    /**
     * Not from the response: whether the user picked this row.
     */
    var isItemSelected = false
}
