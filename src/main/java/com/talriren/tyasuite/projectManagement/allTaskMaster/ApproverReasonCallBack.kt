/*
 * Answers the approver list's request to show a rejection reason by opening a cancelable
 * AlertDialog titled "Reason" over the inspect-task activity.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster

import android.app.AlertDialog

import com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask.Approver_details

import kotlin.jvm.internal.Ref

internal class ApproverReasonCallBack(private val approvers: List<Approver_details>, private val activity: InspectTaskActivity, private val pendingCount: Ref.IntRef, private val approvedCount: Ref.IntRef, private val rejectedCount: Ref.IntRef) : ApprovalStatusAd.CallBack {
    override fun showDialog(adapterPosition: Int) {
        // adapterPosition indexes this class's own approvers list, so that list must match the one
        // the adapter displays.
        val reason: String? = approvers[adapterPosition].reason

        // A null reason shows nothing, but an empty string still opens a dialog with no message.
        if (reason != null) {
            val alertDialogBuilder = AlertDialog.Builder(activity)
            alertDialogBuilder.setTitle("Reason")
            alertDialogBuilder.setMessage(reason)

            alertDialogBuilder.setCancelable(true)
            // OK only dismisses the dialog; because it is cancelable, back or an outside tap also
            // closes it.
            alertDialogBuilder.setPositiveButton("OK"
            ) { dialog, _ ->
                dialog.dismiss()
            }
            val alertDialog = alertDialogBuilder.create()
            alertDialog.show()
        }
    }
}
