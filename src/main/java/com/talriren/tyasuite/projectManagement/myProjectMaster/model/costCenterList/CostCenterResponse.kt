/*
 * Holds one cost center entry that Gson reads from the JSON keys named in the annotations. It is
 * Serializable, so it can be passed around in serialized form.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.model.costCenterList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CostCenterResponse : Serializable{

    @SerializedName("cost_center")
    @Expose
    var cost_center: String? = null

    @SerializedName("location_9digit_code")
    @Expose
    var location_9digit_code: String? = null

    @SerializedName("location_nick_name")
    @Expose
    var location_nick_name: String? = null

     var isChecked = false
}
