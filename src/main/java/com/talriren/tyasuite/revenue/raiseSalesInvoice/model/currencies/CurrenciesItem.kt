/*
 * A Gson-mapped currency record. Its id, code and name each arrive as a nullable string, and being
 * Serializable lets the whole item travel in an Intent.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.model.currencies

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One currency of the picker; passed whole to and from CurrenciesDialog. */
class CurrenciesItem : Serializable {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("code")
    var code: String? = null

    @SerializedName("name")
    var name: String? = null
}
