/*
 * Gson envelope pairing a status flag with a DemandedValuesResponse; a missing status reads false
 * and a missing response reads null.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.model.demandedValues

import com.google.gson.annotations.SerializedName

class DemandedValuesModel {
    @SerializedName("status")
    var status: Boolean = false

    @SerializedName("response")
    var response: DemandedValuesResponse? = null
}
