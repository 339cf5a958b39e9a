/*
 * Describes one task record from the inspect-task reply, as Gson fills it from the JSON object
 * named by each @SerializedName key. Scalar values, including amounts, percentages, flags and
 * dates, are all kept as nullable Strings, so any arithmetic, comparison or date logic must parse
 * them first and handle null. Nested arrays become Lists of the per-item model classes, such as
 * Approver_details and Attachment, giving one object tree per task. Being Serializable, the record
 * can pass through java.io serialization as long as its nested elements also serialize.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.talriren.tyasuite.projectManagement.createTask.model.inspectTask.Task_comments

import java.io.Serializable

class InspectTaskResponse : Serializable {
    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("company_id")
    var company_id: String? = null

    @Expose
    @SerializedName("project_company_id")
    var project_company_id: String? = null

    @Expose
    @SerializedName("project_company_title")
    var project_company_title: String? = null

    @Expose
    @SerializedName("project_company_code")
    var project_company_code: String? = null

    @Expose
    @SerializedName("task_name")
    var task_name: String? = null

    @Expose
    @SerializedName("task_code")
    var task_code: String? = null

    /**
     * This is one of three status-like keys in this record, alongside task_status and status; each
     * is filled only from its own key, so they can differ.
     */
    @Expose
    @SerializedName("status_value")
    var status_value: String? = null

    @Expose
    @SerializedName("task_status")
    var task_status: String? = null



    @Expose
    @SerializedName("mile_stone_name")
    var mile_stone_name: String? = null

    @Expose
    @SerializedName("mile_stone_percentage")
    var mile_stone_percentage: String? = null

    @Expose
    @SerializedName("billing_status")
    var billing_status: String? = null

    /**
     * Amount fields here and below arrive as text, and Gson stores them as given, so summing fees,
     * costs or revenue needs an explicit conversion first.
     */
    @Expose
    @SerializedName("task_agreed_fee")
    var task_agreed_fee: String? = null

    /**
     * Yes/no style values are plain Strings here, as is_significant and is_this_leave are, so
     * checks must compare the exact text the server sends.
     */
    @Expose
    @SerializedName("task_is_this_leave_applicable")
    var task_is_this_leave_applicable: String? = null

    @Expose
    @SerializedName("mile_stone_revenue")
    var mile_stone_revenue: String? = null

    @Expose
    @SerializedName("project_code")
    var project_code: String? = null

    @Expose
    @SerializedName("project_id")
    var project_id: String? = null
    @Expose
    @SerializedName("project_name")
    var project_name: String? = null

    @Expose
    @SerializedName("request_raised_for_billing_amount")
    var request_raised_for_billing_amount: String? = null

    /**
     * Date values are unparsed Strings in whatever format the server uses; comparing them as text
     * orders them correctly only if that format sorts lexically.
     */
    @Expose
    @SerializedName("project_start_date")
    var project_start_date: String? = null

    @Expose
    @SerializedName("project_end_date")
    var project_end_date: String? = null

    @Expose
    @SerializedName("milestone_start_date")
    var milestone_start_date: String? = null

    @Expose
    @SerializedName("due_date")
    var due_date: String? = null

    @Expose
    @SerializedName("milestone_trigger")
    var milestone_trigger: String? = null

    @Expose
    @SerializedName("priority")
    var priority: String? = null

    @Expose
    @SerializedName("is_significant")
    var is_significant: String? = null

    /**
     * A single text value under the comments key, separate from the task_comments list further
     * down.
     */
    @Expose
    @SerializedName("comments")
    var comments: String? = null

    @Expose
    @SerializedName("completion_percentage")
    var completion_percentage: String? = null

    @Expose
    @SerializedName("expected_nos_of_hours")
    var expected_nos_of_hours: String? = null

    @Expose
    @SerializedName("total_other_cost")
    var total_other_cost: String? = null

    @Expose
    @SerializedName("expected_revenue")
    var expected_revenue: String? = null

    @Expose
    @SerializedName("is_this_leave")
    var is_this_leave: String? = null

    @Expose
    @SerializedName("balance_to_be_billed_amount")
    var balance_to_be_billed_amount: String? = null

    @Expose
    @SerializedName("billed_amount")
    var billed_amount: String? = null

    @Expose
    @SerializedName("milestone_id")
    var milestone_id: String? = null

    @Expose
    @SerializedName("task_description")
    var task_description: String? = null

    @Expose
    @SerializedName("start_date")
    var start_date: String? = null

    @Expose
    @SerializedName("status")
    var status: String? = null

    @Expose
    @SerializedName("total_employee_cost")
    var total_employee_cost: String? = null

    @Expose
    @SerializedName("is_it_outsourced_task")
    var is_it_outsourced_task: String? = null

    @Expose
    @SerializedName("is_separate_billing_required_for_this_task")
    var is_separate_billing_required_for_this_task: String? = null

    @Expose
    @SerializedName("requested_by_employee_code")
    var requested_by_employee_code: String? = null

    @Expose
    @SerializedName("requested_by_first_name")
    var requested_by_first_name: String? = null

    @Expose
    @SerializedName("requested_by_last_name")
    var requested_by_last_name: String? = null


    @Expose
    @SerializedName("requested_by_email")
    var requested_by_email: String? = null

    @Expose
    @SerializedName("company_title")
    var company_title: String? = null



    @Expose
    @SerializedName("added_by")
    var added_by: String? = null

    @Expose
    @SerializedName("updated_by")
    var updated_by: String? = null

    /**
     * Kept alongside due_date rather than replacing it; both are read independently from the
     * reply.
     */
    @Expose
    @SerializedName("revised_due_date")
    var revised_due_date: String? = null

    @Expose
    @SerializedName("pertaining_to_existing_product")
    var pertaining_to_existing_product: String? = null

    @Expose
    @SerializedName("date_added")
    var date_added: String? = null

    @Expose
    @SerializedName("date_updated")
    var date_updated: String? = null

    @Expose
    @SerializedName("requested_by_profile_image")
    var requested_by_profile_image: String? = null

    /**
     * Each list is null when its key is missing and empty when the server sends an empty array, so
     * callers need to handle both.
     */
    @Expose
    @SerializedName("task_head_details")
    var task_head_details: List<Task_head_details>? = null

    @Expose
    @SerializedName("task_assigned_employee_details")
    var task_assigned_employee_details: List<Task_assigned_employee_details>? = null

    @Expose
    @SerializedName("sent_notification_report")
    var sent_notification_report: List<Sent_notification_report>? = null

    @Expose
    @SerializedName("task_dependency_details")
    var task_dependency_details: List<Task_dependency_details>? = null

    @Expose
    @SerializedName("task_frequency")
    var task_frequency: List<Task_frequency>? = null

    /**
     * Entries are built through the no-argument constructor of Approver_details, so its unmapped
     * isChecked flag starts true for each approver in the list.
     */
    @Expose
    @SerializedName("approver_details")
    var approver_details :List<Approver_details>? = null

    @Expose
    @SerializedName("attachment")
    var attachment: List<Attachment>? = null

    /**
     * Its element type comes from the createTask model package, so changes to that class also
     * change how this list is parsed.
     */
    @Expose
    @SerializedName("task_comments")
    var task_comments: List<Task_comments>? = null

    @Expose
    @SerializedName("outsourced_task_vendor_details")
    var outsourced_task_vendor_details: List<Outsourced_task_vendor_details>? = null

}
