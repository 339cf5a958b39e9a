/*
 * Process-wide holder for a mutable vendor list that any code can read or replace.
 */
package com.talriren.tyasuite.projectManagement.createTask.session

import com.talriren.tyasuite.projectManagement.createTask.model.vendors.VendorsResponse

import java.util.ArrayList

object Session {
  var vendorList = ArrayList<VendorsResponse>()
}
