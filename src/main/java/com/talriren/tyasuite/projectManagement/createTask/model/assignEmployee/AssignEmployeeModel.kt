/*
 * Gson-mapped reply to an employee-assignment request: a status flag plus the list of
 * AssignEmployeeResponse entries read from "response".
 */
package com.talriren.tyasuite.projectManagement.createTask.model.assignEmployee

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class AssignEmployeeModel {

    @SerializedName("status")
    @Expose
    var status: Boolean = false

    /**
     * Stays null when the JSON has no "response" key, so callers must null-check before iterating.
     */
    @SerializedName("response")
    @Expose
    var assignEmployeeResponse: ArrayList<AssignEmployeeResponse>? = null
}
