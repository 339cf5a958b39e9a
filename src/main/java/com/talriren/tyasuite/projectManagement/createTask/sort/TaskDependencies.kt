/*
 * Sorts dependency tasks by task_name, case-insensitively; every element and its task_name must be
 * non-null, otherwise compare throws.
 */
package com.talriren.tyasuite.projectManagement.createTask.sort

import com.talriren.tyasuite.projectManagement.createTask.model.taskDependencies.TaskDependenciesResponse

import java.util.Comparator

class TaskDependencies: Comparator<TaskDependenciesResponse> {
    override fun compare(o1: TaskDependenciesResponse?, o2: TaskDependenciesResponse?): Int {
        return o1!!.task_name!!.compareTo(o2!!.task_name!!,true)
    }

}
