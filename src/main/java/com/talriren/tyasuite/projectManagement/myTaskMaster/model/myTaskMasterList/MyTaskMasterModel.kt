/*
 * Top-level Gson result for the task list: the response array maps to myTaskMasterResponse and
 * status_response maps to statusResponse, and both stay null if their key is missing.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.model.myTaskMasterList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MyTaskMasterModel{
	@Expose
	@SerializedName("count_rows")
	var count_rows: Int = 0
	@Expose
	@SerializedName("response")
	var myTaskMasterResponse: ArrayList<MyTaskMasterResponse>? = null
	@Expose
	@SerializedName("status")
	var status: Boolean = false
	@Expose
	@SerializedName("status_response")
	var statusResponse: ArrayList<StatusResponse>? = null
	var statusID = ""
	var heading = ""

}
