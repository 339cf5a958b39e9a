/*
 * Orders sent notification reports by employee first name, ignoring case; names that differ only
 * in case compare as 0, and a null item or name throws NullPointerException.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval.sort

import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask.Sent_notification_report

import java.util.Comparator

class NotificationReportComparator : Comparator<Sent_notification_report> {
    override fun compare(
        o1: Sent_notification_report?,
        o2: Sent_notification_report?
    ): Int {
        return o1?.employee_first_name!!.compareTo(o2?.employee_first_name!!, true)
    }
}
