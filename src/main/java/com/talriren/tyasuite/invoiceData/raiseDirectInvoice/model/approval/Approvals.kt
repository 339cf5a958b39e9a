/*
 * Holds one approver row inside a reporting_managersbyamount group, filled by Gson from the
 * approval-list reply. Every field is a nullable String, so numeric-looking values such as amount
 * and manager_level arrive as text and stay null when their key is missing.
 */
package com.talriren.tyasuite.invoiceData.raiseDirectInvoice.model.approval

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Serializable lets an Approvals object be put into an Android Intent or Bundle extra.
 */
class Approvals : Serializable {
    @SerializedName("cost_center_id")
    var cost_center_id: String? = null

    @SerializedName("location")
    var location: String? = null

    @SerializedName("last_name")
    var last_name: String? = null

    @SerializedName("reporting_manager_id")
    var reporting_manager_id: String? = null

    @SerializedName("amount")
    var amount: String? = null

    @SerializedName("date_added")
    var date_added: String? = null

    @SerializedName("employee_id")
    var employee_id: String? = null

    /**
     * Read from its own costcenter_id key, so it never shares a value with cost_center_id.
     */
    @SerializedName("costcenter_id")
    var costcenter_id: String? = null

    @SerializedName("cca_id")
    var cca_id: String? = null

    @SerializedName("id")
    var id: String? = null

    @SerializedName("employee_code")
    var employee_code: String? = null

    @SerializedName("first_name")
    var first_name: String? = null

    @SerializedName("ccm_id")
    var ccm_id: String? = null

    @SerializedName("manager_level")
    var manager_level: String? = null

    @SerializedName("date_updated")
    var date_updated: String? = null

    @SerializedName("rp_default")
    var rp_default: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("menu_id")
    var menu_id: String? = null
}
