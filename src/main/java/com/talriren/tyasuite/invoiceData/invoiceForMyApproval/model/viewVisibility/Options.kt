/*
 * Gson-mapped option entry that carries a display string, an id and a visible flag that defaults
 * to false, and implements Serializable.
 */
package com.talriren.tyasuite.invoiceData.invoiceForMyApproval.model.viewVisibility

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Options : Serializable {
    @Expose
    @SerializedName("display")
    var display: String? = null

    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("visible")
    var visible = false
}
