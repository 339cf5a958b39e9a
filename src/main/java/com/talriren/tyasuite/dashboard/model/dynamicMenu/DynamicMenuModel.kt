/*
 * Gson maps a menu reply onto this Serializable holder: an optional message, a list of GroupMenu
 * entries, and a status that stays null when absent.
 */
package com.talriren.tyasuite.dashboard.model.dynamicMenu

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class DynamicMenuModel: Serializable {

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("response")
    @Expose
    var response: List<GroupMenu>? = null

    @SerializedName("status")
    @Expose
    var status: Boolean? = null
}
