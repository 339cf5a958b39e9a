/*
 * Holds one approval entry nested inside ReportingManagersbyamountItem.approvals. Gson fills each
 * field from the matching snake_case JSON key, and every value is kept as a raw nullable String
 * with no parsing. Implementing Serializable lets Java serialization carry the whole entry.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.model.approval

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ApprovalsItem : Serializable {
    /**
     * The amount arrives as text and is never turned into a number here, so callers must parse it
     * and handle null or malformed values themselves.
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
     * Prints the JSON key names rather than the property names, in declaration order. Null fields
     * appear as 'null', so a missing key and the literal text null look the same.
     */
    override fun toString(): String {
        return ("ApprovalsItem{" +
                "amount = '" + amount + '\'' +
                ",date_updated = '" + dateUpdated + '\'' +
                ",is_active = '" + isActive + '\'' +
                ",reporting_manager_id = '" + reportingManagerId + '\'' +
                ",cost_center_id = '" + costCenterId + '\'' +
                ",manager_level = '" + managerLevel + '\'' +
                ",rp_default = '" + rpDefault + '\'' +
                ",cca_id = '" + ccaId + '\'' +
                ",last_name = '" + lastName + '\'' +
                ",employee_code = '" + employeeCode + '\'' +
                ",date_added = '" + dateAdded + '\'' +
                ",employee_id = '" + employeeId + '\'' +
                ",ccm_id = '" + ccmId + '\'' +
                ",location = '" + location + '\'' +
                ",id = '" + id + '\'' +
                ",first_name = '" + firstName + '\'' +
                ",menu_id = '" + menuId + '\'' +
                ",status = '" + status + '\'' +
                ",costcenter_id = '" + costcenterId + '\'' +
                "}")
    }
}
