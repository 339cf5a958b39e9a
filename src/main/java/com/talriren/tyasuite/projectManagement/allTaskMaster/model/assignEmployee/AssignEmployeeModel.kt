/*
 * Wraps an employee assignment reply: a status flag and a list of AssignEmployeeResponse items,
 * null when "response" is absent.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.model.assignEmployee

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class AssignEmployeeModel {
    @SerializedName("status")
    var isStatus = false

    @SerializedName("response")
    var assignEmployeeResponse: ArrayList<AssignEmployeeResponse>? = null
}
