/*
 * Carries the currency reply; Gson creates a list for the List-typed field, or leaves it null if
 * absent.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.model.currencies

import com.google.gson.annotations.SerializedName

class CurrenciesModel {
    @SerializedName("status")
    var isStatus: Boolean = false

    @SerializedName("currencies")
    var currencies: List<CurrenciesItem>? = null
}
