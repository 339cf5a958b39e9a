/*
 * Shows each project approval as a row with the approver's name and a coloured status label, and
 * passes taps on rejected rows to a CallBack. The adapter and each view holder hold the same
 * approval list, so a holder can find the tapped item from its adapter position. The callback gets
 * that position back, so the receiver must index the same list. Status codes "0", "1" and "2" map
 * to pending, approved and rejected text in orange, green and red.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject.Project_approvals

class ApprovalStatusAd(
    val context: Context,
    val approval: List<Project_approvals>,
    val callback:CallBack
) : RecyclerView.Adapter<ApprovalStatusAd.MyViewHolder>() {

    /**
     * The row is inflated without attaching it to the parent, because RecyclerView attaches it.
     * The list and callback go to the holder so its click listener can find the item itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.child_approval_status, parent, false)
        return MyViewHolder(view,approval,callback)
    }

    override fun onBindViewHolder(
        holder: MyViewHolder,
        position: Int
    ) {
        val inspectApproval = approval[position]
        inspectApproval?.let {
            // The name is first name, a space, then last name, with the code in parentheses only
            // when it is non-empty. For example, first "A", last null and code "X1" give "A
            // (X1)", with two spaces.
            holder.txtApprover.text = inspectApproval.approval_first_name.orEmpty() + " " + inspectApproval.approval_last_name.orEmpty() + (if (inspectApproval.approval_code.isNullOrEmpty()) "" else " (" + inspectApproval.approval_code + ")")
            // Any other status, including null (read as an empty string), sets neither text nor
            // colour. A recycled holder then keeps what its previous row showed.
            when (inspectApproval.approval_status.orEmpty()) {
                "0" -> {
                    holder.approvalStatus.text =
                        context.getString(R.string.txt_pending)
                    holder.approvalStatus.setTextColor(
                        ContextCompat.getColor(context, R.color.app_material_orange)
                    )
                }
                "1" -> {
                    holder.approvalStatus.text =
                        context.getString(R.string.txt_approve)
                    holder.approvalStatus.setTextColor(
                        ContextCompat.getColor(context, R.color.app_material_green)
                    )
                }
                "2" -> {
                    holder.approvalStatus.text =
                        context.getString(R.string.txt_reject)
                    holder.approvalStatus.setTextColor(
                        ContextCompat.getColor(context, R.color.app_material_red)
                    )
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return approval.size
    }

    /**
     * Both methods have empty default bodies, so an implementer overrides only what it needs; this
     * adapter only ever calls showDialog.
     */
    interface CallBack{
        fun showDialog(position: Int) {}
        fun onItemClick(position: Int) {}
    }

    class MyViewHolder(
        view: View,
        val approval: List<Project_approvals>,
        callback: CallBack
    ) : RecyclerView.ViewHolder(view) {
        val txtApprover = view.findViewById<View>(R.id.txtApprover) as AppCompatTextView
        var approvalStatus = view.findViewById<View>(R.id.approvalStatus) as AppCompatTextView
        private val rpvApprovalStatus = view.findViewById<View>(R.id.rpvApprovalStatus) as RippleView

        init {
            // Only rejected approvals open the reason dialog
            rpvApprovalStatus.setOnRippleCompleteListener() {
                // adapterPosition is read when the ripple completes, not when the row was bound,
                // so the lookup follows the row's current place in the list.
                val inspectApproval = approval[adapterPosition]
                inspectApproval?.let {
                    when(inspectApproval.approval_status.orEmpty()){
                         "2"->{
                             callback.showDialog(adapterPosition)
                        }
                    }
                }
            }
        }
    }
}
