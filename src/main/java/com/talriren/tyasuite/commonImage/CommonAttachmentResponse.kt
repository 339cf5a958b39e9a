/*
 * Gson maps this attachment response; the status, message, response and url fields default to
 * false or null, and the two attachment fields default to empty strings.
 */
package com.talriren.tyasuite.commonImage

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CommonAttachmentResponse {

    @SerializedName("status")
    var isStatus: Boolean = false

    @SerializedName("message")
    var message: String? = null
  @SerializedName("response")
    var response: String? = null

    @SerializedName("url")
    var url: String? = null

    @Expose
    @SerializedName("attachment_name")
    var attachmentName: String = ""

    @Expose
    @SerializedName("attachment")
    var attachment: String = ""

}
