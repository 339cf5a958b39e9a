/*
 * Holds one employee item from that list. It has the same shape as CustomerListResponse, with
 * code, id, first and last name as nullable Strings.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.model.employeeList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class EmployeeListResponse : Serializable {

    @SerializedName("employee_code")
    @Expose
    var employee_code: String? = null

    @SerializedName("employee_id")
    @Expose
    var employee_id: String? = null

    @SerializedName("first_name")
    @Expose
    var first_name: String? = null

    @SerializedName("last_name")
    @Expose
    var last_name: String? = null

    /**
     * Selection state kept only in the app; it has no JSON key annotation and starts false.
     */
    var isChecked: Boolean = false

}
