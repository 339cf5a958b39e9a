/*
 * Orders notification-report entries by first_name ignoring case, so "alpha" comes before "Beta";
 * null entries or null names make compare throw.
 */
package com.talriren.tyasuite.projectManagement.createTask.sort

import com.talriren.tyasuite.projectManagement.createTask.model.sentNotificationReport.NotificationReportResponse

import java.util.Comparator

class SentNotificationReport: Comparator<NotificationReportResponse> {
    override fun compare(o1: NotificationReportResponse?, o2: NotificationReportResponse?): Int {
        return o1!!.first_name!!.compareTo(o2!!.first_name!!,true)
    }
}
