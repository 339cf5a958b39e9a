/*
 * Answers a tap on a rejected approval row by showing an alert dialog with that approval's stored
 * reason, using the activity as the dialog's context.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster

import android.app.AlertDialog

import com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject.Project_approvals

import kotlin.jvm.internal.Ref

class ReasonCallBack(private val approvals: List<Project_approvals>, private val activity: InspectAllProjectActivity, private val pendingCount: Ref.IntRef, private val approvedCount: Ref.IntRef, private val rejectedCount: Ref.IntRef) : ApprovalStatusAd.CallBack {
    override fun showDialog(position: Int) {
        // No dialog appears when the reason is null. The position must be valid for this list,
        // which the adapter indexes the same way.
        approvals[position].reason?.let {
            AlertDialog.Builder(activity).setTitle("Reason").setMessage(it).setCancelable(true)
                .setPositiveButton("OK") { dialog, which ->
                    dialog.dismiss()
                }.create().show()
        }
    }

}
