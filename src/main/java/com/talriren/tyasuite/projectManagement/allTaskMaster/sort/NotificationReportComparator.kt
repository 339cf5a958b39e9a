/*
 * Orders sent-notification report entries by employee first name, case-insensitively; a null entry
 * or a null name passed to compare throws an exception.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.sort

import com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask.Sent_notification_report

class NotificationReportComparator: Comparator<Sent_notification_report> {
    override fun compare(o1: Sent_notification_report?, o2: Sent_notification_report?): Int {
        return o1?.employee_first_name!!.compareTo(o2?.employee_first_name!!, true)
    }
}
