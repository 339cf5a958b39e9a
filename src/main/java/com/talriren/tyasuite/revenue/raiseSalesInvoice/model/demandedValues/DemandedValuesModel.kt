/*
 * A Gson envelope for the demanded-values call: a status flag, false when the key is absent, and a
 * nullable DemandedValuesResponse payload.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.model.demandedValues

import com.google.gson.annotations.SerializedName

class DemandedValuesModel {
    @SerializedName("status")
    var status: Boolean = false

    @SerializedName("response")
    var response: DemandedValuesResponse? = null
}
