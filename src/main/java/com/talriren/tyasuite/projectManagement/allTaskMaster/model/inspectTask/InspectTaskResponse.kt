/*
 * Holds one task record decoded by Gson from a JSON response. Each property is bound to the JSON
 * key named in its @SerializedName, so a Kotlin property can be renamed safely but editing the
 * annotation string breaks the mapping. Scalar values, including amounts, percentages, hours,
 * dates and flags, are all nullable strings, and related records arrive as nullable lists of
 * nested types such as Outsourced_task_vendor_details. No logic runs here: callers read the fields
 * after parsing and must handle null for any key the server omits. Serializable lets the object
 * pass through Java serialization only if every nested list element type is serializable too.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills this through its implicit no-argument constructor, so every property starts as null
 * and stays null when its key is absent or explicitly null in the JSON.
 */
class InspectTaskResponse : Serializable {
    /**
     * Nested lists are null rather than empty when the key is missing, so iterate with a null
     * check or orEmpty().
     */
    @SerializedName("approver_details")
    @Expose
    var approver_details: List<Approver_details>? = null

    @SerializedName("attachment")
    @Expose
    var attachment: List<Attachment>? = null

    @SerializedName("added_by")
    @Expose
    var added_by: String? = null

    @SerializedName("company_id")
    @Expose
    var company_id: String? = null

    @SerializedName("company_title")
    @Expose
    var company_title: String? = null

    @SerializedName("date_added")
    @Expose
    var date_added: String? = null

    @SerializedName("date_updated")
    @Expose
    var date_updated: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("mile_stone_name")
    @Expose
    var mile_stone_name: String? = null

    @SerializedName("mile_stone_percentage")
    @Expose
    var mile_stone_percentage: String? = null

    @SerializedName("mile_stone_revenue")
    @Expose
    var mile_stone_revenue: String? = null

    @SerializedName("milestone_id")
    @Expose
    var milestone_id: String? = null

    @SerializedName("milestone_start_date")
    @Expose
    var milestone_start_date: String? = null

    @SerializedName("milestone_trigger")
    @Expose
    var milestone_trigger: String? = null

    /**
     * Each element is an Outsourced_task_vendor_details, whose isChecked flag is true after
     * parsing unless the JSON sets it.
     */
    @SerializedName("outsourced_task_vendor_details")
    @Expose
    var outsourced_task_vendor_details: List<Outsourced_task_vendor_details>? = null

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

    @SerializedName("project_end_date")
    @Expose
    var project_end_date: String? = null

    @SerializedName("project_id")
    @Expose
    var project_id: String? = null

    @SerializedName("project_name")
    @Expose
    var project_name: String? = null

    @SerializedName("project_start_date")
    @Expose
    var project_start_date: String? = null

    @SerializedName("sent_notification_report")
    @Expose
    var sent_notification_report: List<Sent_notification_report>? = null

    @SerializedName("start_date")
    @Expose
    var start_date: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("status_value")
    @Expose
    var status_value: String? = null

    @SerializedName("task_agreed_fee")
    @Expose
    var task_agreed_fee: String? = null

    @SerializedName("task_assigned_employee_details")
    @Expose
    var task_assigned_employee_details: List<Task_assigned_employee_details>? = null

    @SerializedName("task_code")
    @Expose
    var task_code: String? = null

    @SerializedName("task_comments")
    @Expose
    var task_comments: List<Task_comments>? = null

    @SerializedName("task_dependency_details")
    @Expose
    var task_dependency_details: List<Task_dependency_details>? = null

    @SerializedName("task_description")
    @Expose
    var task_description: String? = null

    @SerializedName("task_frequency")
    @Expose
    var task_frequency: List<Task_frequency>? = null

    @SerializedName("task_head_details")
    @Expose
    var task_head_details: List<Task_head_details>? = null

    /**
     * Flags such as this one, is_significant and is_it_outsourced_task are strings rather than
     * Boolean, so checks must compare text.
     */
    @SerializedName("task_is_this_leave_applicable")
    @Expose
    var task_is_this_leave_applicable: String? = null

    @SerializedName("task_name")
    @Expose
    var task_name: String? = null

    @SerializedName("task_status")
    @Expose
    var task_status: String? = null

    @SerializedName("updated_by")
    @Expose
    var updated_by: String? = null

    @SerializedName("request_raised_for_billing_amount")
    @Expose
    var request_raised_for_billing_amount: String? = null

    /**
     * Hours and cost totals are strings like the money fields, and nothing here derives
     * expected_revenue from them.
     */
    @SerializedName("expected_nos_of_hours")
    @Expose
    var expected_nos_of_hours: String? = null

    @SerializedName("expected_revenue")
    @Expose
    var expected_revenue: String? = null

    @SerializedName("total_other_cost")
    @Expose
    var total_other_cost: String? = null

    @SerializedName("total_employee_cost")
    @Expose
    var total_employee_cost: String? = null

    @SerializedName("pertaining_to_existing_product")
    @Expose
    var pertaining_to_existing_product: String? = null

    @SerializedName("is_significant")
    @Expose
    var is_significant: String? = null

    @SerializedName("requested_by_first_name")
    @Expose
    var requested_by_first_name: String? = null

    @SerializedName("requested_by_last_name")
    @Expose
    var requested_by_last_name: String? = null

    @SerializedName("requested_by_employee_code")
    @Expose
    var requested_by_employee_code: String? = null

    @SerializedName("is_this_leave")
    @Expose
    var is_this_leave: String? = null

    @SerializedName("is_it_outsourced_task")
    @Expose
    var is_it_outsourced_task: String? = null

    @SerializedName("is_separate_billing_required_for_this_task")
    @Expose
    var is_separate_billing_required_for_this_task: String? = null

    /**
     * billed_amount and balance_to_be_billed_amount are read separately from the JSON; neither is
     * recomputed from the other or from task_agreed_fee.
     */
    @SerializedName("billed_amount")
    @Expose
    var billed_amount: String? = null

    @SerializedName("balance_to_be_billed_amount")
    @Expose
    var balance_to_be_billed_amount: String? = null

    @SerializedName("billing_status")
    @Expose
    var billing_status: String? = null

    @SerializedName("requested_by_email")
    @Expose
    var requested_by_email: String? = null

    @SerializedName("requested_by_profile_image")
    @Expose
    var requested_by_profile_image: String? = null

    /**
     * due_date and revised_due_date keep the server's raw text, so any comparison or display
     * formatting must parse them at the call site.
     */
    @SerializedName("due_date")
    @Expose
    var due_date: String? = null

    @SerializedName("revised_due_date")
    @Expose
    var revised_due_date: String? = null

    @SerializedName("priority")
    @Expose
    var priority: String? = null

    @SerializedName("completion_percentage")
    @Expose
    var completion_percentage: String? = null

    /**
     * This plain comments string is distinct from the task_comments list above; both are read
     * independently.
     */
    @SerializedName("comments")
    @Expose
    var comments: String? = null
}
