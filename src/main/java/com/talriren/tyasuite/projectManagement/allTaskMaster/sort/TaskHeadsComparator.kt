/*
 * Orders task head details by first name, ignoring case, so equal names differing only in case
 * compare as 0; nulls make compare throw.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.sort

import com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask.Task_head_details

class TaskHeadsComparator: Comparator<Task_head_details> {
    override fun compare(o1: Task_head_details?, o2: Task_head_details?): Int {
        return o1?.first_name!!.compareTo(o2?.first_name!!, true)
    }
}
