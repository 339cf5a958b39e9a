/*
 * Gson turns the fields into the upload JSON under their SerializedName keys. The secondary
 * constructor fills them from the stored session and a CommonImageModel; the no-argument one
 * leaves every field at its default so callers can set them one by one.
 */
package com.talriren.tyasuite.commonImage

import com.google.gson.annotations.SerializedName
import com.talriren.tyasuite.utility.LocalSharedStorage

/** Body of one attachment upload; the answer is a CommonAttachmentResponse with the file's url. */
class CommonAttachmentRequest() {
    @SerializedName("company_id")
    var companyId: Int = 0

    @SerializedName("user_id")
    var userId: String = ""

    @SerializedName("is_vendor")
    var vendor: String = ""

    @SerializedName("file_name")
    var fileName: String = ""

    @SerializedName("file_type")
    var fileType: String = ""

    @SerializedName("base64")
    var base64: String = ""

    @SerializedName("attachment")
    var attachment: String? = ""

    /** The same is_vendor value, as some screens name it. */
    var isVendor: String
        /**
         * JvmName gives these accessors their own JVM names; without it, the setter of isVendor
         * would compile to setVendor and clash with the setter of vendor.
         */
        @JvmName("isVendorOf") get() = vendor
        @JvmName("isVendorTo") set(value) {
            vendor = value
        }

    /** The upload of a picked [file] by the user of [storage]'s session. */
    constructor(storage: LocalSharedStorage, file: CommonImageModel) : this() {
        companyId = storage.companyId.toInt()
        userId = storage.userId
        vendor = storage.isVendor
        // Null fields of the model become empty strings, so the upload never carries a null for
        // them.
        base64 = file.base64 ?: ""
        fileName = file.name ?: ""
        attachment = file.attachment ?: ""
        fileType = file.memeType ?: ""
    }
}
