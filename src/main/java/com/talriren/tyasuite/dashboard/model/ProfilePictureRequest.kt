/*
 * Holds the fields sent for one profile picture request. Every property is nullable with a null
 * default, so a caller can build the object empty and set only the fields it has. Gson reads and
 * writes each property under the snake_case key named in its annotation.
 */
package com.talriren.tyasuite.dashboard.model

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/**
 * As a data class it compares, hashes and copies all fourteen fields, so copy() can change one
 * field of an otherwise filled request.
 */
data class ProfilePictureRequest(
    @SerializedName("company_id")
    var companyId: Int? = null,

    @SerializedName("file_name")
    var fileName: String? = null,

    @SerializedName("base64")
    var base64: String? = null,

    @SerializedName("url")
    var url: String? = null,

    @SerializedName("user_role_id")
    var userRoleId: String? = null,

    @SerializedName("action_time")
    var actionTime: String? = null,

    @SerializedName("device_info")
    var deviceInfo: JSONObject? = null,

    @SerializedName("module_id")
    var moduleId: String? = null,

    @SerializedName("user_id")
    var userId: String? = null,

    @SerializedName("file_type")
    var fileType: String? = null,

    @SerializedName("employee_id")
    var employeeId: String? = null,

    @SerializedName("is_vendor")
    var isVendor: String? = null,

    @SerializedName("module_name")
    var moduleName: String? = null,

    @SerializedName("is_profile_update")
    var isProfileUpdate: String? = null
)
