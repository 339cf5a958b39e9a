/*
 * Binds a fixed list of approver entries to rows inflated from child_approval_status. Each row
 * gets a name label, and a status label whose text and colour both come from approval_status. The
 * adapter keeps the list as given and never changes it, so getItemCount is simply its size.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask.Approver_details

/**
 * One row per approver of the task: name, employee code and the coloured status of the approval.
 */
class ApprovalStatusAd(val context: Context, val approval: List<Approver_details>) :
    RecyclerView.Adapter<ApprovalStatusAd.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =
        MyViewHolder(LayoutInflater.from(context).inflate(R.layout.child_approval_status, parent, false))

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtApprover: AppCompatTextView = itemView.findViewById(R.id.txtApprover)
        val approvalStatus: AppCompatTextView = itemView.findViewById(R.id.approvalStatus)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        approval[position].apply {
            // Null name parts become "", and the bracketed code is added only when it is
            // non-empty. For example, "Ann", "Lee" and "E7" give "Ann Lee (E7)", and the same
            // names with no code give "Ann Lee".
            holder.txtApprover.text = "${approver_first_name ?: ""} ${approver_last_name ?: ""}${
                if (approver_employeecode.isNullOrEmpty()) "" else " ($approver_employeecode)"}"
            // "1" gives approve in green and "2" gives reject in red. Null and every other value
            // fall back to pending in orange, so an unknown status never leaves the label blank.
            val (text, colour) = when (approval_status) {
                "1" -> R.string.txt_approve to R.color.app_material_green
                "2" -> R.string.txt_reject to R.color.app_material_red
                else -> R.string.txt_pending to R.color.app_material_orange
            }
            holder.approvalStatus.text = context.getString(text)
            holder.approvalStatus.setTextColor(ContextCompat.getColor(context, colour))
        }
    }

    override fun getItemCount(): Int = approval.size
}
