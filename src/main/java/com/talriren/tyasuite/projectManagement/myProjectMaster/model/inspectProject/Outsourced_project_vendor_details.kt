/*
 * Describes one outsourced vendor entry of a project as Gson decodes it from JSON. Each annotated
 * property is bound to its named key and stays null when that key is absent. Beside these mapped
 * fields it carries one local selection flag. It implements Serializable, so whole instances can
 * go through Java serialization.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Outsourced_project_vendor_details : Serializable {
    @SerializedName("added_by")
    @Expose
    var added_by: String? = null

    /**
     * Amount kept as text; a JSON number such as 1500.50 arrives as "1500.50".
     */
    @SerializedName("amount")
    @Expose
    var amount: String? = null

    @SerializedName("company_id")
    @Expose
    var company_id: String? = null

    @SerializedName("date_added")
    @Expose
    var date_added: String? = null

    @SerializedName("date_updated")
    @Expose
    var date_updated: String? = null

    @SerializedName("expected_date")
    @Expose
    var expected_date: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("product_id")
    @Expose
    var product_id: String? = null

    @SerializedName("product_name")
    @Expose
    var product_name: String? = null

    @SerializedName("productcode")
    @Expose
    var productcode: String? = null

    @SerializedName("project_id")
    @Expose
    var project_id: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("updated_by")
    @Expose
    var updated_by: String? = null

    @SerializedName("vendor_code")
    @Expose
    var vendor_code: String? = null

    @SerializedName("vendor_first_name")
    @Expose
    var vendor_first_name: String? = null

    @SerializedName("vendor_id")
    @Expose
    var vendor_id: String? = null

    @SerializedName("vendor_last_name")
    @Expose
    var vendor_last_name: String? = null
    var isChecked: Boolean = true
}
