/*
 * Shows a cancellable alert with an approval's reason when ApprovalStatusAd reports a tap on a
 * rejected row. The alert's OK button closes it through DismissOnClickListener. The position from
 * the adapter indexes this class's own approvals list, so that list must be the one the adapter
 * displays.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster

import android.app.AlertDialog
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject.Project_approvals
import kotlin.jvm.internal.Ref

class ReasonCallBack(
    private val approvals: List<Project_approvals>,
    private val activity: InspectMyProjectActivity,
    private val pendingCount: Ref.IntRef,
    private val approvedCount: Ref.IntRef,
    private val rejectedCount: Ref.IntRef
) : ApprovalStatusAd.CallBack {

    override fun showDialog(position: Int) {
        // A null reason shows no dialog at all.
        approvals[position].reason?.let { it ->
            AlertDialog.Builder(activity)
                .setTitle("Reason")
                .setMessage(it)
                .setCancelable(true)
                .setPositiveButton("OK", DismissOnClickListener)
                .create()
                .show()
        }
    }
}
