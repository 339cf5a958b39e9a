/*
 * Orders assignable employees by first name without regard to case, so "alpha" precedes "Beta";
 * items and their names must be non-null.
 */
package com.talriren.tyasuite.projectManagement.createTask.sort

import com.talriren.tyasuite.projectManagement.createTask.model.assignEmployee.AssignEmployeeResponse

import java.util.Comparator

class AssignEmployee: Comparator<AssignEmployeeResponse> {

    override fun compare(o1: AssignEmployeeResponse?, o2: AssignEmployeeResponse?): Int {
        return o1!!.firstName!!.compareTo(o2!!.firstName!!,true)
    }

}
