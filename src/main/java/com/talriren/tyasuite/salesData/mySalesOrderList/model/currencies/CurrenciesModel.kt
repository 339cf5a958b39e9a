/*
 * Gson shape for currencies: a read-only, nullable List of entries plus a status flag.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.model.currencies

import com.google.gson.annotations.SerializedName

class CurrenciesModel {

    @SerializedName("currencies")
    var currencies: List<CurrenciesItem?>? = null

    @SerializedName("status")
    var isStatus: Boolean = false
}
