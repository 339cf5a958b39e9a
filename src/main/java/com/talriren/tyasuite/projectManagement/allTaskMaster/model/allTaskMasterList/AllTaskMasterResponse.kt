/*
 * Gson-mapped record for one task row, with each property bound to the JSON key named in its
 * @SerializedName. Every scalar value, including dates, amounts, hours and yes/no style flags, is
 * kept as a nullable String. Callers therefore parse and null-check values themselves, and a key
 * missing from the JSON leaves its property null.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.model.allTaskMasterList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AllTaskMasterResponse {
    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("task_code")
    var task_code: String? = null

    @Expose
    @SerializedName("milestone_id")
    var milestone_id: String? = null

    @Expose
    @SerializedName("project_company_id")
    var project_company_id: String? = null

    @Expose
    @SerializedName("project_company_code")
    var project_company_code: String? = null

    @Expose
    @SerializedName("project_company_title")
    var project_company_title: String? = null

    @Expose
    @SerializedName("project_id")
    var project_id: String? = null

    @Expose
    @SerializedName("project_name")
    var project_name: String? = null

    @Expose
    @SerializedName("project_code")
    var project_code: String? = null

    @Expose
    @SerializedName("mile_stone_name")
    var mile_stone_name: String? = null

    @Expose
    @SerializedName("task_name")
    var task_name: String? = null

    /**
     * Dates stay as the raw text the server sends, and no format is applied or checked here.
     */
    @Expose
    @SerializedName("start_date")
    var start_date: String? = null

    @Expose
    @SerializedName("due_date")
    var due_date: String? = null

    @Expose
    @SerializedName("revised_due_date")
    var revised_due_date: String? = null

    @Expose
    @SerializedName("task_action")
    var task_action: String? = null

    @Expose
    @SerializedName("task_status")
    var task_status: String? = null

    @Expose
    @SerializedName("status_value")
    var status_value: String? = null

    @Expose
    @SerializedName("current_approval_status")
    var current_approval_status: String? = null

    @Expose
    @SerializedName("priority")
    var priority: String? = null

    /**
     * Money and hour figures are strings, so arithmetic or sorting needs an explicit numeric
     * conversion first.
     */
    @Expose
    @SerializedName("expected_revenue")
    var expected_revenue: String? = null

    @Expose
    @SerializedName("expected_nos_of_hours")
    var expected_nos_of_hours: String? = null

    /**
     * This flag is text rather than a Boolean, so checks must compare against the exact string the
     * server uses.
     */
    @Expose
    @SerializedName("is_it_outsourced_task")
    var is_it_outsourced_task: String? = null

    @Expose
    @SerializedName("is_significant")
    var is_significant: String? = null

    @Expose
    @SerializedName("total_employee_cost")
    var total_employee_cost: String? = null

    @Expose
    @SerializedName("total_other_cost")
    var total_other_cost: String? = null

    @Expose
    @SerializedName("date_added")
    var date_added: String? = null

    @Expose
    @SerializedName("date_updated")
    var date_updated: String? = null

    /**
     * Although this is a val with a null initializer, Gson sets the backing field by reflection.
     * It is therefore filled from "approver_details" when that key is present, yet it cannot be
     * reassigned from Kotlin code.
     */
    @Expose
    @SerializedName("approver_details")
    val approver_details: List<Approver_details>? = null
}
