/*
 * Holds one project head entry with the same shape as a manager entry but as a separate type, so a
 * change to one does not carry over to the other.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.model.projectHeadList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ProjectHeadResponse : Serializable {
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
