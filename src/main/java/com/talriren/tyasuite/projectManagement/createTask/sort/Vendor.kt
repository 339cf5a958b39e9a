/*
 * Orders vendors by first_name, case-insensitively, so "alpha" precedes "Beta"; null vendors or
 * names throw NullPointerException.
 */
package com.talriren.tyasuite.projectManagement.createTask.sort

import com.talriren.tyasuite.projectManagement.createTask.model.vendors.VendorsResponse

import java.util.Comparator

class Vendor : Comparator<VendorsResponse>{
    override fun compare(o1: VendorsResponse?, o2: VendorsResponse?): Int {
        return o1!!.first_name!!.compareTo(o2!!.first_name!!,true)
    }

}
