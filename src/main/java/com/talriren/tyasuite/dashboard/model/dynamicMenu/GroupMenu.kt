/*
 * Describes one top-level menu entry as Gson reads it from JSON. Every field is a nullable string
 * except has_submenu and submenu. Each entry may carry a list of Submenu children, so the menu
 * forms a tree.
 */
package com.talriren.tyasuite.dashboard.model.dynamicMenu

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class GroupMenu: Serializable {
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

    /**
     * As a primitive, a missing key leaves this false rather than null.
     */
    @SerializedName("has_submenu")
    @Expose
    var has_submenu: Boolean = false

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
     * Held as text, so any sort on it compares strings, where "10" comes before "9".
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

    /**
     * Stays null when the JSON has no submenu key, so callers must null-check it before iterating.
     */
    @SerializedName("submenu")
    @Expose
    var submenu: List<Submenu>? = null

    @SerializedName("target_class_id")
    @Expose
    var target_class_id: String? = null

    @SerializedName("url")
    @Expose
    var url: String? = null
}
