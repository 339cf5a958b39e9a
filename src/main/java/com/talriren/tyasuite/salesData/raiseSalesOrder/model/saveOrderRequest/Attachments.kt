/*
 * Describes one attachment entry of a save-order request under snake_case keys.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.model.saveOrderRequest

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Attachments{

        @Expose
        @SerializedName("attachment_url")
        var attachment_url = ""

        @Expose
        @SerializedName("attachment_name")
        var attachment_name = ""

        @Expose
        @SerializedName("attachment")
        var attachment = ""
}
