/*
 * Describes one approver entry: manager and cost-centre identifiers, employee names, amounts and
 * flags, all kept as the raw strings found in JSON. Gson fills each field by its serialized key,
 * and toString prints every field under that same key in declaration order.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.model.approval

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Implements Serializable, so an instance and its String fields can be written with Java
 * serialization.
 */
class ApprovalsItem : Serializable {

    /**
     * Amount, level and flag values arrive as strings, so callers must parse them before
     * comparing. A missing key leaves null.
     */
    @SerializedName("amount")
    var amount: String? = null

    @SerializedName("date_updated")
    var dateUpdated: String? = null

    @SerializedName("is_active")
    var isActive: String? = null

    @SerializedName("reporting_manager_id")
    var reportingManagerId: String? = null

    @SerializedName("cost_center_id")
    var costCenterId: String? = null

    @SerializedName("manager_level")
    var managerLevel: String? = null

    @SerializedName("rp_default")
    var rpDefault: String? = null

    @SerializedName("cca_id")
    var ccaId: String? = null

    @SerializedName("last_name")
    var lastName: String? = null

    @SerializedName("employee_code")
    var employeeCode: String? = null

    @SerializedName("date_added")
    var dateAdded: String? = null

    @SerializedName("employee_id")
    var employeeId: String? = null

    @SerializedName("ccm_id")
    var ccmId: String? = null

    @SerializedName("location")
    var location: String? = null

    @SerializedName("id")
    var id: String? = null

    @SerializedName("first_name")
    var firstName: String? = null

    @SerializedName("menu_id")
    var menuId: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("costcenter_id")
    var costcenterId: String? = null

    /**
     * Builds a single line that names each field by its JSON key and wraps each value in single
     * quotes, so null prints as null; for example, amount 500 with no date gives amount =
     * '500',date_updated = 'null'.
     */
    override fun toString(): String {
        // Each '\''.toString() turns the closing quote Char into a String for the concatenation.
        return "ApprovalsItem{" +
                "amount = '" + amount + '\''.toString() +
                ",date_updated = '" + dateUpdated + '\''.toString() +
                ",is_active = '" + isActive + '\''.toString() +
                ",reporting_manager_id = '" + reportingManagerId + '\''.toString() +
                ",cost_center_id = '" + costCenterId + '\''.toString() +
                ",manager_level = '" + managerLevel + '\''.toString() +
                ",rp_default = '" + rpDefault + '\''.toString() +
                ",cca_id = '" + ccaId + '\''.toString() +
                ",last_name = '" + lastName + '\''.toString() +
                ",employee_code = '" + employeeCode + '\''.toString() +
                ",date_added = '" + dateAdded + '\''.toString() +
                ",employee_id = '" + employeeId + '\''.toString() +
                ",ccm_id = '" + ccmId + '\''.toString() +
                ",location = '" + location + '\''.toString() +
                ",id = '" + id + '\''.toString() +
                ",first_name = '" + firstName + '\''.toString() +
                ",menu_id = '" + menuId + '\''.toString() +
                ",status = '" + status + '\''.toString() +
                ",costcenter_id = '" + costcenterId + '\''.toString() +
                "}"
    }
}
