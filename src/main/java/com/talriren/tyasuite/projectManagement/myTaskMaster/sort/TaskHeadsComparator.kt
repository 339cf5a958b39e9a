/*
 * Orders task head details alphabetically by first_name, ignoring letter case.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.sort

import com.talriren.tyasuite.projectManagement.myTaskMaster.model.inspectTask.Task_head_details

class TaskHeadsComparator : Comparator<Task_head_details> {
    /**
     * Both items and their first_name must be non-null, or the !! throws; "bea" sorts after "Al".
     */
    override fun compare(o1: Task_head_details?, o2: Task_head_details?): Int {
        return o1?.first_name!!
            .compareTo(o2?.first_name!!, ignoreCase = true)
    }
}
