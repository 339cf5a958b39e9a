/*
 * Gathers the identity, filter, date-range and paging fields of one request body into a single
 * object, with each property mapped to a snake_case JSON key by Gson's SerializedName.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.model.requestPayload

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and Gson keeps
 * these defaults for keys absent from the JSON. Because the fields are non-null, unset values are
 * written as "", 0 or [] rather than left out. Dates and yes/no flags are plain strings whose
 * format is not checked here, and pageNo is a String while recordPerPage is an Int.
 */
data class MyProjectMasterRqPayload(
    @SerializedName("employee_id")
    var employeeId: String = "",
    @SerializedName("end_date")
    var endDate: String = "",
    @SerializedName("is_this_significant_development")
    var isThisSignificantDevelopment: String = "",
    @SerializedName("company_id")
    var companyId: Int = 0,
    @SerializedName("query")
    var query: String = "",
    @SerializedName("from_date")
    var fromDate: String = "",
    @SerializedName("map_employee")
    var mapEmployee: List<String> = emptyList(),
    @SerializedName("is_it_outsourced_project")
    var isItOutsourcedProject: String = "",
    @SerializedName("page_no")
    var pageNo: String = "",
    @SerializedName("project_end_date")
    var projectEndDate: String = "",
    @SerializedName("to_date")
    var toDate: String = "",
    @SerializedName("user_id")
    var userId: String = "",
    @SerializedName("project_id")
    var projectId: List<ProjectIdItem> = emptyList(),
    @SerializedName("cost_center")
    var costCenter: List<String> = emptyList(),
    @SerializedName("record_per_page")
    var recordPerPage: Int = 0,
    @SerializedName("is_vendor")
    var isVendor: String = "",
    @SerializedName("project_manager")
    var projectManager: List<String> = emptyList(),
    @SerializedName("customer_id")
    var customerId: List<String> = emptyList(),
    @SerializedName("project_head")
    var projectHead: List<String> = emptyList(),
    @SerializedName("start_date")
    var startDate: String = ""
)
