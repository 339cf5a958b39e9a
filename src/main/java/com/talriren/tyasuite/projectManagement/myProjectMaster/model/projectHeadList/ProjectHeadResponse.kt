/*
 * Holds one project head entry with the same keys as a manager entry. It implements
 * java.io.Serializable, and all its fields are Strings or a Boolean.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.model.projectHeadList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ProjectHeadResponse : Serializable {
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
