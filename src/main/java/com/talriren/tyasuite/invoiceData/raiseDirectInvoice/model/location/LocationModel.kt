/*
 * Gson target for the location-list reply; status stays false when its key is missing.
 */
package com.talriren.tyasuite.invoiceData.raiseDirectInvoice.model.location

import com.google.gson.annotations.SerializedName

class LocationModel {
    @SerializedName("status")
    var status: Boolean = false
    @SerializedName("locations")
    var locationResponse: ArrayList<LocationResponse>? = null
}
