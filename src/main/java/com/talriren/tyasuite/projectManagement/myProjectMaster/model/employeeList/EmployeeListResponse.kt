/*
 * One employee row that Gson maps from JSON keys to nullable strings; it is Serializable so rows
 * can be passed on whole.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.model.employeeList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class EmployeeListResponse : Serializable {
    @SerializedName("employee_id")
    @Expose
    var employee_id: String? = null

    @SerializedName("first_name")
    @Expose
    var first_name: String? = null

    @SerializedName("last_name")
    @Expose
    var last_name: String? = null

    @SerializedName("employee_code")
    @Expose
    var employee_code: String? = null

    var isChecked = false
}
