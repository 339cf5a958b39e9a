/*
 * Gson decodes the managers list reply into this envelope, which holds a status flag and the
 * entries found under the "response" key.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.model.managersList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ManagersListModel {
    @SerializedName("status")
    @Expose
    var status: Boolean = false

    @SerializedName("response")
    @Expose
    var managersListResponse: ArrayList<ManagersListResponse>? = null
}
