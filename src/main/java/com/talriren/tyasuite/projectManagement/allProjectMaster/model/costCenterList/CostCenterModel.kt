/*
 * Gson wrapper for a cost-center list reply: the "response" array becomes a nullable
 * CostCenterResponse list, and the status flag defaults to false.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.model.costCenterList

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
