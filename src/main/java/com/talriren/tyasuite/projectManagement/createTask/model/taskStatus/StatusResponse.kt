/*
 * Read-only task status entry parsed from JSON; each property defaults to null, so a key missing
 * from the JSON leaves its property null.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.taskStatus

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StatusResponse(
	@SerializedName("is_visible")
	val isVisible: Boolean? = null,

	@SerializedName("name")
	val name: String? = null,

	@SerializedName("id")
	val id: String? = null
) : Serializable
