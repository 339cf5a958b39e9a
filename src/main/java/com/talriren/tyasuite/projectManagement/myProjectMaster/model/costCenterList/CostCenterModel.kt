/*
 * Gson target for a cost center list reply, holding a status flag and the response array, which
 * stays null when absent.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.model.costCenterList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CostCenterModel {
    @SerializedName("response")
    @Expose
    var response: ArrayList<CostCenterResponse>? = null

    @SerializedName("status")
    @Expose
    var status: Boolean = false

}
