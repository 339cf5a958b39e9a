/*
 * Gson wrapper for an employee list reply; the JSON key "response" fills employeeListResponse, and
 * status defaults to false.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.model.employeeList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EmployeeListModel {
    @SerializedName("response")
    @Expose
    var employeeListResponse: ArrayList<EmployeeListResponse>? = null

    @SerializedName("status")
    @Expose
    var status: Boolean = false
}
