/*
 * Gson fills id, nick name and code from the list's keys; because the class is Serializable, lists
 * of it can travel in bundles.
 */
package com.talriren.tyasuite.invoiceData.raiseDirectInvoice.model.location

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One location (cost centre) of the company, as the location list gives it. */
class LocationResponse : Serializable {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("nick_name")
    var nickName: String? = null

    @SerializedName("9digit_code")
    var _9digitCode: String? = null
}
