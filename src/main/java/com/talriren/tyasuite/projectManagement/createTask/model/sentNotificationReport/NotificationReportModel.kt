/*
 * Gson envelope holding a row count, a status flag and the report rows read from the "response"
 * key.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.sentNotificationReport

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class NotificationReportModel : Serializable {

    @SerializedName("count_rows")
    @Expose
    var count_rows: Int = 0

    /**
     * Stays null if the key is absent.
     */
    @SerializedName("response")
    @Expose
    var notificationReportResponse: ArrayList<NotificationReportResponse>? = null

    @SerializedName("status")
    @Expose
    var status: Boolean = false
}
