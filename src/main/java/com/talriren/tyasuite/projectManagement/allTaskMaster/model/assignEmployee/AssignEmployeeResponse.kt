/*
 * Gson-mapped employee record with id, code and names read from the server's JSON keys. It also
 * has a selection flag with no SerializedName key. Serializable lets instances travel in a Bundle.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.model.assignEmployee

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * One employee the tasks are assigned to.
 */
class AssignEmployeeResponse : Serializable {
    @SerializedName("employee_id")
    var employeeId: String? = null

    @SerializedName("employee_code")
    var employeeCode: String? = null

    @SerializedName("first_name")
    var firstName: String? = null

    @SerializedName("last_name")
    var lastName: String? = null

    /**
     * Not from the response: whether the user picked this row.
     */
    var isItemSelected = false
}
