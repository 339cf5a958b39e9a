/*
 * Holds one project record with its cost, revenue, hour, date, code and company fields, filled in
 * by Gson. Every figure arrives as a nullable String, so callers must parse numbers and dates
 * themselves and must handle null. Implementing Serializable lets a whole record be written
 * through Java serialization.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.projectsName

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AllProjectsResponse : Serializable {
    @SerializedName("task_revenue")
    @Expose
    var taskRevenue: String? = null
    @SerializedName("task_other_cost")
    @Expose
    var taskOtherCost: String? = null
    @SerializedName("task_employee_cost")
    @Expose
    var taskEmployeeCost: String? = null
    /**
     * The remaining figures are kept exactly as sent; nothing here checks them against the totals.
     */
    @SerializedName("total_left_revenue")
    @Expose
    var totalLeftRevenue: String? = null
    @SerializedName("remaining_total_other_cost")
    @Expose
    var remainingTotalOtherCost: String? = null
    @SerializedName("remaining_employee_cost")
    @Expose
    var remainingEmployeeCost: String? = null
    @SerializedName("total_other_cost")
    @Expose
    var totalOtherCost: String? = null
    @SerializedName("total_employee_cost")
    @Expose
    var totalEmployeeCost: String? = null
    @SerializedName("expected_hours")
    @Expose
    var expectedHours: String? = null
    @SerializedName("allocated_hours")
    @Expose
    var allocatedHours: String? = null
    @SerializedName("remaining_hours")
    @Expose
    var remainingHours: String? = null
    @SerializedName("expected_project_revenue")
    @Expose
    var expectedProjectRevenue: String? = null
    /**
     * Dates stay as raw strings in whatever format the JSON uses.
     */
    @SerializedName("project_start_date")
    @Expose
    var projectStartDate: String? = null
    @SerializedName("project_end_date")
    @Expose
    var projectEndDate: String? = null
    @SerializedName("project_company_code")
    @Expose
    var projectCompanyCode: String? = null
    @SerializedName("project_code")
    @Expose
    var projectCode: String? = null
    @SerializedName("project_company_id")
    @Expose
    var projectCompanyId: String? = null
    @SerializedName("project_company_title")
    @Expose
    var projectCompanyTitle: String? = null
    @SerializedName("project_name")
    @Expose
    var projectName: String? = null
    @SerializedName("project_id")
    @Expose
    var projectId: String? = null
    /**
     * Has no Gson annotations and holds selection state. It starts false on each parsed record
     * because Gson builds the object through its no-argument constructor, which runs this
     * initializer. It is also written out with the rest of the record.
     */
    var isItemSelected = false
}
