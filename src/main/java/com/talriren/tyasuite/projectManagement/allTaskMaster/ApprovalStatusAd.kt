/*
 * Lists a task's approvers in a RecyclerView, one row per Approver_details, showing each
 * approver's name with an optional employee code and a coloured status label. Each row is clicked
 * through a RippleView. When the ripple finishes on a rejected approval, the row position goes to
 * the CallBack's showDialog, and the caller looks up the reason itself. The adapter also exposes
 * counts of pending, approved and rejected entries, taken from the same list it displays.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask.Approver_details

class ApprovalStatusAd(val context: Context, val approval: List<Approver_details>, val callback: CallBack) : RecyclerView.Adapter<ApprovalStatusAd.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.child_approval_status, parent, false)
        // The holder receives the same list and callback so its click handler can look up the
        // clicked row without going through the adapter.
        return MyViewHolder(view, approval, callback)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val approverData: Approver_details? = approval[position]
        if (approverData != null) {
            // The name is first and last name joined by a space, with the employee code in
            // brackets only when it is non-empty, e.g. "First Last (E12)"; a missing first name
            // still leaves the leading space.
            holder.txtApprover.text = (approverData.approver_first_name ?: "") +
                                    ' ' +
                                    (approverData.approver_last_name ?: "") +
                                    (if (approverData.approver_employeecode.isNullOrEmpty()) "" else " (" + approverData.approver_employeecode + ")")

            // Any other status, null included, sets neither text nor colour on the label.
            when (approverData.approval_status ?: "") {
                "0" -> {
                    holder.approvalStatus.text = context.getString(R.string.txt_pending)
                    holder.approvalStatus.setTextColor(ContextCompat.getColor(context, R.color.app_material_orange))
                }
                "1" -> {
                    holder.approvalStatus.text = context.getString(R.string.txt_approve)
                    holder.approvalStatus.setTextColor(ContextCompat.getColor(context, R.color.app_material_green))
                }
                "2" -> {
                    holder.approvalStatus.text = context.getString(R.string.txt_reject)
                    holder.approvalStatus.setTextColor(ContextCompat.getColor(context, R.color.app_material_red))
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return approval.size
    }

    // Approvals by status: "0" pending, "1" approved, "2" rejected.
    val pendingCount: Int get() = approval.count { it.approval_status == "0" }
    /**
     * Each getter scans the whole list on every read, so the counts always follow the list's
     * current contents.
     */
    val approvedCount: Int get() = approval.count { it.approval_status == "1" }
    val rejectedCount: Int get() = approval.count { it.approval_status == "2" }

    /**
     * The class is nested rather than inner, so it keeps its own references to the list and
     * callback.
     */
    class MyViewHolder(itemView: View, val approval: List<Approver_details>, callback: CallBack) : RecyclerView.ViewHolder(itemView) {

        private val rpvApprovalStatus: RippleView = itemView.findViewById(R.id.rpv_approval_status)
        val txtApprover: AppCompatTextView = itemView.findViewById(R.id.txtApprover)
        var approvalStatus: AppCompatTextView = itemView.findViewById(R.id.approvalStatus)

        init {
            // Only rejected approvals have a reason to show
            rpvApprovalStatus.setOnRippleCompleteListener(object : RippleView.OnRippleCompleteListener{
                override fun onComplete(rippleView: RippleView?) {
                    // The position is read when the ripple animation completes, not at the moment
                    // of the tap.
                    val approverData: Approver_details? = approval[adapterPosition]
                    if (approverData != null) {
                        if (approverData.approval_status == "2") {
                            callback.showDialog(adapterPosition)
                        }
                    }
                }
            })
        }
    }

    /**
     * Every method has an empty default body, so an implementation overrides only the calls it
     * needs, such as showDialog.
     */
    interface CallBack{
        fun showDialog(adapterPosition: Int) {}
        fun callBackPending(context: ApprovalStatusAd) {}
        fun callBackApproved(context: ApprovalStatusAd) {}
        fun callBackRejected(context: ApprovalStatusAd) {}
        fun callBack(context: ApprovalStatusAd) {}
    }
}
