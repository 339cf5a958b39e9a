/*
 * Orders approval entries alphabetically by first name, ignoring letter case.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.sort

import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.approval.ApprovalsItem

import java.util.Comparator

class ApprovalsDialogSort : Comparator<ApprovalsItem> {

    override fun compare(item1: ApprovalsItem?, item2: ApprovalsItem?): Int {
        // Null items or first names throw NullPointerException here.
        return item1!!.firstName!!.compareTo(item2!!.firstName!!, true)
    }
}
