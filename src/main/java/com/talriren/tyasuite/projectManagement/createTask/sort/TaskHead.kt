/*
 * Orders task heads by firstName ignoring letter case; null heads or null first names make compare
 * throw.
 */
package com.talriren.tyasuite.projectManagement.createTask.sort

import com.talriren.tyasuite.projectManagement.createTask.model.taskHead.TaskHeadResponse

import java.util.Comparator

class TaskHead : Comparator<TaskHeadResponse> {

    override fun compare(o1: TaskHeadResponse?, o2: TaskHeadResponse?): Int {
        return o1!!.firstName!!.compareTo(o2!!.firstName!!,true)
    }

}
