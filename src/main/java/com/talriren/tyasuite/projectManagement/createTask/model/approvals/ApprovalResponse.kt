/*
 * Holds one person from an approvals response: names, email, mobile, employee and company
 * identifiers. Gson fills these from JSON. The class also serves as its own Comparator, so a list
 * of these entries can be sorted by first name.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.approvals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Comparator

class ApprovalResponse : Serializable, Comparator<ApprovalResponse?> {
    @Expose
    @SerializedName("project_company_title")
    var projectCompanyTitle: String? = null
    @Expose
    @SerializedName("email")
    var email: String? = null
    @Expose
    @SerializedName("first_name")
    var firstName: String? = null
    @Expose
    @SerializedName("last_name")
    var lastName: String? = null
    @Expose
    @SerializedName("employee_id")
    var employeeId: String? = null
    @Expose
    @SerializedName("employee_code")
    var employeeCode: String? = null
    @Expose
    @SerializedName("project_company_code")
    var projectCompanyCode: String? = null
    @Expose
    @SerializedName("project_company_id")
    var project_company_id: String? = null
    @Expose
    @SerializedName("item_id")
    var item_id: String? = null
    @Expose
    @SerializedName("mobile")
    var mobile: String? = null
    @Expose
    @SerializedName("id")
    var id: String? = null

     var isItemSelected = false

    /**
     * Compares the first names case-sensitively by UTF-16 code unit, so "Zed" comes before "amy".
     * A null entry or a null firstName throws NullPointerException.
     */
    override fun compare(o1: ApprovalResponse?, o2: ApprovalResponse?): Int {
        return o1!!.firstName!!.compareTo(o2!!.firstName!!)
    }

}
