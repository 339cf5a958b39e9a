/*
 * Holds one project record decoded by Gson from a JSON object, with each property bound to the key
 * named in its SerializedName. Every property is nullable and starts as null, so any key the
 * payload omits, or sends as JSON null, stays null and readers must check before use. Scalars,
 * including dates, amounts, hours and yes/no style values, are typed as String, which leaves
 * parsing to the caller. Nested arrays decode into lists of the element type declared on each
 * property, and Gson fills those element objects the same way.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Has no constructor parameters, so Kotlin emits a no-arg constructor that Gson calls before
 * setting fields by reflection; the null initializers run first and are overwritten only for keys
 * present in the JSON.
 */
class InspectProjectResponse {
    /**
     * Every property carries Expose, so all of them survive a Gson instance built with
     * excludeFieldsWithoutExposeAnnotation; removing the annotation from one would silently leave
     * it null under such a Gson.
     */
    @Expose
    @SerializedName("city")
    var city: String? = null

    /**
     * The SerializedName values equal the property names, so if a property is renamed in code,
     * this annotation is what keeps the JSON binding intact.
     */
    @Expose
    @SerializedName("city_name")
    var city_name: String? = null

    @Expose
    @SerializedName("company_id")
    var company_id: String? = null

    @Expose
    @SerializedName("company_title")
    var company_title: String? = null

    @Expose
    @SerializedName("country")
    var country: String? = null

    @Expose
    @SerializedName("country_name")
    var country_name: String? = null

    @Expose
    @SerializedName("customer_city_id")
    var customer_city_id: String? = null

    @Expose
    @SerializedName("customer_city_name")
    var customer_city_name: String? = null

    @Expose
    @SerializedName("customer_code")
    var customer_code: String? = null

    @Expose
    @SerializedName("customer_country_id")
    var customer_country_id: String? = null

    @Expose
    @SerializedName("customer_country_name")
    var customer_country_name: String? = null

    @Expose
    @SerializedName("customer_first_name")
    var customer_first_name: String? = null

    @Expose
    @SerializedName("customer_id")
    var customer_id: String? = null

    @Expose
    @SerializedName("customer_last_name")
    var customer_last_name: String? = null

    @Expose
    @SerializedName("customer_location")
    var customer_location: String? = null

    @Expose
    @SerializedName("customer_pincode")
    var customer_pincode: String? = null

    @Expose
    @SerializedName("customer_state_id")
    var customer_state_id: String? = null

    @Expose
    @SerializedName("customer_state_name")
    var customer_state_name: String? = null

    /**
     * Dates arrive as raw strings with no format enforced here, so any parsing must cope with null
     * or an unexpected layout.
     */
    @Expose
    @SerializedName("date_added")
    var date_added: String? = null

    @Expose
    @SerializedName("date_updated")
    var date_updated: String? = null

    @Expose
    @SerializedName("employee_code")
    var employee_code: String? = null

    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("pincode")
    var pincode: String? = null

    @Expose
    @SerializedName("project_code")
    var project_code: String? = null

    @Expose
    @SerializedName("project_end_date")
    var project_end_date: String? = null

    @Expose
    @SerializedName("project_location")
    var project_location: String? = null

    @Expose
    @SerializedName("project_name")
    var project_name: String? = null

    @Expose
    @SerializedName("project_start_date")
    var project_start_date: String? = null

    @Expose
    @SerializedName("project_status")
    var project_status: String? = null

    @Expose
    @SerializedName("state")
    var state: String? = null

    @Expose
    @SerializedName("state_name")
    var state_name: String? = null

    @Expose
    @SerializedName("status")
    var status: String? = null

    @Expose
    @SerializedName("status_value")
    var status_value: String? = null

    /**
     * Declared as java.util.ArrayList rather than List like the other arrays; Gson builds an
     * ArrayList for both, and this declared type lets callers add or remove entries in place.
     */
    @Expose
    @SerializedName("assigned_employee")
    var assigned_employee: ArrayList<Assigned_employee>? = null

    @Expose
    @SerializedName("expected_hours")
    var expected_hours: String? = null

    @Expose
    @SerializedName("total_expected_cost")
    var total_expected_cost: String? = null

    @Expose
    @SerializedName("total_expected_standard_cost")
    var total_expected_standard_cost: String? = null

    /**
     * Flag-like fields are strings too, and no set of allowed values is enforced here, so
     * comparisons must match the exact text received.
     */
    @Expose
    @SerializedName("is_add_milestone")
    var is_add_milestone: String? = null

    @Expose
    @SerializedName("trigger_for_hours")
    var trigger_for_hours: String? = null

    @Expose
    @SerializedName("trigger_for_cost")
    var trigger_for_cost: String? = null

    @Expose
    @SerializedName("number_of_milestone")
    var number_of_milestone: String? = null

    @Expose
    @SerializedName("total_employee_cost")
    var total_employee_cost: String? = null

    @Expose
    @SerializedName("total_other_cost")
    var total_other_cost: String? = null

    @Expose
    @SerializedName("discount_standard_rate")
    var discount_standard_rate: String? = null

    @Expose
    @SerializedName("assign_all_employees")
    var assign_all_employees: String? = null

    @Expose
    @SerializedName("attachment")
    var attachment: List<Attachment>? = null

    @Expose
    @SerializedName("charged_out")
    var charged_out: String? = null

    @Expose
    @SerializedName("expected_out_of_pocket_expenses")
    var expected_out_of_pocket_expenses: String? = null

    @Expose
    @SerializedName("expected_project_revenue")
    var expected_project_revenue: String? = null

    @Expose
    @SerializedName("margin_actual_cost")
    var margin_actual_cost: String? = null

    @Expose
    @SerializedName("margin_on_cost")
    var margin_on_cost: String? = null

    @Expose
    @SerializedName("overuse_budget_limit")
    var overuse_budget_limit: String? = null

    @Expose
    @SerializedName("project_is_this_leave_applicable")
    var project_is_this_leave_applicable: String? = null

    @Expose
    @SerializedName("is_it_outsourced_project")
    var is_it_outsourced_project: String? = null

    @Expose
    @SerializedName("added_by_first_name")
    var added_by_first_name: String? = null

    @Expose
    @SerializedName("added_by_last_name")
    var added_by_last_name: String? = null

    @Expose
    @SerializedName("added_by")
    var added_by: String? = null

    /**
     * For these list properties, a missing key leaves null while an empty JSON array gives an
     * empty list, so callers that treat both as none need orEmpty or a null check.
     */
    @Expose
    @SerializedName("billing_milestone")
    var billing_milestone: List<Billing_milestone>? = null

    @Expose
    @SerializedName("costcentre")
    var costcentre: List<Costcentre>? = null

    @Expose
    @SerializedName("employee_email")
    var employee_email: List<Employee_email>? = null

    @Expose
    @SerializedName("outsourced_project_vendor_details")
    var outsourced_project_vendor_details: List<Outsourced_project_vendor_details>? = null

    @Expose
    @SerializedName("project_manager")
    var project_manager: List<Project_manager>? = null

    @Expose
    @SerializedName("project_head")
    var project_head: List<Project_head>? = null

    @Expose
    @SerializedName("project_frequency")
    var project_frequency: List<Project_frequency>? = null

    @Expose
    @SerializedName("sent_notification_report")
    var sent_notification_report: List<Sent_notification_report>? = null

    @Expose
    @SerializedName("project_approvals")
    var project_approvals: List<Project_approvals>? = null

    @Expose
    @SerializedName("project_timesheet_report_frequency")
    var project_timesheet_report_frequency: List<Project_timesheet_report_frequency>? = null

    @Expose
    @SerializedName("project_training")
    var project_training: String? = null

    @Expose
    @SerializedName("project_description")
    var project_description: String? = null

    @Expose
    @SerializedName("is_this_leave")
    var is_this_leave: String? = null

    @Expose
    @SerializedName("project_function_celebration")
    var project_function_celebration: String? = null

    /**
     * Keys in the payload that have no matching property are ignored by Gson, so a new field in
     * the JSON is read only once a matching property is added here.
     */
    @Expose
    @SerializedName("is_this_significant_development")
    var is_this_significant_development: String? = null
}
