/*
 * Top-level Gson envelope for a field-visibility reply: a status flag that defaults to false, plus
 * one nullable TaskFieldVisibilityResponse.
 */
package com.talriren.tyasuite.invoiceData.invoiceForMyApproval.model.viewVisibility

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TaskFieldVisibilityModel {
    @Expose
    @SerializedName("response")
    var response: TaskFieldVisibilityResponse? = null

    @Expose
    @SerializedName("status")
    var status = false
}
