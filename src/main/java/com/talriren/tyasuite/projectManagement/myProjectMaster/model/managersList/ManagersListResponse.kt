/*
 * Holds one manager entry from the "response" array. It implements java.io.Serializable and its
 * fields are only Strings and a Boolean, so an instance can be written out whole.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.model.managersList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ManagersListResponse : Serializable {
    @SerializedName("employee_id")
    @Expose
    var employee_id: String? = null

    @SerializedName("employee_code")
    @Expose
    var employee_code: String? = null

    @SerializedName("first_name")
    @Expose
    var first_name: String? = null

    @SerializedName("last_name")
    @Expose
    var last_name: String? = null

    var isChecked: Boolean = false
}
