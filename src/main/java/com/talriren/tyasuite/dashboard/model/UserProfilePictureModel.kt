/*
 * Holds a reply carrying a profile image string, message and status. All three carry @Expose,
 * which only matters when Gson skips unannotated fields.
 */
package com.talriren.tyasuite.dashboard.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserProfilePictureModel {

    @Expose
    @SerializedName("profile_image")
    var profile_image: String? = null

    @Expose
    @SerializedName("message")
    var message: String? = null

    @Expose
    @SerializedName("status")
    var status: Boolean? = null
}
