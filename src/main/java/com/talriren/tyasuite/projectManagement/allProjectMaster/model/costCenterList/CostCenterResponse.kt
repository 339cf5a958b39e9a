/*
 * Holds one cost-center item from that reply. Each JSON-bound field is a nullable String that
 * stays null when its key is absent, and the class is Serializable so Java serialization can carry
 * it.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.model.costCenterList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CostCenterResponse : Serializable {

    @SerializedName("cost_center")
    @Expose
    var cost_center: String? = null

    @SerializedName("location_nick_name")
    @Expose
    var location_nick_name: String? = null

    /**
     * The key is "location_9digit_code", with no underscore before "digit", unlike the key
     * Costcentre reads.
     */
    @SerializedName("location_9digit_code")
    @Expose
    var location_9digit_code: String? = null

    /**
     * Local selection state with no SerializedName or Expose; it starts false and is not tied to
     * any named key.
     */
    var isChecked: Boolean = false

}
