/*
 * Describes one outsourced-vendor entry that Gson fills from a JSON object, holding every received
 * value as a nullable String. It implements Serializable so instances can go through Java
 * serialization, which also carries the local isChecked flag alongside the decoded fields.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Outsourced_project_vendor_details : Serializable {
    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("project_id")
    var project_id: String? = null

    @Expose
    @SerializedName("product_id")
    var product_id: String? = null

    @Expose
    @SerializedName("vendor_id")
    var vendor_id: String? = null

    @Expose
    @SerializedName("amount")
    var amount: String? = null

    @Expose
    @SerializedName("company_id")
    var company_id: String? = null

    @Expose
    @SerializedName("expected_date")
    var expected_date: String? = null

    @Expose
    @SerializedName("added_by")
    var added_by: String? = null

    @Expose
    @SerializedName("date_added")
    var date_added: String? = null

    @Expose
    @SerializedName("date_updated")
    var date_updated: String? = null

    @Expose
    @SerializedName("status")
    var status: String? = null

    @Expose
    @SerializedName("productcode")
    var productcode: String? = null

    @Expose
    @SerializedName("product_name")
    var product_name: String? = null

    @Expose
    @SerializedName("updated_by")
    var updated_by: String? = null

    @Expose
    @SerializedName("vendor_code")
    var vendor_code: String? = null

    @Expose
    @SerializedName("vendor_first_name")
    var vendor_first_name: String? = null

    @Expose
    @SerializedName("vendor_last_name")
    var vendor_last_name: String? = null

    /**
     * Has no Expose or SerializedName, so a Gson built to require Expose skips it. It starts true
     * for each object Gson creates through the no-arg constructor, so entries begin checked until
     * code clears the flag.
     */
    var isChecked: Boolean = true
}
