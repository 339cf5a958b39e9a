/*
 * Gson target for an employee-list reply, holding a status flag and a list of EmployeeListResponse
 * rows.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.model.employeeList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EmployeeListModel {
    @SerializedName("response")
    @Expose
    var employeeListResponse: ArrayList<EmployeeListResponse>? = null

    /**
     * Stays false when the reply has no "status" key.
     */
    @SerializedName("status")
    @Expose
    var status = false
}
