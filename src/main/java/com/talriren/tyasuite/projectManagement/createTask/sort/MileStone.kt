/*
 * Sorts milestones by mile_stone_name, ignoring case; both milestones and their names must be
 * non-null or compare throws.
 */
package com.talriren.tyasuite.projectManagement.createTask.sort

import com.talriren.tyasuite.projectManagement.createTask.model.mileStone.MileStoneResponse

import java.util.Comparator

class MileStone : Comparator<MileStoneResponse> {
    override fun compare(o1: MileStoneResponse?, o2: MileStoneResponse?): Int {
        return o1!!.mile_stone_name!!.compareTo(o2!!.mile_stone_name!!,true)
    }
}
