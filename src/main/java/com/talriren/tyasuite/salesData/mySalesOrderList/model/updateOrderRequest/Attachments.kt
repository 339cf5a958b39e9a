/*
 * Gson model for one attachment in a sales-order update, with each field bound to a snake_case
 * JSON key.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.model.updateOrderRequest

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Attachments {

    /**
     * Every field defaults to an empty string, so an unset value is still written as "".
     */
    @SerializedName("attachment_url")
    @Expose
    var attachment_url: String = ""

    @SerializedName("attachment_name")
    @Expose
    var attachment_name: String = ""

    @SerializedName("attachment")
    @Expose
    var attachment: String = ""
}
