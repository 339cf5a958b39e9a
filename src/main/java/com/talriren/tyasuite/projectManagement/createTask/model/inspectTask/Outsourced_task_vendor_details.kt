/*
 * Describes one vendor entry in a task's outsourced vendor list, which Gson fills from the keys
 * named in @SerializedName. Besides the vendor, it holds product, location, amount and expected
 * date as nullable Strings, and task_id and company_id tie it back to the task record.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Outsourced_task_vendor_details : Serializable {

    var isChecked = true
    @Expose
    @SerializedName("expected_date")
    var expected_date: String? = null

    @Expose
    @SerializedName("vendor_first_name")
    var vendor_first_name: String? = null

    @Expose
    @SerializedName("productcode")
    var productcode: String? = null

    @Expose
    @SerializedName("vendor_last_name")
    var vendor_last_name: String? = null

    @Expose
    @SerializedName("location_9_digit_code")
    var location_9_digit_code: String? = null

    @Expose
    @SerializedName("updated_by")
    var updated_by: String? = null

    @Expose
    @SerializedName("vendor_id")
    var vendor_id: String? = null

    @Expose
    @SerializedName("task_id")
    var task_id: String? = null

    @Expose
    @SerializedName("vendor_code")
    var vendor_code: String? = null

    @Expose
    @SerializedName("date_updated")
    var date_updated: String? = null

    @Expose
    @SerializedName("company_id")
    var company_id: String? = null

    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("location_id")
    var location_id: String? = null

    @Expose
    @SerializedName("status")
    var status: String? = null

    @Expose
    @SerializedName("location_nick_name")
    var location_nick_name: String? = null

    @Expose
    @SerializedName("product_id")
    var product_id: String? = null

    @Expose
    @SerializedName("added_by")
    var added_by: String? = null

    /**
     * The amount is stored as text, so "1500" must be converted before arithmetic, and a null or
     * blank value yields no number.
     */
    @Expose
    @SerializedName("amount")
    var amount: String? = null

    @Expose
    @SerializedName("date_added")
    var date_added: String? = null

    @Expose
    @SerializedName("product_name")
    var product_name: String? = null
}
