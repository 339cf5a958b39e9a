/*
 * Holds one manager entry that Gson decodes from snake_case keys, plus a selection flag set by the
 * app; it is Serializable, so entries can pass through Java serialization.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.model.managersList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ManagersListResponse : Serializable {
    @SerializedName("last_name")
    @Expose
    var last_name: String? = null

    @SerializedName("employee_id")
    @Expose
    var employee_id: String? = null

    @SerializedName("employee_code")
    @Expose
    var employee_code: String? = null

    @SerializedName("first_name")
    @Expose
    var first_name: String? = null

    var isChecked: Boolean = false
}
