/*
 * Implements ApprovalStatusAd's showDialog by showing the tapped approver's reason in a cancelable
 * alert whose OK button only dismisses it.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster

import android.app.AlertDialog
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.inspectTask.Approver_details
import kotlin.jvm.internal.Ref

class ReasonDialogCallBack(val items: List<Approver_details>,
                           val activity: InspectTaskActivity,
                           val pendingCount: Ref.IntRef,
                           val approvedCount: Ref.IntRef,
                           val rejectedCount: Ref.IntRef) : ApprovalStatusAd.CallBack {
    override fun showDialog(position: Int) {
        // The position indexes items, so items must line up with the adapter's list; a null reason
        // shows no dialog at all.
        items[position].reason?.apply {
            AlertDialog.Builder(activity)
                .setTitle("Reason")
                .setMessage(this)
                .setCancelable(true)
                .setPositiveButton("OK", ReasonDialogDismissListener)
                .create().show()
        }

    }
}
