/*
 * Holds a Gson-parsed dashboard reply: a nullable list of DashBoardResponse entries and a status
 * flag defaulting to false.
 */
package com.talriren.tyasuite.dashboard.model.allDashboard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DashBoardModel {
    @SerializedName("response")
    @Expose
    var response: ArrayList<DashBoardResponse>? = null

    @SerializedName("status")
    @Expose
    var status: Boolean = false
}
