/*
 * Orders outsourced vendor details alphabetically by vendor first name, ignoring case; compare
 * throws if either element or its vendor name is null.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.sort

import com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask.Outsourced_task_vendor_details

class OutSourcedVendorComparator: Comparator<Outsourced_task_vendor_details> {
    override fun compare(o1: Outsourced_task_vendor_details?, o2: Outsourced_task_vendor_details?): Int {
        return o1?.vendor_first_name!!.compareTo(o2?.vendor_first_name!!, true)
    }
}
