/*
 * Orders sent notification reports alphabetically by the employee's first name, ignoring letter
 * case.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.sort

import com.talriren.tyasuite.projectManagement.myTaskMaster.model.inspectTask.Sent_notification_report

class NotificationReportComparator : Comparator<Sent_notification_report> {
    /**
     * Both reports and their employee_first_name must be non-null, or the !! throws; a negative
     * result puts o1 first.
     */
    override fun compare(o1: Sent_notification_report?, o2: Sent_notification_report?): Int {
        return o1?.employee_first_name!!
            .compareTo(o2?.employee_first_name!!, ignoreCase = true)
    }
}
