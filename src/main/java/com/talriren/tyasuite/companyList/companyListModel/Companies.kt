/*
 * Holds one company record as Gson reads it from JSON. Each field is a nullable String tied to the
 * JSON key in its @SerializedName. @Expose keeps the field in when Gson is built to skip
 * unannotated fields.
 */
package com.talriren.tyasuite.companyList.companyListModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Companies {
    @Expose
    @SerializedName("company_code")
    var company_code: String? = null

    @Expose
    @SerializedName("company_id")
    var company_id: String? = null

    @Expose
    @SerializedName("company_logo")
    var company_logo: String? = null

    @Expose
    @SerializedName("company_title")
    var company_title: String? = null

    /**
     * Dates stay as raw strings and nothing here parses them; a key missing from the JSON leaves
     * its field null.
     */
    @Expose
    @SerializedName("date_added")
    var date_added: String? = null

    @Expose
    @SerializedName("date_updated")
    var date_updated: String? = null

    @Expose
    @SerializedName("employee_code")
    var employee_code: String? = null

    @Expose
    @SerializedName("employee_id")
    var employee_id: String? = null

    @Expose
    @SerializedName("employee_role")
    var employee_role: String? = null

    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("status")
    var status: String? = null
}
