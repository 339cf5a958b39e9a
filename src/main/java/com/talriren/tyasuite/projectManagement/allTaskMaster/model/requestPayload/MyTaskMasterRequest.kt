/*
 * Builds the JSON body of a task-list query: the caller sets filters and paging on an instance and
 * Gson writes it under the snake_case names. None of these fields has @Expose, so a Gson that
 * requires that annotation would skip them all.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.model.requestPayload

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MyTaskMasterRequest : Serializable{
    @SerializedName("assigned_employee")
    var assignedEmployee: List<String>?=null

    @SerializedName("due_date")
    var dueDate: String?=null

    @SerializedName("task_status")
    var taskStatus: String?=null

    /**
     * Int fields can't be null, so Gson always writes them and sends 0 when unset; null String and
     * List fields are left out unless serializeNulls is on.
     */
    @SerializedName("record_per_page")
    var recordPerPage: Int=0

    @SerializedName("start_date")
    var startDate: String?=null

    @SerializedName("task_head")
    var taskHead: List<String>?=null

    @SerializedName("priority")
    var priority: String?=null

    @SerializedName("is_vendor")
    var isVendor: String?=null

    @SerializedName("query")
    var query: String?=null

    @SerializedName("project_id")
    var projectId: List<ProjectId>?=null

    @SerializedName("is_landing_page_request")
    var isLandingPageRequest: String?=null

    @SerializedName("user_id")
    var userId: String?=null

    @SerializedName("company_id")
    var companyId: Int=0

    @SerializedName("page_no")
    var pageNo: String?=null
}
