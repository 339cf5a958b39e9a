/*
 * Describes one child entry inside a GroupMenu's submenu list. It has the same nullable string
 * fields as GroupMenu but no has_submenu or submenu of its own, so the tree stops at two levels.
 */
package com.talriren.tyasuite.dashboard.model.dynamicMenu

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Submenu: Serializable {
    @SerializedName("android_menu")
    @Expose
    var android_menu: String? = null

    @SerializedName("aurl")
    @Expose
    var aurl: String? = null

    @SerializedName("date_added")
    @Expose
    var date_added: String? = null

    @SerializedName("date_updated")
    @Expose
    var date_updated: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("menuitemicon")
    @Expose
    var menuitemicon: String? = null

    @SerializedName("menuitemname")
    @Expose
    var menuitemname: String? = null

    /**
     * Held as text, so sorting on it orders "10" before "9".
     */
    @SerializedName("order")
    @Expose
    var order: String? = null

    @SerializedName("parent")
    @Expose
    var parent: String? = null

    @SerializedName("project")
    @Expose
    var project: String? = null

    @SerializedName("target_class_id")
    @Expose
    var target_class_id: String? = null

    @SerializedName("url")
    @Expose
    var url: String? = null
}
