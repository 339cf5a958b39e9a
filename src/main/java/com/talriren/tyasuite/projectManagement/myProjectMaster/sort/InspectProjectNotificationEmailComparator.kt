/*
 * Sorts notification email entries by email_employee_first_name ignoring case, so "gus" precedes
 * "Hana"; a null entry or null name throws NullPointerException.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.sort

import com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject.Employee_email

import java.util.Comparator

class InspectProjectNotificationEmailComparator: Comparator<Employee_email> {

    override fun compare(o1: Employee_email?, o2: Employee_email?): Int {
        return o1?.email_employee_first_name!!.compareTo(o2?.email_employee_first_name!!,true)

    }


}
