/*
 * Orders outsourced task vendor details alphabetically by vendor first name, ignoring letter case.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.sort

import com.talriren.tyasuite.projectManagement.myTaskMaster.model.inspectTask.Outsourced_task_vendor_details

class OutSourcedVendorComparator : Comparator<Outsourced_task_vendor_details> {
    /**
     * Both items and their vendor_first_name must be non-null, or the !! throws; for example,
     * "acme" sorts before "Brightway" despite the case difference.
     */
    override fun compare(o1: Outsourced_task_vendor_details?, o2: Outsourced_task_vendor_details?): Int {
        return o1?.vendor_first_name!!
            .compareTo(o2?.vendor_first_name!!, ignoreCase = true)
    }
}
