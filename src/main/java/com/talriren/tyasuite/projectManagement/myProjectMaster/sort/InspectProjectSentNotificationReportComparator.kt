/*
 * Sorts sent notification reports by employee_first_name, case-insensitively, so "mia" comes
 * before "Ned"; a null report or null name throws NullPointerException.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.sort

import com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject.Sent_notification_report

import java.util.Comparator

class InspectProjectSentNotificationReportComparator: Comparator<Sent_notification_report> {
    override fun compare(o1: Sent_notification_report?, o2: Sent_notification_report?): Int {
        return o1?.employee_first_name!!.compareTo(o2?.employee_first_name!!,true)

    }

}
