/*
 * One entry of the pending task list as Gson maps it. Scalar keys land in nullable String
 * properties. The two arrays task_frequency and sent_notification_report become lists of this
 * package's Task_frequency and Sent_notification_report. Unlike the inspectTask classes, it does
 * not implement Serializable.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.pendingTaskList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PendingTaskListResponse {

    @SerializedName("task_status")
    @Expose
    var task_status: String? = null

    @SerializedName("task_code")
    @Expose
    var task_code: String? = null

    @SerializedName("task_name")
    @Expose
    var task_name: String? = null

    @SerializedName("due_date")
    @Expose
    var due_date: String? = null

    @SerializedName("revised_due_date")
    @Expose
    var revised_due_date: String? = null

    @SerializedName("task_is_this_leave_applicable")
    @Expose
    var task_is_this_leave_applicable: String? = null

    @SerializedName("current_approval_status")
    @Expose
    var current_approval_status: String? = null

    @SerializedName("date_added")
    @Expose
    var date_added: String? = null

    @SerializedName("date_updated")
    @Expose
    var date_updated: String? = null

    /**
     * Typed as String even where the value looks numeric. Gson's string adapter also accepts a
     * JSON number or boolean, so 8 arrives as "8" and 8.5 as "8.5". Callers must parse it
     * themselves and handle null when the key is absent.
     */
    @SerializedName("expected_nos_of_hours")
    @Expose
    var expected_nos_of_hours: String? = null

    @SerializedName("expected_revenue")
    @Expose
    var expected_revenue: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    /**
     * Flags like this one and is_significant stay as raw strings and are never converted to
     * Boolean here, so any comparison depends on the exact text the server sends.
     */
    @SerializedName("is_it_outsourced_task")
    @Expose
    var is_it_outsourced_task: String? = null

    @SerializedName("is_significant")
    @Expose
    var is_significant: String? = null

    @SerializedName("priority")
    @Expose
    var priority: String? = null

    @SerializedName("product_id")
    @Expose
    var product_id: String? = null

    @SerializedName("product_nature")
    @Expose
    var product_nature: String? = null

    @SerializedName("project_code")
    @Expose
    var project_code: String? = null

    @SerializedName("project_company_code")
    @Expose
    var project_company_code: String? = null

    @SerializedName("project_company_id")
    @Expose
    var project_company_id: String? = null

    @SerializedName("project_company_title")
    @Expose
    var project_company_title: String? = null

    @SerializedName("project_id")
    @Expose
    var project_id: String? = null

    @SerializedName("project_name")
    @Expose
    var project_name: String? = null

    @SerializedName("start_date")
    @Expose
    var start_date: String? = null

    @SerializedName("status_value")
    @Expose
    var status_value: String? = null

    /**
     * Null when the key is missing and empty when the JSON holds [], so readers must handle both
     * cases. Each element's own task_frequency String is a different field from this list.
     */
    @SerializedName("task_frequency")
    @Expose
    var task_frequency: List<Task_frequency>? = null

    /**
     * Parsed the same way into Sent_notification_report objects, with the same null versus empty
     * distinction.
     */
    @SerializedName("sent_notification_report")
    @Expose
    var sent_notification_report: List<Sent_notification_report>? = null

    @SerializedName("task_description")
    @Expose
    var task_description: String? = null

    @SerializedName("total_employee_cost")
    @Expose
    var total_employee_cost: String? = null

    @SerializedName("total_other_cost")
    @Expose
    var total_other_cost: String? = null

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
}
