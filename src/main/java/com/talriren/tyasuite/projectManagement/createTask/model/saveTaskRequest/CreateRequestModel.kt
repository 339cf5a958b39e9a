/*
 * Holds the body of a task save request that Gson turns into JSON, writing each property under the
 * key named in its @SerializedName. It nests a Device_info object and lists of
 * Outsourced_task_vendor_details, Sent_notification_report and other item types. Callers fill the
 * public vars before serialization, and nothing here checks values or needs calls in a set order.
 * Unset list and object fields default to null, while scalars default to "" or 0, so the two
 * groups come out differently in the JSON.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.saveTaskRequest

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CreateRequestModel {

    @SerializedName("approvals")
    @Expose
    var approvals: List<Approvals>? = null


    @SerializedName("attachments")
    @Expose
    var attachments:List<Attachments>? = null

    /**
     * Unlike the other ids, this one is an Int, so it is written as a bare number and an unset
     * value goes out as 0 rather than being omitted.
     */
    @SerializedName("company_id")
    @Expose
    var company_id:Int = 0

    @SerializedName("device_info")
    @Expose
    var device_info: Device_info? = null

    @SerializedName("outsourced_task_vendor_details")
    @Expose
    var outsourced_task_vendor_details: List<Outsourced_task_vendor_details>? = null

    @SerializedName("sent_notification_report")
    @Expose
    var sent_notification_report: List<Sent_notification_report>? = null

    @SerializedName("task_assigned_employees")
    @Expose
    var task_assigned_employees:List<Task_assigned_employees>? = null

    @SerializedName("task_dependency_id")
    @Expose
    var task_dependency_id: List<Task_dependency_id>? = null

    /**
     * Entries are plain strings, not wrapped objects, so each frequency appears as a JSON string
     * inside the array.
     */
    @SerializedName("task_frequency")
    @Expose
    var task_frequency:List<String>? = null


    @SerializedName("task_head_id")
    @Expose
    var task_head_id:List<Task_head_id>? = null



    /**
     * From here on, every scalar is a non-null String defaulting to "", so an unset field is still
     * sent as an empty string. Numeric-looking values such as costs, hours and percentages, and
     * flags such as is_vendor, also travel as JSON strings.
     */
    @SerializedName("user_type")
    @Expose
    var user_type:String = ""
    @SerializedName("user_role_id")
    @Expose
    var user_role_id:String = ""
    @SerializedName("user_id")
    @Expose
    var user_id:String = ""
    @SerializedName("updated_by")
    @Expose
    var updated_by:String= ""
    @SerializedName("unique_project_id")
    @Expose
    var unique_project_id:String= ""
    @SerializedName("total_other_cost")
    @Expose
    var total_other_cost:String= ""
    @SerializedName("total_employee_cost")
    @Expose
    var total_employee_cost:String= ""
    @SerializedName("task_status")
    @Expose
    var task_status:String= ""
    @SerializedName("task_name")
    @Expose
    var task_name:String= ""
    @SerializedName("task_description")
    @Expose
    var task_description:String= ""
    @SerializedName("task_code")
    @Expose
    var task_code:String= ""
    @SerializedName("task_agreed_fee")
    @Expose
    var task_agreed_fee:String= ""
    @SerializedName("start_date")
    @Expose
    var start_date:String= ""
    @SerializedName("revised_due_date")
    @Expose
    var revised_due_date:String= ""
    @SerializedName("request_raised_for_billing_amount")
    @Expose
    var request_raised_for_billing_amount:String= ""
    @SerializedName("project_id")
    @Expose
    var project_id:String= ""
    @SerializedName("project_company_title")
    @Expose
    var project_company_title:String= ""
    @SerializedName("project_company_id")
    @Expose
    var project_company_id:String= ""
    @SerializedName("project_company_code")
    @Expose
    var project_company_code:String= ""
    @SerializedName("priority")
    @Expose
    var priority:String= ""
    @SerializedName("pertaining_to_existing_product")
    @Expose
    var pertaining_to_existing_product:String= ""
    @SerializedName("module_name")
    @Expose
    var module_name:String= ""
    @SerializedName("module_id")
    @Expose
    var module_id:String= ""
    @SerializedName("milestone_id")
    @Expose
    var milestone_id:String= ""
    @SerializedName("is_vendor")
    @Expose
    var is_vendor:String= ""
    @SerializedName("is_significant")
    @Expose
    var is_significant:String= ""
    @SerializedName("is_separate_billing_required_for_this_task")
    @Expose
    var is_separate_billing_required_for_this_task:String= ""
    @SerializedName("is_it_outsourced_task")
    @Expose
    var is_it_outsourced_task:String= ""
    /**
     * If Gson reads this class back, it uses the no-argument constructor, so a key missing from
     * the JSON leaves the "" default in place.
     */
    @SerializedName("id")
    @Expose
    var id:String= ""
    @SerializedName("expected_revenue")
    @Expose
    var expected_revenue:String= ""
    @SerializedName("expected_nos_of_hours")
    @Expose
    var expected_nos_of_hours:String= ""
    @SerializedName("due_date")
    @Expose
    var due_date:String= ""
    @SerializedName("completion_percentage")
    @Expose
    var completion_percentage:String= ""
    @SerializedName("comments")
    @Expose
    var comments:String= ""
    @SerializedName("billing_status")
    @Expose
    var billing_status:String= ""
    @SerializedName("billed_amount")
    @Expose
    var billed_amount:String= ""
    @SerializedName("balance_to_be_billed_amount")
    @Expose
    var balance_to_be_billed_amount:String= ""
    @SerializedName("approval_status")
    @Expose
    var approval_status:String= ""
    @SerializedName("added_by")
    @Expose
    var added_by:String= ""
}
