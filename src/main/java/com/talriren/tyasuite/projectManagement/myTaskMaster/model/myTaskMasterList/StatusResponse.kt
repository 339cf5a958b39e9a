/*
 * One status option from status_response. When their keys are absent, id and name default to empty
 * strings and is_visible defaults to false.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.model.myTaskMasterList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StatusResponse{
	@Expose
	@SerializedName("is_visible")
	var is_visible: Boolean = false
	@Expose
	@SerializedName("id")
	var id: String  = ""
	@Expose
	@SerializedName("name")
	var name: String  = ""
}
