/*
 * Orders task-head responses alphabetically by first_name, ignoring letter case.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.sort

import com.talriren.tyasuite.projectManagement.myTaskMaster.model.taskHead.TaskHeadResponse

class TaskHeadComparator : Comparator<TaskHeadResponse> {
    /**
     * Both items and their first_name must be non-null, or the !! throws; "Dan" versus "dan"
     * returns 0.
     */
    override fun compare(o1: TaskHeadResponse?, o2: TaskHeadResponse?): Int {
        return o1?.first_name!!
            .compareTo(o2?.first_name!!, ignoreCase = true)
    }
}
