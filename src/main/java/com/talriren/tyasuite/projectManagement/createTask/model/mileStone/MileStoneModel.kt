/*
 * Gson wrapper pairing a "status" flag with a "response" list of milestone records.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.mileStone

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class MileStoneModel {
    /**
     * A missing "status" key leaves this false, not null.
     */
    @Expose
    @SerializedName("status")
    var status = false

    @Expose
    @SerializedName("response")
    var mileStoneResponse: ArrayList<MileStoneResponse>? = null
}
