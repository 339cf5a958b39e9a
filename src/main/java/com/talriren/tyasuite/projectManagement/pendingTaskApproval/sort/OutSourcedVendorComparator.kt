/*
 * Orders outsourced vendor details by vendor first name, ignoring case, so "anna" sorts before
 * "Bob"; a null item or null name throws NullPointerException.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval.sort

import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask.Outsourced_task_vendor_details

import java.util.Comparator

class OutSourcedVendorComparator : Comparator<Outsourced_task_vendor_details> {
    override fun compare(
        o1: Outsourced_task_vendor_details?,
        o2: Outsourced_task_vendor_details?
    ): Int {
        return o1?.vendor_first_name!!.compareTo(o2?.vendor_first_name!!, true)
    }
}
