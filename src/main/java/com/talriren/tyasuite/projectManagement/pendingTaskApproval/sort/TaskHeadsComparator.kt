/*
 * Orders task head details by first name, ignoring case; compare throws NullPointerException when
 * either item or its first name is null.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval.sort

import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask.Task_head_details

import java.util.Comparator

class TaskHeadsComparator : Comparator<Task_head_details> {
    override fun compare(o1: Task_head_details?, o2: Task_head_details?): Int {
        return o1?.first_name!!.compareTo(o2?.first_name!!, true)
    }
}
