/*
 * Gson fills each vendor field from its key, leaving null where a key is missing. Being
 * Serializable lets VendorActivity receive the list and return the tapped vendor through bundles.
 */
package com.talriren.tyasuite.invoiceData.raiseDirectInvoice.model.vendor

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One vendor of a location, as the vendor list gives it. */
class VendorResponse : Serializable {
    @SerializedName("vendor_id")
    var vendorId: String? = null

    @SerializedName("first_name")
    var firstName: String? = null

    @SerializedName("last_name")
    var lastName: String? = null

    @SerializedName("vendor_code")
    var vendorCode: String? = null

    @SerializedName("gst_no")
    var gstNo: String? = null

    @SerializedName("vendor_address_nick_name")
    var vendorAddressNickName: String? = null
}
