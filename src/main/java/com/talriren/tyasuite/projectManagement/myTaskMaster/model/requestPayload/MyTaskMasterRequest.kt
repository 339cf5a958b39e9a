/*
 * Carries the filters and paging for a task list request, each property sent under the snake_case
 * key in its @SerializedName. Being Serializable, it can also pass through Java serialization,
 * which works only while ProjectId stays Serializable too.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.model.requestPayload

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MyTaskMasterRequest : Serializable {
    @SerializedName("user_id")
    var userId: String? = null

    @SerializedName("is_vendor")
    var isVendor: String? = null

    @SerializedName("company_id")
    var companyId: Int = 0

    /**
     * Paging is split across types: the page number is a nullable String, while record_per_page is
     * an Int that stays 0 until set.
     */
    @SerializedName("page_no")
    var pageNo: String? = null

    @SerializedName("record_per_page")
    var recordPerPage: Int = 0

    @SerializedName("priority")
    var priority: String? = null

    @SerializedName("due_date")
    var dueDate: String? = null

    @SerializedName("start_date")
    var startDate: String? = null

    @SerializedName("project_id")
    var projectId: List<ProjectId>? = null

    @SerializedName("task_status")
    var taskStatus: String? = null

    @SerializedName("task_head")
    var taskHead: List<String>? = null

    @SerializedName("query")
    var query: String? = null

    @SerializedName("assigned_employee")
    var assignedEmployee: List<String>? = null

    @SerializedName("is_landing_page_request")
    var isLandingPageRequest: String? = null

    /**
     * Unlike the nullable filters, this is non-null and starts as an empty string.
     */
    @SerializedName("overdue_tasks")
    var overDueTask: String = ""
}
