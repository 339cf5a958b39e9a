/*
 * Gson fills each property of this project entry from the snake_case JSON key named in its
 * @SerializedName, and the entries are collected into ProjectsListModel's list. Every mapped
 * value, including the dates, hours, revenue and cost figures, is held as a nullable String.
 * Callers must therefore parse numbers or dates themselves and handle null when a key is absent or
 * null in the JSON. Implementing Serializable lets a whole entry be written through Java
 * serialization along with its isChecked flag.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.model.projectsList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ProjectsListResponse : Serializable {

    @SerializedName("project_id")
    @Expose
    var projectId: String? = null

    @SerializedName("project_name")
    @Expose
    var projectName: String? = null

    @SerializedName("project_code")
    @Expose
    var projectCode: String? = null

    @SerializedName("project_company_id")
    @Expose
    var projectCompanyId: String? = null

    @SerializedName("project_company_title")
    @Expose
    var projectCompanyTitle: String? = null

    @SerializedName("project_company_code")
    @Expose
    var projectCompanyCode: String? = null

    @SerializedName("project_start_date")
    @Expose
    var projectStartDate: String? = null

    @SerializedName("project_end_date")
    @Expose
    var projectEndDate: String? = null

    @SerializedName("allocated_hours")
    @Expose
    var allocatedHours: String? = null

    @SerializedName("expected_hours")
    @Expose
    var expectedHours: String? = null

    @SerializedName("remaining_hours")
    @Expose
    var remainingHours: String? = null

    @SerializedName("expected_project_revenue")
    @Expose
    var expectedProjectRevenue: String? = null

    @SerializedName("task_revenue")
    @Expose
    var taskRevenue: String? = null

    @SerializedName("total_left_revenue")
    @Expose
    var totalLeftRevenue: String? = null

    @SerializedName("total_employee_cost")
    @Expose
    var totalEmployeeCost: String? = null

    @SerializedName("task_employee_cost")
    @Expose
    var taskEmployeeCost: String? = null

    @SerializedName("remaining_employee_cost")
    @Expose
    var remainingEmployeeCost: String? = null

    @SerializedName("total_other_cost")
    @Expose
    var totalOtherCost: String? = null

    @SerializedName("task_other_cost")
    @Expose
    var taskOtherCost: String? = null

    @SerializedName("remaining_total_other_cost")
    @Expose
    var remainingTotalOtherCost: String? = null

    var isChecked = false
}
