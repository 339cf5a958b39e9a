/*
 * Gson maps a JSON envelope onto this class: a "response" array of manager entries and a boolean
 * "status" that stays false when absent.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.model.managersList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ManagersListModel {
    @SerializedName("response")
    @Expose
    var managersListResponse: ArrayList<ManagersListResponse>? = null

    @SerializedName("status")
    @Expose
    var status: Boolean = false
}
