/*
 * Orders sent-notification-report entries by employee_first_name, ignoring letter case; a null
 * entry or null name on either side makes !! throw.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.sort

import com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject.Sent_notification_report

class InspectProjectSentNotificationReportComparator : Comparator<Sent_notification_report> {
    override fun compare(o1: Sent_notification_report?, o2: Sent_notification_report?): Int {
        return o1?.employee_first_name?.compareTo(o2?.employee_first_name!!, ignoreCase = true)!!
    }
}
