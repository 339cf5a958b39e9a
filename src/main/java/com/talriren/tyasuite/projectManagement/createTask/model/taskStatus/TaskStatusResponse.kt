/*
 * Reply that wraps the list of StatusResponse entries under "status_response" together with the
 * "status" flag, which, unlike the list, has no default value.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.taskStatus

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TaskStatusResponse(

	@SerializedName("status_response")
	val statusResponse: List<StatusResponse>? = null,


	@SerializedName("status")
	val status: Boolean
) : Serializable
