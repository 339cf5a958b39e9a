/*
 * Holds the details of one project as Gson decodes them from a JSON response. Each property is
 * bound to the JSON key named in its @SerializedName, and a key missing from the payload leaves
 * that property at its null default. Every scalar value is kept as a nullable String, including
 * dates, amounts, hours and yes/no flags, so callers must null-check and parse before use. Nested
 * arrays decode into lists of the element types in this package. The class has no logic: Gson
 * fills it in one pass and callers then read it.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Has only the implicit no-arg constructor, so Gson runs the null initializers first and then
 * overwrites the keys it finds. Unlike Outsourced_project_vendor_details, it does not implement
 * Serializable, so it cannot go through Java serialization as is.
 */
class InspectProjectResponse {
    @SerializedName("added_by")
    @Expose
    var added_by: String? = null

    @SerializedName("added_by_first_name")
    @Expose
    var added_by_first_name: String? = null

    @SerializedName("added_by_last_name")
    @Expose
    var added_by_last_name: String? = null

    /**
     * Flag kept as text: Gson's String adapter turns a JSON boolean or number into its text, so
     * true arrives as "true" and 1 as "1". Compare against the exact form the server sends.
     */
    @SerializedName("assign_all_employees")
    @Expose
    var assign_all_employees: String? = null

    /**
     * Declared as ArrayList rather than List, so Gson builds an ArrayList directly. Being a val
     * only stops Kotlin code from reassigning it; Gson still sets it by reflection.
     */
    @SerializedName("assigned_employee")
    @Expose
    val assigned_employee: ArrayList<Assigned_employee>? = null

    /**
     * Null, not empty, when the key is missing or JSON null; an empty JSON array gives an empty
     * list.
     */
    @SerializedName("attachment")
    @Expose
    val attachment: List<Attachment>? = null

    @SerializedName("billing_milestone")
    @Expose
    var billing_milestone: List<Billing_milestone>? = null

    @SerializedName("charged_out")
    @Expose
    var charged_out: String? = null

    @SerializedName("city")
    @Expose
    var city: String? = null

    @SerializedName("city_name")
    @Expose
    var city_name: String? = null

    @SerializedName("company_id")
    @Expose
    var company_id: String? = null

    @SerializedName("company_title")
    @Expose
    var company_title: String? = null

    @SerializedName("costcentre")
    @Expose
    val costcentre: List<Costcentre>? = null

    @SerializedName("country")
    @Expose
    var country: String? = null

    @SerializedName("country_name")
    @Expose
    var country_name: String? = null

    @SerializedName("customer_city_id")
    @Expose
    var customer_city_id: String? = null

    @SerializedName("customer_city_name")
    @Expose
    var customer_city_name: String? = null

    @SerializedName("customer_code")
    @Expose
    var customer_code: String? = null

    @SerializedName("customer_country_id")
    @Expose
    var customer_country_id: String? = null

    @SerializedName("customer_country_name")
    @Expose
    var customer_country_name: String? = null

    @SerializedName("customer_first_name")
    @Expose
    var customer_first_name: String? = null

    @SerializedName("customer_id")
    @Expose
    var customer_id: String? = null

    @SerializedName("customer_last_name")
    @Expose
    var customer_last_name: String? = null

    @SerializedName("customer_location")
    @Expose
    var customer_location: String? = null

    @SerializedName("customer_pincode")
    @Expose
    var customer_pincode: String? = null

    @SerializedName("customer_state_id")
    @Expose
    var customer_state_id: String? = null

    @SerializedName("customer_state_name")
    @Expose
    var customer_state_name: String? = null

    /**
     * Dates are not parsed here; the raw string is kept in whatever format the server sends.
     */
    @SerializedName("date_added")
    @Expose
    var date_added: String? = null

    @SerializedName("date_updated")
    @Expose
    var date_updated: String? = null

    @SerializedName("discount_standard_rate")
    @Expose
    var discount_standard_rate: String? = null

    @SerializedName("employee_code")
    @Expose
    var employee_code: String? = null

    @SerializedName("employee_email")
    @Expose
    val employee_email: List<Employee_email>? = null

    @SerializedName("expected_hours")
    @Expose
    var expected_hours: String? = null

    @SerializedName("expected_out_of_pocket_expenses")
    @Expose
    var expected_out_of_pocket_expenses: String? = null

    @SerializedName("expected_project_revenue")
    @Expose
    var expected_project_revenue: String? = null

    /**
     * Identifier as text; a JSON number such as 42 arrives as "42".
     */
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("is_add_milestone")
    @Expose
    var is_add_milestone: String? = null

    @SerializedName("is_it_outsourced_project")
    @Expose
    val is_it_outsourced_project: String? = null

    @SerializedName("is_this_leave")
    @Expose
    var is_this_leave: String? = null

    @SerializedName("is_this_significant_development")
    @Expose
    var is_this_significant_development: String? = null

    @SerializedName("margin_actual_cost")
    @Expose
    var margin_actual_cost: String? = null

    @SerializedName("margin_on_cost")
    @Expose
    var margin_on_cost: String? = null

    /**
     * Count kept as text, separate from billing_milestone; nothing here keeps the two consistent.
     */
    @SerializedName("number_of_milestone")
    @Expose
    var number_of_milestone: String? = null

    @SerializedName("outsourced_project_vendor_details")
    @Expose
    val outsourced_project_vendor_details: List<Outsourced_project_vendor_details>? = null

    @SerializedName("overuse_budget_limit")
    @Expose
    var overuse_budget_limit: String? = null

    @SerializedName("pincode")
    @Expose
    var pincode: String? = null

    @SerializedName("project_approvals")
    @Expose
    val project_approvals: List<Project_approvals>? = null

    @SerializedName("project_code")
    @Expose
    var project_code: String? = null

    @SerializedName("project_company_code")
    @Expose
    var project_company_code: String? = null

    @SerializedName("project_company_id")
    @Expose
    var project_company_id: String? = null

    @SerializedName("project_description")
    @Expose
    var project_description: String? = null

    @SerializedName("project_end_date")
    @Expose
    var project_end_date: String? = null

    @SerializedName("project_frequency")
    @Expose
    val project_frequency: List<Project_frequency>? = null

    @SerializedName("project_function_celebration")
    @Expose
    var project_function_celebration: String? = null

    @SerializedName("project_head")
    @Expose
    val project_head: List<Project_head>? = null

    @SerializedName("project_is_this_leave_applicable")
    @Expose
    var project_is_this_leave_applicable: String? = null

    @SerializedName("project_location")
    @Expose
    var project_location: String? = null

    @SerializedName("project_manager")
    @Expose
    val project_manager: List<Project_manager>? = null

    @SerializedName("project_name")
    @Expose
    var project_name: String? = null

    @SerializedName("project_start_date")
    @Expose
    var project_start_date: String? = null

    @SerializedName("project_status")
    @Expose
    var project_status: String? = null

    @SerializedName("project_timesheet_report_frequency")
    @Expose
    val project_timesheet_report_frequency: List<Project_timesheet_report_frequency>? = null

    @SerializedName("project_training")
    @Expose
    var project_training: String? = null

    @SerializedName("sent_notification_report")
    @Expose
    val sent_notification_report: List<Sent_notification_report>? = null

    @SerializedName("state")
    @Expose
    var state: String? = null

    @SerializedName("state_name")
    @Expose
    var state_name: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("status_value")
    @Expose
    var status_value: String? = null

    /**
     * Totals are stored exactly as sent and no property derives one from another, so
     * total_expected_cost is not recomputed from total_employee_cost and total_other_cost.
     */
    @SerializedName("total_employee_cost")
    @Expose
    var total_employee_cost: String? = null

    @SerializedName("total_expected_cost")
    @Expose
    var total_expected_cost: String? = null

    @SerializedName("total_expected_standard_cost")
    @Expose
    var total_expected_standard_cost: String? = null

    @SerializedName("total_other_cost")
    @Expose
    var total_other_cost: String? = null

    /**
     * Trigger thresholds arrive as text like the other numbers and must be parsed before any
     * comparison with hours or cost.
     */
    @SerializedName("trigger_for_cost")
    @Expose
    var trigger_for_cost: String? = null

    @SerializedName("trigger_for_hours")
    @Expose
    var trigger_for_hours: String? = null
}
