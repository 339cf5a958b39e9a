/*
 * Request body for an approval action, serialized by Gson. Each @SerializedName sets the JSON key,
 * and @Expose marks the fields for serializers that include only exposed fields. items holds the
 * per-task entries.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.actionRequestPayload

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ApprovalRequestModel {
    @SerializedName("company_id")
    @Expose
    var company_id:Int = 0
    @SerializedName("user_id")
    @Expose
    var user_id:String? = null
    @SerializedName("approval_by")
    @Expose
    var approval_by:String? = null
    @SerializedName("is_vendor")
    @Expose
    var is_vendor:String? = null
    @SerializedName("items")
    @Expose
    var items: List<Items>? = null
}
