/*
 * Describes one vendor entry attached to a task, decoded by Gson from an element of the
 * outsourced_task_vendor_details list in the task JSON. The JSON-backed fields are nullable
 * strings keyed by their @SerializedName, while isChecked is a Boolean held alongside them with no
 * annotations.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson builds this through the implicit no-argument constructor, so property initializers run and
 * isChecked is true after parsing.
 */
class Outsourced_task_vendor_details : Serializable {
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("added_by")
    @Expose
    var added_by: String? = null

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

    @SerializedName("location_9_digit_code")
    @Expose
    var location_9_digit_code: String? = null

    @SerializedName("location_id")
    @Expose
    var location_id: String? = null

    @SerializedName("location_nick_name")
    @Expose
    var location_nick_name: String? = null

    @SerializedName("product_id")
    @Expose
    var product_id: String? = null

    @SerializedName("product_name")
    @Expose
    var product_name: String? = null

    @SerializedName("productcode")
    @Expose
    var productcode: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("task_id")
    @Expose
    var task_id: String? = null

    @SerializedName("updated_by")
    @Expose
    var updated_by: String? = null

    @SerializedName("vendor_first_name")
    @Expose
    var vendor_first_name: String? = null

    @SerializedName("vendor_id")
    @Expose
    var vendor_id: String? = null

    @SerializedName("vendor_last_name")
    @Expose
    var vendor_last_name: String? = null

    @SerializedName("vendor_code")
    @Expose
    var vendor_code: String? = null

    @SerializedName("amount")
    @Expose
    var amount: String? = null

    var isChecked: Boolean = true
}
