/*
 * One currency entry parsed by Gson from JSON; any key missing from the response leaves its field
 * null.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.model.currencies

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CurrenciesItem : Serializable {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("code")
    var code: String? = null

    @SerializedName("name")
    var name: String? = null
}
