/*
 * Gson fills one project record from the "response" array and keeps every value, including hours,
 * costs, revenue and dates, as a nullable String exactly as sent; isChecked is the only field not
 * tied to a JSON key.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.model.projectsList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ProjectsListResponse : Serializable {

    @SerializedName("project_company_title")
    @Expose
    var projectCompanyTitle: String? = null

    /**
     * Money values stay as raw strings, so any arithmetic on them needs parsing first, and the
     * caller must handle an absent or non-numeric value.
     */
    @SerializedName("expected_project_revenue")
    @Expose
    var expectedProjectRevenue: String? = null

    @SerializedName("expected_hours")
    @Expose
    var expectedHours: String? = null

    /**
     * Expected, allocated and remaining hours arrive as separate values, and nothing here computes
     * or checks one against the others.
     */
    @SerializedName("allocated_hours")
    @Expose
    var allocatedHours: String? = null

    @SerializedName("project_name")
    @Expose
    var projectName: String? = null

    @SerializedName("project_company_id")
    @Expose
    var projectCompanyId: String? = null

    @SerializedName("remaining_hours")
    @Expose
    var remainingHours: String? = null

    @SerializedName("project_code")
    @Expose
    var projectCode: String? = null

    /**
     * Start and end dates are unparsed text, so their format and order are whatever the JSON
     * supplies.
     */
    @SerializedName("project_end_date")
    @Expose
    var projectEndDate: String? = null

    @SerializedName("project_start_date")
    @Expose
    var projectStartDate: String? = null

    @SerializedName("project_id")
    @Expose
    var projectId: String? = null

    @SerializedName("project_company_code")
    @Expose
    var projectCompanyCode: String? = null

    @SerializedName("task_employee_cost")
    @Expose
    var taskEmployeeCost: String? = null

    @SerializedName("total_employee_cost")
    @Expose
    var totalEmployeeCost: String? = null

    @SerializedName("task_other_cost")
    @Expose
    var taskOtherCost: String? = null

    @SerializedName("total_other_cost")
    @Expose
    var totalOtherCost: String? = null

    @SerializedName("task_revenue")
    @Expose
    var taskRevenue: String? = null

    @SerializedName("total_left_revenue")
    @Expose
    var totalLeftRevenue: String? = null

    @SerializedName("remaining_employee_cost")
    @Expose
    var remainingEmployeeCost: String? = null

    @SerializedName("remaining_total_other_cost")
    @Expose
    var remainingTotalOtherCost: String? = null



    var isChecked: Boolean = false
}
