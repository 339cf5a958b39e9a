/*
 * Orders task head responses by first name without regard to case; both elements and their first
 * names must be non-null, or compare throws.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.sort

import com.talriren.tyasuite.projectManagement.allTaskMaster.model.taskHead.TaskHeadResponse

class TaskHeadComparator: Comparator<TaskHeadResponse> {
    override fun compare(o1: TaskHeadResponse?, o2: TaskHeadResponse?): Int {
        return o1?.first_name!!.compareTo(o2?.first_name!!, true)
    }
}
