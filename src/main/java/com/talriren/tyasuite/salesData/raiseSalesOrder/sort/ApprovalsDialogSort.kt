/*
 * Orders approval items alphabetically by firstName, ignoring case; a null item or firstName
 * throws from the !! operator.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.sort

import com.talriren.tyasuite.salesData.raiseSalesOrder.model.approval.ApprovalsItem
import java.util.Comparator

class ApprovalsDialogSort : Comparator<ApprovalsItem> {
    override fun compare(o1: ApprovalsItem?, o2: ApprovalsItem?): Int = o1?.firstName!!.compareTo(o2?.firstName!!, ignoreCase = true)
}
