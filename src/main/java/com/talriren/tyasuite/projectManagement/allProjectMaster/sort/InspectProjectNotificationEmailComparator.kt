/*
 * Orders notification-email entries by email_employee_first_name without regard to case; both
 * entries and names must be non-null or !! throws.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.sort

import com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject.Employee_email

class InspectProjectNotificationEmailComparator : Comparator<Employee_email> {
    override fun compare(o1: Employee_email?, o2: Employee_email?): Int {
        return o1?.email_employee_first_name?.compareTo(o2?.email_employee_first_name!!, ignoreCase = true )!!
    }
}
