/*
 * Models one task in the list response. Gson fills each property from the JSON key named in its
 * @SerializedName and turns the nested approver_details array into a list of Approver_details.
 * Every property is nullable with a null default, so absent keys stay null.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.model.myTaskMasterList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MyTaskMasterResponse{
	@Expose
	@SerializedName("approver_details")
	var approver_details: List<Approver_details>? = null
	@Expose
	@SerializedName("date_added")
	var date_added: String? = null
	@Expose
	@SerializedName("date_updated")
	var date_updated: String? = null
	@Expose
	@SerializedName("due_date")
	var due_date: String? = null
	/**
	 * Hours and revenue arrive as Strings, so callers must parse them before doing arithmetic; a
	 * value such as "12.5" is kept as text here.
	 */
	@Expose
	@SerializedName("expected_nos_of_hours")
	var expected_nos_of_hours: String? = null
	@Expose
	@SerializedName("expected_revenue")
	var expected_revenue: String? = null
	@Expose
	@SerializedName("id")
	var id: String? = null
	@Expose
	@SerializedName("is_significant")
	var is_significant: String? = null
	@Expose
	@SerializedName("priority")
	var priority: String? = null
	@Expose
	@SerializedName("project_code")
	var project_code: String? = null
	@Expose
	@SerializedName("project_company_code")
	var project_company_code: String? = null
	@Expose
	@SerializedName("project_company_id")
	var project_company_id: String? = null
	@Expose
	@SerializedName("project_company_title")
	var project_company_title: String? = null
	@Expose
	@SerializedName("project_id")
	var project_id: String? = null
	@Expose
	@SerializedName("project_name")
	var project_name: String? = null
	@Expose
	@SerializedName("revised_due_date")
	var revised_due_date: String? = null
	/**
	 * start_date, due_date and revised_due_date are kept as raw strings in whatever format the
	 * JSON sends; no date parsing happens here.
	 */
	@Expose
	@SerializedName("start_date")
	var start_date: String? = null
	/**
	 * status_value and task_status are separate keys, and nothing here links either one to
	 * StatusResponse.id.
	 */
	@Expose
	@SerializedName("status_value")
	var status_value: String? = null
	@Expose
	@SerializedName("task_code")
	var task_code: String? = null
	@Expose
	@SerializedName("task_name")
	var task_name: String? = null
	@Expose
	@SerializedName("task_status")
	var task_status: String? = null
}
